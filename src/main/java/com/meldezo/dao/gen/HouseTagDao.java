/*
 * Maps HouseTag objects to the SQLite table "houseTag" for greenDAO, using four columns indexed 0
 * to 3 by Properties. bindValues fills statement positions 1 to 4 from the id, name, update time
 * and sort value. readEntity restores those fields from a cursor, counting from an offset. After
 * an insert, updateKeyAfterInsert writes the new row id into the entity, and getKey and hasKey
 * then read it.
 */
package com.meldezo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.HouseTag;
import unnamed.DaoSession;

/**
 * DAO for table "houseTag".
 */
public class HouseTagDao extends AbstractDao<HouseTag, Long> {

    public static final String TABLENAME = "houseTag";

    /**
     * Column properties of the entity.
     */
    public static class Properties {
        /**
         * Each Property index matches its position in the CREATE TABLE statement and in the cursor
         * reads; "_id" is the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        /**
         * The CODE column stores the entity's update time.
         */
        public final static Property code = new Property(2, long.class, "code", false, "CODE");
        /**
         * The TYPE column stores the entity's sort value.
         */
        public final static Property type = new Property(3, int.class, "type", false, "TYPE");
    }

    public HouseTagDao(DaoConfig config) {
        super(config);
    }

    public HouseTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table a second time makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"houseTag\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" INTEGER NOT NULL ," + // 2: code
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"houseTag\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, HouseTag entity) {
        // Clears previous bindings so a null id or name is written as NULL, not as a leftover
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An id left unbound is NULL, and SQLite then generates the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Update time and sort are primitives and are always bound, matching the NOT NULL CODE and
        // TYPE columns.
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getSort());
    }

    protected final void bindValues(SQLiteStatement stmt, HouseTag entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getSort());
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public HouseTag readEntity(Cursor cursor, int offset) {
        // Reads indexes offset through offset+3, for example 5 to 8 when offset is 5; only id and
        // name can be NULL.
        HouseTag entity = new HouseTag(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getLong(offset + 2), // code
                cursor.getInt(offset + 3) // type
        );
        return entity;
    }

    /**
     * Refreshes an existing HouseTag in place from one cursor row.
     */
    public void readEntity(Cursor cursor, HouseTag entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
     }

    protected final Long updateKeyAfterInsert(HouseTag entity, long rowId) {
        // Example: rowId 4 sets the entity id to 4 and returns 4 as the key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(HouseTag entity) {
        // Returns null for a null entity instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    public boolean hasKey(HouseTag entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
