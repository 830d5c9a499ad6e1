/*
 * Maps LeaseWay2 objects to the three-column SQLite table "leaseWay" for greenDAO: id, name and
 * update time. bindValues places these values in statement positions 1 to 3. readEntity reads them
 * back from a cursor starting at an offset. After an insert, updateKeyAfterInsert sets the
 * entity's id to the new row id, which getKey and hasKey then use.
 */
package com.meldezo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.LeaseWay2;
import unnamed.DaoSession;

/**
 * DAO for table "leaseWay".
 */
public class LeaseWayDao extends AbstractDao<LeaseWay2, Long> {

    public static final String TABLENAME = "leaseWay";

    /**
     * Column properties of the entity.
     */
    public static class Properties {
        /**
         * The Property index matches the column position in createTable and readEntity; "_id" is
         * the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Named code, but the CODE column holds the entity's update time.
         */
        public final static Property code = new Property(2, long.class, "code", false, "CODE");
    }

    public LeaseWayDao(DaoConfig config) {
        super(config);
    }

    public LeaseWayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if "leaseWay" already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"leaseWay\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" INTEGER NOT NULL );"); // 2: code
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"leaseWay\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, LeaseWay2 entity) {
        // Resets earlier bindings so an unbound id or name goes in as NULL instead of a stale
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, which lets SQLite assign the AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Update time is a primitive, so it is always bound, as the NOT NULL CODE column requires.
        stmt.bindLong(3, entity.getUpdateTime());
    }

    protected final void bindValues(SQLiteStatement stmt, LeaseWay2 entity) {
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
    }

    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" at the offset gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public LeaseWay2 readEntity(Cursor cursor, int offset) {
        // Reads offset to offset+2; with offset 4, the id is at 4, the name at 5 and the update
        // time at 6. Only id and name can be NULL.
        LeaseWay2 entity = new LeaseWay2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getLong(offset + 2) // code
        );
        return entity;
    }

    public void readEntity(Cursor cursor, LeaseWay2 entity, int offset) {
        // Overwrites an existing LeaseWay2 with one cursor row, in constructor order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
     }

    protected final Long updateKeyAfterInsert(LeaseWay2 entity, long rowId) {
        // Example: rowId 3 becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(LeaseWay2 entity) {
        // Returns null for a null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    public boolean hasKey(LeaseWay2 entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
