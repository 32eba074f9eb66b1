/*
 * Maps LuckyDrawRecordEnity objects to rows of a three-column table: an autoincrement key, an
 * integer that must be present and an optional text column. Each Properties ordinal is the cursor
 * offset for that column, and ordinal plus one is its statement binding index. So createTable,
 * both bindValues overloads and both readEntity methods must keep the same column order.
 */
package com.pelletro.caller.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelletro.caller.Enity.LuckyDrawRecordEnity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LUCKY_DRAW_RECORD_ENITY".
*/
public class LuckyDrawRecordEnityDao extends AbstractDao<LuckyDrawRecordEnity, Long> {

    public static final String TABLENAME = "LUCKY_DRAW_RECORD_ENITY";

    /**
     * Properties of entity LuckyDrawRecordEnity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the Long type allows null before insertion.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Number = new Property(1, int.class, "number", false, "NUMBER");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }


    public LuckyDrawRecordEnityDao(DaoConfig config) {
        super(config);
    }
    
    public LuckyDrawRecordEnityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals: _id, NUMBER, TIME.
        db.execSQL("CREATE TABLE " + constraint + "\"LUCKY_DRAW_RECORD_ENITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NUMBER\" INTEGER NOT NULL ," + // 1: number
                "\"TIME\" TEXT);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LUCKY_DRAW_RECORD_ENITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LuckyDrawRecordEnity entity) {
        // The statement is reused across entities, so clearing it stops a previous entity's values
        // from leaking into columns that stay unbound below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite stores NULL and AUTOINCREMENT assigns the key; for
        // example, number 5 with a null id and a null time binds only index 2.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNumber());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LuckyDrawRecordEnity entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; any edit
        // must go into both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNumber());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LuckyDrawRecordEnity readEntity(Cursor cursor, int offset) {
        // number is read with getInt and no null check, relying on its NOT NULL column.
        LuckyDrawRecordEnity entity = new LuckyDrawRecordEnity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // number
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LuckyDrawRecordEnity entity, int offset) {
        // Refills an existing entity from the same offsets instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNumber(cursor.getInt(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LuckyDrawRecordEnity entity, long rowId) {
        // Copies the row id of a fresh insert into the entity; in the example above, row 7 makes
        // getId return 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LuckyDrawRecordEnity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LuckyDrawRecordEnity entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update calls rewrite existing rows by key.
        return true;
    }
    
}
