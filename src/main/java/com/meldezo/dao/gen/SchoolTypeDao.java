package com.meldezo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.SchoolType2;

/**
 * Maps SchoolType2 entities to the "schoolType" table. IS_DEFAULT and CODE are NOT NULL integers.
 */
public class SchoolTypeDao extends AbstractDao<SchoolType2, Long> {

    public static final String TABLENAME = "schoolType";

    /**
     * Properties of entity SchoolType2, mapped to their column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IsDefault = new Property(2, boolean.class, "IsDefault", false, "IS_DEFAULT");
        public final static Property Code = new Property(3, Long.class, "code", false, "CODE");
    }


    public SchoolTypeDao(DaoConfig config) {
        super(config);
    }

    public SchoolTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"schoolType\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 2: IsDefault
                "\"CODE\" INTEGER NOT NULL );"); // 3: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"schoolType\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SchoolType2 entity) {
        // Clears the previous entity's values, so a skipped id or name goes in as NULL and
        // AUTOINCREMENT assigns the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // IS_DEFAULT holds the entity's enabled flag as 1 or 0.
        stmt.bindLong(3, entity.isEnabled() ? 1l: 0l);
        // CODE holds the parent id. It is a Long unboxed here, so a null parent id throws
        // NullPointerException before the row is written.
        stmt.bindLong(4, entity.getParentId());
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SchoolType2 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.isEnabled() ? 1L: 0L);
        // The explicit longValue() has the same effect: a null parent id throws.
        stmt.bindLong(4, entity.getParentId().longValue());
    }

    /** Reads the key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads a new entity from the cursor row. */
    @Override
    public SchoolType2 readEntity(Cursor cursor, int offset) {
        // Any non-zero IS_DEFAULT reads as true. CODE is always wrapped into a non-null Long,
        // since the column cannot hold NULL.
        SchoolType2 entity = new SchoolType2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0, // IsDefault
            Long.valueOf(cursor.getLong(offset + 3)) // code
        );
        return entity;
    }
     
    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, SchoolType2 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same mapping as the constructor call above: non-zero means enabled, and the parent id is
        // never set to null.
        entity.setEnabled(cursor.getShort(offset + 2) != 0);
        entity.setParentId(Long.valueOf(cursor.getLong(offset + 3)));
     }
    
    /** Stores the inserted row id as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(SchoolType2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(SchoolType2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Tells whether the entity has a key. */
    @Override
    public boolean hasKey(SchoolType2 entity) {
        return entity.getId() != null;
    }

    /** Entities of this table can be updated. */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
