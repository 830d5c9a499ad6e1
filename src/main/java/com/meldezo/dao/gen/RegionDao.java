package com.meldezo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.Region2;

/**
 * Maps Region2 entities to the "region" table. NAME is the only nullable data column; CODE,
 * GIS_LAT and GIS_LNG are NOT NULL.
 */
public class RegionDao extends AbstractDao<Region2, Long> {

    public static final String TABLENAME = "region";

    /**
     * Properties of entity Region2, mapped to their column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property GisLat = new Property(3, double.class, "gisLat", false, "GIS_LAT");
        public final static Property GisLng = new Property(4, double.class, "gisLng", false, "GIS_LNG");
    }


    public RegionDao(DaoConfig config) {
        super(config);
    }

    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"region\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" TEXT NOT NULL ," + // 2: code
                "\"GIS_LAT\" REAL NOT NULL ," + // 3: gisLat
                "\"GIS_LNG\" REAL NOT NULL );"); // 4: gisLng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"region\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Region2 entity) {
        // Clearing first matters because a null id or name is skipped below and would otherwise
        // keep the previous entity's value. Unbound columns are written as NULL, and a NULL id
        // lets AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // CODE is bound without a null check, so the entity must carry a code.
        stmt.bindString(3, entity.getCode());
        // Latitude goes to index 4 and longitude to index 5. Swapping them would store the
        // coordinates transposed without any error.
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Region2 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindString(3, entity.getCode());
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    /** Reads the key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Reads a new entity from the cursor row. */
    @Override
    public Region2 readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, in the order the table declares them: id, name,
        // code, latitude, longitude.
        Region2 entity = new Region2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // code
            cursor.getDouble(offset + 3), // gisLat
            cursor.getDouble(offset + 4) // gisLng
        );
        return entity;
    }
     
    /** Reads the cursor row into the given entity. */
    @Override
    public void readEntity(Cursor cursor, Region2 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
     }
    
    /** Stores the inserted row id as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(Region2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(Region2 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Tells whether the entity has a key. */
    @Override
    public boolean hasKey(Region2 entity) {
        // The entity must be non-null here, unlike b, which returns null for a null entity.
        return entity.getId() != null;
    }

    /** Entities of this table can be updated. */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
