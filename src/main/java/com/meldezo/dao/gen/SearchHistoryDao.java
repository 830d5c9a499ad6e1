/*
 * Maps SearchHistory entities to rows of SEARCH_HISTORY for greenDAO's AbstractDao. Properties
 * gives each column its cursor index. The bindValues pair writes an entity into a statement at
 * that index plus one, and readEntity reads a row starting at a given column offset. The _id key
 * is null on a new entity, and after an insert updateKeyAfterInsert copies the row id back into
 * it. The tips type is stored as its integer code and read back through SearchTipsType.getType.
 */
package com.meldezo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meldezo.dao.dao.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.DaoSession;

/**
 * DAO for table "SEARCH_HISTORY" ({@link SearchHistory}); the tips type is kept as its code.
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    /**
     * Must match the table name quoted in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Column properties of the entity; each ordinal is the column's cursor index.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; Id is
         * the only key and maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property DisplayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
        public final static Property MinPrice = new Property(5, double.class, "minPrice", false, "MIN_PRICE");
        public final static Property MaxPrice = new Property(6, double.class, "maxPrice", false, "MAX_PRICE");
        /**
         * Declared int because the enum is stored as its code, not as its name.
         */
        public final static Property TipsType = new Property(7, int.class, "tipsType", false, "TIPS_TYPE");
        public final static Property CityName = new Property(8, String.class, "cityName", false, "CITY_NAME");
        public final static Property DistrictName = new Property(9, String.class, "districtName", false, "DISTRICT_NAME");
        public final static Property BlockName = new Property(10, String.class, "blockName", false, "BLOCK_NAME");
        public final static Property Address = new Property(11, String.class, "address", false, "ADDRESS");
        public final static Property Category = new Property(12, String.class, "category", false, "CATEGORY");
        public final static Property Tag = new Property(13, String.class, "tag", false, "TAG");
        public final static Property SearchTime = new Property(14, long.class, "searchTime", false, "SEARCH_TIME");
        public final static Property CityId = new Property(15, int.class, "cityId", false, "CITY_ID");
        public final static Property AreaId = new Property(16, int.class, "areaId", false, "AREA_ID");
    }

    /**
     * Used without a session; the second constructor ties the DAO to a DaoSession.
     */
    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, running this on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals and the bind indexes. The double, long
        // and int fields are NOT NULL because their Java types cannot hold null, while id and the
        // text columns may be null. AUTOINCREMENT stops SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYWORD\" TEXT ," + // 1: keyword
                "\"DISPLAY_NAME\" TEXT ," + // 2: displayName
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 4: longitude
                "\"MIN_PRICE\" REAL NOT NULL ," + // 5: minPrice
                "\"MAX_PRICE\" REAL NOT NULL ," + // 6: maxPrice
                "\"TIPS_TYPE\" INTEGER NOT NULL ," + // 7: tipsType
                "\"CITY_NAME\" TEXT ," + // 8: cityName
                "\"DISTRICT_NAME\" TEXT ," + // 9: districtName
                "\"BLOCK_NAME\" TEXT ," + // 10: blockName
                "\"ADDRESS\" TEXT ," + // 11: address
                "\"CATEGORY\" TEXT ," + // 12: category
                "\"TAG\" TEXT ," + // 13: tag
                "\"SEARCH_TIME\" INTEGER NOT NULL ," + // 14: searchTime
                "\"CITY_ID\" INTEGER NOT NULL ," + // 15: cityId
                "\"AREA_ID\" INTEGER NOT NULL );"); // 16: areaId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing first matters because the statement is reused: a field skipped below because it
        // is null stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindDouble(6, entity.getMinPrice());
        stmt.bindDouble(7, entity.getMaxPrice());
        // Stores the enum's code, for example BLOCK as 2. A null type is stored as 0, which no
        // constant has, so readEntity turns it back into null.
        stmt.bindLong(8, entity.getTipsType() != null ? entity.getTipsType().getCode() : 0);
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(9, cityName);
        }
        String districtName = entity.getDistrictName();
        if (districtName != null) {
            stmt.bindString(10, districtName);
        }
        String blockName = entity.getBlockName();
        if (blockName != null) {
            stmt.bindString(11, blockName);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(13, category);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(14, tag);
        }
        // Each parameter index is the property ordinal plus one; for example, AreaId has ordinal
        // 16 and binds at 17.
        stmt.bindLong(15, entity.getSearchTime());
        stmt.bindLong(16, entity.getCityId());
        stmt.bindLong(17, entity.getAreaId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Same bindings as the DatabaseStatement overload above, for a raw SQLiteStatement; the
        // two must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindDouble(6, entity.getMinPrice());
        stmt.bindDouble(7, entity.getMaxPrice());
        stmt.bindLong(8, entity.getTipsType() != null ? entity.getTipsType().getCode() : 0);
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(9, cityName);
        }
        String districtName = entity.getDistrictName();
        if (districtName != null) {
            stmt.bindString(10, districtName);
        }
        String blockName = entity.getBlockName();
        if (blockName != null) {
            stmt.bindString(11, blockName);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(13, category);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(14, tag);
        }
        stmt.bindLong(15, entity.getSearchTime());
        stmt.bindLong(16, entity.getCityId());
        stmt.bindLong(17, entity.getAreaId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the key's column; a NULL key reads as null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory();
        // Fills the fresh entity through the overload below, which can also refill an existing
        // one.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // Column i of the entity is read at offset + i, so its columns may follow others in a
        // joined cursor. Nullable columns are checked with isNull, and NOT NULL ones are read
        // directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
        entity.setMinPrice(cursor.getDouble(offset + 5));
        entity.setMaxPrice(cursor.getDouble(offset + 6));
        // Codes map back through getType; for example, 5 gives SUBWAY_STATION, while 0 or an
        // unknown code gives null.
        entity.setTipsType(SearchHistory.SearchTipsType.getType(cursor.getInt(offset + 7)));
        entity.setCityName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDistrictName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBlockName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCategory(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSearchTime(cursor.getLong(offset + 14));
        entity.setCityId(cursor.getInt(offset + 15));
        entity.setAreaId(cursor.getInt(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // With an INTEGER PRIMARY KEY column, the SQLite row id is the _id value, so it becomes
        // the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        // Null for a null entity or for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // Unlike getKey, this needs a non-null entity; false means the entity has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that existing SearchHistory objects may be written to, as updateKeyAfterInsert
        // and the filling readEntity overload do.
        return true;
    }
}
