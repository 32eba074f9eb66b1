/*
 * Maps ReadFile objects to a ten-column table: an autoincrement Long key followed by nine nullable
 * text columns. A column's Properties ordinal is its cursor offset and its statement binding index
 * minus one. So createTable, both bindValues overloads and both readEntity methods have to list
 * the columns in one order. Null fields are left unbound on write and read back as null.
 */
package com.pelletro.caller.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelletro.caller.Enity.ReadFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_FILE".
*/
public class ReadFileDao extends AbstractDao<ReadFile, Long> {

    /**
     * The table name also appears as a quoted literal in createTable and dropTable; a rename must
     * touch all three.
     */
    public static final String TABLENAME = "READ_FILE";

    /**
     * Properties of entity ReadFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 9 cover the text columns; each ordinal n is read at offset+n and bound at
         * index n+1.
         */
        public final static Property Addtime = new Property(1, String.class, "addtime", false, "ADDTIME");
        public final static Property Updatetime = new Property(2, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Filename = new Property(3, String.class, "filename", false, "FILENAME");
        public final static Property Filepath = new Property(4, String.class, "filepath", false, "FILEPATH");
        public final static Property Filedata01 = new Property(5, String.class, "filedata01", false, "FILEDATA01");
        public final static Property Filedata02 = new Property(6, String.class, "filedata02", false, "FILEDATA02");
        public final static Property Filedata03 = new Property(7, String.class, "filedata03", false, "FILEDATA03");
        public final static Property Filedata04 = new Property(8, String.class, "filedata04", false, "FILEDATA04");
        /**
         * Filedata05, ordinal 9, is bound at index 10, the highest index bound below.
         */
        public final static Property Filedata05 = new Property(9, String.class, "filedata05", false, "FILEDATA05");
    }


    public ReadFileDao(DaoConfig config) {
        super(config);
    }
    
    public ReadFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from _id, no column has NOT NULL, so any text field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDTIME\" TEXT," + // 1: addtime
                "\"UPDATETIME\" TEXT," + // 2: updatetime
                "\"FILENAME\" TEXT," + // 3: filename
                "\"FILEPATH\" TEXT," + // 4: filepath
                "\"FILEDATA01\" TEXT," + // 5: filedata01
                "\"FILEDATA02\" TEXT," + // 6: filedata02
                "\"FILEDATA03\" TEXT," + // 7: filedata03
                "\"FILEDATA04\" TEXT," + // 8: filedata04
                "\"FILEDATA05\" TEXT);"); // 9: filedata05
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadFile entity) {
        // Every slot is cleared first because the statement is reused; otherwise a field that is
        // null now would keep the previous entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL so AUTOINCREMENT picks the key; a set id is written as
        // given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each text field follows the same rule: it is bound when non-null and otherwise left
        // NULL. For example, an entity with only id, filename and filepath set binds indexes 1, 4
        // and 5.
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(2, addtime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(3, updatetime);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(4, filename);
        }
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(5, filepath);
        }
 
        String filedata01 = entity.getFiledata01();
        if (filedata01 != null) {
            stmt.bindString(6, filedata01);
        }
 
        String filedata02 = entity.getFiledata02();
        if (filedata02 != null) {
            stmt.bindString(7, filedata02);
        }
 
        String filedata03 = entity.getFiledata03();
        if (filedata03 != null) {
            stmt.bindString(8, filedata03);
        }
 
        String filedata04 = entity.getFiledata04();
        if (filedata04 != null) {
            stmt.bindString(9, filedata04);
        }
 
        String filedata05 = entity.getFiledata05();
        if (filedata05 != null) {
            stmt.bindString(10, filedata05);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadFile entity) {
        // Twin of the DatabaseStatement overload for a raw SQLiteStatement; the two must stay
        // identical when a column is added or moved.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindString(2, addtime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(3, updatetime);
        }
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(4, filename);
        }
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(5, filepath);
        }
 
        String filedata01 = entity.getFiledata01();
        if (filedata01 != null) {
            stmt.bindString(6, filedata01);
        }
 
        String filedata02 = entity.getFiledata02();
        if (filedata02 != null) {
            stmt.bindString(7, filedata02);
        }
 
        String filedata03 = entity.getFiledata03();
        if (filedata03 != null) {
            stmt.bindString(8, filedata03);
        }
 
        String filedata04 = entity.getFiledata04();
        if (filedata04 != null) {
            stmt.bindString(9, filedata04);
        }
 
        String filedata05 = entity.getFiledata05();
        if (filedata05 != null) {
            stmt.bindString(10, filedata05);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, giving null when the row has none.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReadFile readEntity(Cursor cursor, int offset) {
        // The arguments are passed by position, so their order has to follow the ReadFile
        // constructor's parameter list; every value is checked with isNull before it is read.
        ReadFile entity = new ReadFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // addtime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // updatetime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filepath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // filedata01
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filedata02
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // filedata03
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // filedata04
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // filedata05
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReadFile entity, int offset) {
        // Overwrites every field of an existing instance, setting a field to null wherever the row
        // holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddtime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdatetime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilepath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFiledata01(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFiledata02(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFiledata03(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFiledata04(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFiledata05(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReadFile entity, long rowId) {
        // Writes the new row id back into the entity so that later updates and deletes by key find
        // the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReadFile entity) {
        // Returns null for a null entity as well as for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadFile entity) {
        // Requires a non-null entity; the result is true once an id is set, either by the caller
        // or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing rows through this DAO.
        return true;
    }
    
}
