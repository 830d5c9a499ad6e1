/*
 * Maps Dataversion objects to rows of the SQLite table dataversion for greenDAO's AbstractDao,
 * keyed by a nullable Long. Apart from the id, the row holds 23 float values, each stored in a
 * REAL NOT NULL column. The bindValues overloads write those values as doubles at parameters 2 to
 * 24. readEntity reads them back with getFloat at offsets 1 to 23. updateKeyAfterInsert stores the
 * row id that SQLite assigned. Adding or removing a value means editing Properties, CREATE TABLE,
 * both bindValues overloads and both readEntity overloads in the same position.
 */
package com.meldezo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.Dataversion;
import unnamed.DaoSession;

/** 
 * DAO for table "dataversion".
*/
public class DataversionDao extends AbstractDao<Dataversion, Long> {

    /**
     * Must stay equal to the quoted name that createTable and dropTable write literally.
     */
    public static final String TABLENAME = "dataversion";

    /**
     * Properties of entity Dataversion.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only boxed, nullable property; the other 23 are primitive float, so
         * they can never be missing when bound.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared float, but stored in a REAL column, which holds a double. A float value
         * therefore round-trips exactly: it widens when bound and narrows when read.
         */
        public final static Property cities = new Property(1, float.class, "cities", false, "CITIES");
        public final static Property region = new Property(2, float.class, "region", false, "REGION");
        public final static Property board = new Property(3, float.class, "board", false, "BOARD");
        public final static Property subWay = new Property(4, float.class, "subWay", false, "SUB_WAY");
        public final static Property rate = new Property(5, float.class, "rate", false, "RATE");
        public final static Property houseType = new Property(6, float.class, "houseType", false, "HOUSE_TYPE");
        public final static Property deck = new Property(7, float.class, "deck", false, "DECK");
        public final static Property direct = new Property(8, float.class, "direct", false, "DIRECT");
        public final static Property roomType = new Property(9, float.class, "roomType", false, "ROOM_TYPE");
        public final static Property tradePrice = new Property(10, float.class, "tradePrice", false, "TRADE_PRICE");
        public final static Property tradeArea = new Property(11, float.class, "tradeArea", false, "TRADE_AREA");
        public final static Property tradeAge = new Property(12, float.class, "tradeAge", false, "TRADE_AGE");
        public final static Property schoolLevel = new Property(13, float.class, "schoolLevel", false, "SCHOOL_LEVEL");
        public final static Property schoolType = new Property(14, float.class, "schoolType", false, "SCHOOL_TYPE");
        public final static Property leasePrice = new Property(15, float.class, "leasePrice", false, "LEASE_PRICE");
        public final static Property leaseArea = new Property(16, float.class, "leaseArea", false, "LEASE_AREA");
        public final static Property leaseRentway = new Property(17, float.class, "leaseRentway", false, "LEASE_RENTWAY");
        public final static Property newDeliveryDate = new Property(18, float.class, "newDeliveryDate", false, "NEW_DELIVERY_DATE");
        public final static Property newStatus = new Property(19, float.class, "newStatus", false, "NEW_STATUS");
        public final static Property buildHouseType = new Property(20, float.class, "buildHouseType", false, "BUILD_HOUSE_TYPE");
        public final static Property buildPrice = new Property(21, float.class, "buildPrice", false, "BUILD_PRICE");
        public final static Property newPrice = new Property(22, float.class, "newPrice", false, "NEW_PRICE");
        /**
         * The last ordinal is 23, which matches the 24 columns in createTable and the highest bind
         * index of 24.
         */
        public final static Property newArea = new Property(23, float.class, "newArea", false, "NEW_AREA");
    }


    /**
     * Passes no DaoSession to the base class; the other constructor hands one on.
     */
    public DataversionDao(DaoConfig config) {
        super(config);
    }

    public DataversionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out increasing row ids that are not reused after
        // deletes. Every value column is NOT NULL, so each must be bound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"dataversion\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITIES\" REAL NOT NULL ," + // 1: cities
                "\"REGION\" REAL NOT NULL ," + // 2: region
                "\"BOARD\" REAL NOT NULL ," + // 3: board
                "\"SUB_WAY\" REAL NOT NULL ," + // 4: subWay
                "\"RATE\" REAL NOT NULL ," + // 5: rate
                "\"HOUSE_TYPE\" REAL NOT NULL ," + // 6: houseType
                "\"DECK\" REAL NOT NULL ," + // 7: deck
                "\"DIRECT\" REAL NOT NULL ," + // 8: direct
                "\"ROOM_TYPE\" REAL NOT NULL ," + // 9: roomType
                "\"TRADE_PRICE\" REAL NOT NULL ," + // 10: tradePrice
                "\"TRADE_AREA\" REAL NOT NULL ," + // 11: tradeArea
                "\"TRADE_AGE\" REAL NOT NULL ," + // 12: tradeAge
                "\"SCHOOL_LEVEL\" REAL NOT NULL ," + // 13: schoolLevel
                "\"SCHOOL_TYPE\" REAL NOT NULL ," + // 14: schoolType
                "\"LEASE_PRICE\" REAL NOT NULL ," + // 15: leasePrice
                "\"LEASE_AREA\" REAL NOT NULL ," + // 16: leaseArea
                "\"LEASE_RENTWAY\" REAL NOT NULL ," + // 17: leaseRentway
                "\"NEW_DELIVERY_DATE\" REAL NOT NULL ," + // 18: newDeliveryDate
                "\"NEW_STATUS\" REAL NOT NULL ," + // 19: newStatus
                "\"BUILD_HOUSE_TYPE\" REAL NOT NULL ," + // 20: buildHouseType
                "\"BUILD_PRICE\" REAL NOT NULL ," + // 21: buildPrice
                "\"NEW_PRICE\" REAL NOT NULL ," + // 22: newPrice
                "\"NEW_AREA\" REAL NOT NULL );"); // 23: newArea
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, dropping a table that does
        // not exist fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"dataversion\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Dataversion entity) {
        // Clearing first resets all parameters to NULL, so a null id does not inherit the id bound
        // for the previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // The id is the only value checked for null. Leaving parameter 1 NULL lets SQLite assign a
        // new AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each float getter is widened to double for bindDouble. For example, 0.1f is bound as
        // 0.10000000149011612, and getFloat in readEntity narrows it back to 0.1f.
        stmt.bindDouble(2, entity.getCities());
        // From here on the bind index is always the column ordinal plus one, so REGION, ordinal 2,
        // is bound at 3.
        stmt.bindDouble(3, entity.getRegion());
        stmt.bindDouble(4, entity.getBoard());
        stmt.bindDouble(5, entity.getSubWay());
        stmt.bindDouble(6, entity.getRate());
        stmt.bindDouble(7, entity.getHouseType());
        stmt.bindDouble(8, entity.getDeck());
        stmt.bindDouble(9, entity.getDirect());
        stmt.bindDouble(10, entity.getRoomType());
        // TRADE_PRICE is ordinal 10, so it goes to parameter 11 and is read back at offset plus
        // 10.
        stmt.bindDouble(11, entity.getTradePrice());
        stmt.bindDouble(12, entity.getTradeArea());
        stmt.bindDouble(13, entity.getTradeAge());
        stmt.bindDouble(14, entity.getSchoolLevel());
        stmt.bindDouble(15, entity.getSchoolType());
        stmt.bindDouble(16, entity.getLeasePrice());
        stmt.bindDouble(17, entity.getLeaseArea());
        stmt.bindDouble(18, entity.getLeaseRentway());
        stmt.bindDouble(19, entity.getNewDeliveryDate());
        stmt.bindDouble(20, entity.getNewStatus());
        stmt.bindDouble(21, entity.getBuildHouseType());
        stmt.bindDouble(22, entity.getBuildPrice());
        stmt.bindDouble(23, entity.getNewPrice());
        // Parameter 24 is the last one and fills NEW_AREA, ordinal 23. Binding fewer values would
        // leave a NOT NULL column as NULL after clearBindings.
        stmt.bindDouble(24, entity.getNewArea());
    }

    /**
     * This overload receives the platform SQLiteStatement instead of greenDAO's DatabaseStatement
     * wrapper, so each statement type is filled without converting it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Dataversion entity) {
        // Must bind the same 24 parameters in the same order as the DatabaseStatement overload
        // above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same float-to-double widening as the other overload, with the same parameter numbers.
        stmt.bindDouble(2, entity.getCities());
        stmt.bindDouble(3, entity.getRegion());
        stmt.bindDouble(4, entity.getBoard());
        stmt.bindDouble(5, entity.getSubWay());
        stmt.bindDouble(6, entity.getRate());
        stmt.bindDouble(7, entity.getHouseType());
        stmt.bindDouble(8, entity.getDeck());
        stmt.bindDouble(9, entity.getDirect());
        stmt.bindDouble(10, entity.getRoomType());
        stmt.bindDouble(11, entity.getTradePrice());
        stmt.bindDouble(12, entity.getTradeArea());
        stmt.bindDouble(13, entity.getTradeAge());
        stmt.bindDouble(14, entity.getSchoolLevel());
        stmt.bindDouble(15, entity.getSchoolType());
        stmt.bindDouble(16, entity.getLeasePrice());
        stmt.bindDouble(17, entity.getLeaseArea());
        stmt.bindDouble(18, entity.getLeaseRentway());
        stmt.bindDouble(19, entity.getNewDeliveryDate());
        stmt.bindDouble(20, entity.getNewStatus());
        stmt.bindDouble(21, entity.getBuildHouseType());
        stmt.bindDouble(22, entity.getBuildPrice());
        stmt.bindDouble(23, entity.getNewPrice());
        // NEW_AREA again closes the list at parameter 24; both overloads must end on the same
        // index.
        stmt.bindDouble(24, entity.getNewArea());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at the first column of this entity's block. A NULL there yields a
        // null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Dataversion readEntity(Cursor cursor, int offset) {
        // Rebuilds an entity from the 24 columns starting at offset. Only column 0 is checked for
        // NULL, since the 23 REAL columns are NOT NULL. Each getFloat narrows the stored double,
        // so the 0.10000000149011612 written for 0.1f comes back as 0.1f.
        Dataversion entity = new Dataversion(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // cities
            cursor.getFloat(offset + 2), // region
            cursor.getFloat(offset + 3), // board
            cursor.getFloat(offset + 4), // subWay
            cursor.getFloat(offset + 5), // rate
            cursor.getFloat(offset + 6), // houseType
            cursor.getFloat(offset + 7), // deck
            cursor.getFloat(offset + 8), // direct
            cursor.getFloat(offset + 9), // roomType
            cursor.getFloat(offset + 10), // tradePrice
            cursor.getFloat(offset + 11), // tradeArea
            cursor.getFloat(offset + 12), // tradeAge
            cursor.getFloat(offset + 13), // schoolLevel
            cursor.getFloat(offset + 14), // schoolType
            cursor.getFloat(offset + 15), // leasePrice
            cursor.getFloat(offset + 16), // leaseArea
            cursor.getFloat(offset + 17), // leaseRentway
            cursor.getFloat(offset + 18), // newDeliveryDate
            cursor.getFloat(offset + 19), // newStatus
            cursor.getFloat(offset + 20), // buildHouseType
            cursor.getFloat(offset + 21), // buildPrice
            cursor.getFloat(offset + 22), // newPrice
            cursor.getFloat(offset + 23) // newArea
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Dataversion entity, int offset) {
        // Overwrites every field of an existing entity in the same column order as the constructor
        // call above. No field keeps its old value after this call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCities(cursor.getFloat(offset + 1));
        entity.setRegion(cursor.getFloat(offset + 2));
        entity.setBoard(cursor.getFloat(offset + 3));
        entity.setSubWay(cursor.getFloat(offset + 4));
        entity.setRate(cursor.getFloat(offset + 5));
        entity.setHouseType(cursor.getFloat(offset + 6));
        entity.setDeck(cursor.getFloat(offset + 7));
        entity.setDirect(cursor.getFloat(offset + 8));
        entity.setRoomType(cursor.getFloat(offset + 9));
        entity.setTradePrice(cursor.getFloat(offset + 10));
        entity.setTradeArea(cursor.getFloat(offset + 11));
        entity.setTradeAge(cursor.getFloat(offset + 12));
        entity.setSchoolLevel(cursor.getFloat(offset + 13));
        entity.setSchoolType(cursor.getFloat(offset + 14));
        entity.setLeasePrice(cursor.getFloat(offset + 15));
        entity.setLeaseArea(cursor.getFloat(offset + 16));
        entity.setLeaseRentway(cursor.getFloat(offset + 17));
        entity.setNewDeliveryDate(cursor.getFloat(offset + 18));
        entity.setNewStatus(cursor.getFloat(offset + 19));
        entity.setBuildHouseType(cursor.getFloat(offset + 20));
        entity.setBuildPrice(cursor.getFloat(offset + 21));
        entity.setNewPrice(cursor.getFloat(offset + 22));
        // NEW_AREA at offset plus 23 is the last column, consistent with the 24-column table.
        entity.setNewArea(cursor.getFloat(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Dataversion entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id carries its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Dataversion entity) {
        // Unlike hasKey, this one tolerates a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Dataversion entity) {
        // Dereferences entity directly, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
        
}
