/*
 * Maps GeoLocation objects to rows of the SQLite table city for greenDAO's AbstractDao, keyed by a
 * nullable Long. createTable and dropTable manage the schema. The bindValues overloads write an
 * entity into a statement, updateKeyAfterInsert stores the assigned row id, and readKey and the
 * readEntity overloads rebuild or refill entities from a cursor. Columns map to entity accessors
 * by position, not by matching names: REGION_CODE holds getName, NAME holds getCity, and DOMAIN
 * holds getAddress. Every bind, read and constructor call below must keep that same pairing.
 */
package com.meldezo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;
import unnamed.GeoLocation;

/** 
 * DAO for table "city".
*/
public class CityDao extends AbstractDao<GeoLocation, Long> {

    /**
     * Must stay equal to the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "city";

    /**
     * Properties of entity GeoLocation.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property regionCode = new Property(1, String.class, "regionCode", false, "REGION_CODE");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property domain = new Property(3, String.class, "domain", false, "DOMAIN");
        /**
         * The two coordinates are declared as primitive double, matching the REAL NOT NULL
         * columns, so they are read back with getDouble and no null check.
         */
        public final static Property gisLat = new Property(4, double.class, "gisLat", false, "GIS_LAT");
        public final static Property gisLng = new Property(5, double.class, "gisLng", false, "GIS_LNG");
    }


    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Among the value columns, only NAME allows NULL; REGION_CODE, DOMAIN and both coordinates
        // are NOT NULL, which is why bindValues null-checks only id and getCity.
        db.execSQL("CREATE TABLE " + constraint + "\"city\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REGION_CODE\" TEXT NOT NULL ," + // 1: regionCode
                "\"NAME\" TEXT," + // 2: name
                "\"DOMAIN\" TEXT NOT NULL ," + // 3: domain
                "\"GIS_LAT\" REAL NOT NULL ," + // 4: gisLat
                "\"GIS_LNG\" REAL NOT NULL );"); // 5: gisLng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"city\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GeoLocation entity) {
        // Clearing resets every parameter to NULL, so a skipped id or city is written as NULL
        // instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns a fresh AUTOINCREMENT row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter 2 fills REGION_CODE from getName with no null check; because the column is NOT
        // NULL, callers must supply a non-null name.
        stmt.bindString(2, entity.getName());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        // DOMAIN at parameter 4 takes getAddress, also without a null check, so the address must
        // be non-null.
        stmt.bindString(4, entity.getAddress());
        // The bind index is the column ordinal plus one: GIS_LAT, ordinal 4, is bound at 5, and
        // GIS_LNG, ordinal 5, at 6.
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GeoLocation entity) {
        // Must bind the same parameters in the same order as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
        stmt.bindString(4, entity.getAddress());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GeoLocation readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id, region code, nullable name column,
        // domain, latitude, longitude. Each is read at offset plus its ordinal, so a cursor whose
        // city columns start at 2 yields the latitude from column 6.
        GeoLocation entity = new GeoLocation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // regionCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getString(offset + 3), // domain
            cursor.getDouble(offset + 4), // gisLat
            cursor.getDouble(offset + 5) // gisLng
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GeoLocation entity, int offset) {
        // Refills an existing entity using the same pairing as bindValues: column 1 goes to
        // setName, column 2 to setCity and column 3 to setAddress. An entity written and then read
        // back this way ends up with the same field values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.getString(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.getDouble(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GeoLocation entity, long rowId) {
        // Gives the entity the row id SQLite just assigned, so a city inserted with a null id
        // becomes addressable by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GeoLocation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GeoLocation entity) {
        // Dereferences entity without a check, so a null entity is not accepted here, unlike
        // getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
        
}
