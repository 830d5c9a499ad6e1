package com.meldezo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.Rate2;

/**
 * Maps Rate2 entities to the "rate" table. Every column except the key is NOT NULL.
 */
public class RateDao extends AbstractDao<Rate2, Long> {

    public static final String TABLENAME = "rate";

    /**
     * Properties of entity Rate2, mapped to their column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ProvidentRate = new Property(2, float.class, "providentRate", false, "PROVIDENT_RATE");
        public final static Property BizRate = new Property(3, float.class, "bizRate", false, "BIZ_RATE");
    }


    public RateDao(DaoConfig config) {
        super(config);
    }

    public RateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"rate\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"PROVIDENT_RATE\" REAL NOT NULL ," + // 2: providentRate
                "\"BIZ_RATE\" REAL NOT NULL );"); // 3: bizRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rate\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Rate2 entity) {
        // Clears values left from the previous entity. A null id then stays NULL, so AUTOINCREMENT
        // assigns the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // TITLE takes the entity's name, PROVIDENT_RATE its value and BIZ_RATE its weight. All
        // three are bound unconditionally, so the name must be non-null.
        stmt.bindString(2, entity.getName());
        // Float values are widened to double for the REAL column and narrowed back by getFloat on
        // reading. For example, 4.9f is stored as about 4.900000095 and reads back as 4.9f.
        stmt.bindDouble(3, entity.getValue());
        stmt.bindDouble(4, entity.getWeight());
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Rate2 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
        stmt.bindDouble(3, entity.getValue());
        stmt.bindDouble(4, entity.getWeight());
    }

    /** Reads the key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads a new entity from the cursor row. */
    @Override
    public Rate2 readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 3 in table order. Only the id may be null.
        Rate2 entity = new Rate2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // title
            cursor.getFloat(offset + 2), // providentRate
            cursor.getFloat(offset + 3) // bizRate
        );
        return entity;
    }
     
    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Rate2 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setValue(cursor.getFloat(offset + 2));
        entity.setWeight(cursor.getFloat(offset + 3));
     }
    
    /** Stores the inserted row id as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(Rate2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(Rate2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Tells whether the entity has a key. */
    @Override
    public boolean hasKey(Rate2 entity) {
        return entity.getId() != null;
    }

    /** Entities of this table can be updated. */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
