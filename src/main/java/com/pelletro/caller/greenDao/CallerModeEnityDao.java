/*
 * Maps CallerModeEnity objects to the CALLER_MODE_ENITY SQLite table for greenDAO. Properties
 * lists the twelve columns by position, createTable and dropTable manage the schema, bindValues
 * writes an entity into a statement, and the readEntity methods rebuild one from a cursor row. All
 * of them must keep the same column order: Property ordinal n is SQL column n, statement parameter
 * n+1 and cursor position offset+n. The Long id is the key; it stays null until insert, when
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.pelletro.caller.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelletro.caller.Enity.CallerModeEnity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CALLER_MODE_ENITY".
*/
public class CallerModeEnityDao extends AbstractDao<CallerModeEnity, Long> {

    /**
     * The SQL below writes this name out literally as well, so the two must change together.
     */
    public static final String TABLENAME = "CALLER_MODE_ENITY";

    /**
     * Properties of entity CallerModeEnity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key and is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Formertext = new Property(2, String.class, "formertext", false, "FORMERTEXT");
        public final static Property Aftertext = new Property(3, String.class, "aftertext", false, "AFTERTEXT");
        /**
         * Properties with primitive types map to NOT NULL columns; Long and String properties may
         * be null.
         */
        public final static Property Interval_time = new Property(4, int.class, "interval_time", false, "INTERVAL_TIME");
        /**
         * The boolean is stored as an INTEGER holding 0 or 1.
         */
        public final static Property Autocall = new Property(5, boolean.class, "autocall", false, "AUTOCALL");
        public final static Property Interval_nums = new Property(6, int.class, "interval_nums", false, "INTERVAL_NUMS");
        public final static Property Repat_nums = new Property(7, int.class, "repat_nums", false, "REPAT_NUMS");
        public final static Property NumberDigits = new Property(8, int.class, "numberDigits", false, "NUMBER_DIGITS");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(10, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CurrentNumber = new Property(11, int.class, "currentNumber", false, "CURRENT_NUMBER");
    }


    public CallerModeEnityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor links the DAO to the session that owns it; the one above takes a config
     * alone.
     */
    public CallerModeEnityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite assign a new id whenever the id parameter is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CALLER_MODE_ENITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"FORMERTEXT\" TEXT," + // 2: formertext
                "\"AFTERTEXT\" TEXT," + // 3: aftertext
                "\"INTERVAL_TIME\" INTEGER NOT NULL ," + // 4: interval_time
                "\"AUTOCALL\" INTEGER NOT NULL ," + // 5: autocall
                "\"INTERVAL_NUMS\" INTEGER NOT NULL ," + // 6: interval_nums
                "\"REPAT_NUMS\" INTEGER NOT NULL ," + // 7: repat_nums
                "\"NUMBER_DIGITS\" INTEGER NOT NULL ," + // 8: numberDigits
                "\"CREATE_TIME\" TEXT," + // 9: createTime
                "\"UPDATE_TIME\" TEXT," + // 10: updateTime
                "\"CURRENT_NUMBER\" INTEGER NOT NULL );"); // 11: currentNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALLER_MODE_ENITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallerModeEnity entity) {
        // The statement is reused and null fields skip their bind. Without clearing, such a field
        // would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String formertext = entity.getFormertext();
        if (formertext != null) {
            stmt.bindString(3, formertext);
        }
 
        String aftertext = entity.getAftertext();
        if (aftertext != null) {
            stmt.bindString(4, aftertext);
        }
        // Parameters are 1-based, one above the Property ordinal; for example interval_time is
        // ordinal 4 and parameter 5.
        stmt.bindLong(5, entity.getInterval_time());
        // true binds 1 and false binds 0; the read methods turn any nonzero value back into true.
        stmt.bindLong(6, entity.getAutocall() ? 1L: 0L);
        stmt.bindLong(7, entity.getInterval_nums());
        stmt.bindLong(8, entity.getRepat_nums());
        stmt.bindLong(9, entity.getNumberDigits());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(11, updateTime);
        }
        stmt.bindLong(12, entity.getCurrentNumber());
    }

    /**
     * Makes the same bindings as the DatabaseStatement version, for Android's SQLiteStatement; any
     * change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CallerModeEnity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String formertext = entity.getFormertext();
        if (formertext != null) {
            stmt.bindString(3, formertext);
        }
 
        String aftertext = entity.getAftertext();
        if (aftertext != null) {
            stmt.bindString(4, aftertext);
        }
        stmt.bindLong(5, entity.getInterval_time());
        stmt.bindLong(6, entity.getAutocall() ? 1L: 0L);
        stmt.bindLong(7, entity.getInterval_nums());
        stmt.bindLong(8, entity.getRepat_nums());
        stmt.bindLong(9, entity.getNumberDigits());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(11, updateTime);
        }
        stmt.bindLong(12, entity.getCurrentNumber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, and the key is at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CallerModeEnity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the Property ordinals.
        // Nullable columns are checked with isNull first; NOT NULL columns are read directly.
        CallerModeEnity entity = new CallerModeEnity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // formertext
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // aftertext
            cursor.getInt(offset + 4), // interval_time
            cursor.getShort(offset + 5) != 0, // autocall
            cursor.getInt(offset + 6), // interval_nums
            cursor.getInt(offset + 7), // repat_nums
            cursor.getInt(offset + 8), // numberDigits
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updateTime
            cursor.getInt(offset + 11) // currentNumber
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CallerModeEnity entity, int offset) {
        // Fills an existing instance instead of creating one, with the same column mapping as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFormertext(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAftertext(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInterval_time(cursor.getInt(offset + 4));
        entity.setAutocall(cursor.getShort(offset + 5) != 0);
        entity.setInterval_nums(cursor.getInt(offset + 6));
        entity.setRepat_nums(cursor.getInt(offset + 7));
        entity.setNumberDigits(cursor.getInt(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCurrentNumber(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CallerModeEnity entity, long rowId) {
        // Copies the row id that SQLite returned into the entity, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CallerModeEnity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CallerModeEnity entity) {
        // Unlike getKey, this calls a method on entity, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update rows of this table in place.
        return true;
    }
    
}
