/*
 * Maps History objects to the seven-column SQLite table "history" for greenDAO, and creates two
 * indexes along with the table. bindValues writes the id, title, count, content, latitude,
 * longitude and type into statement positions 1 to 7. readEntity reads them back in the same order
 * from a cursor starting at an offset. After an insert, updateKeyAfterInsert puts the generated
 * row id into the entity, which getKey and hasKey then return.
 */
package com.meldezo.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.History;
import unnamed.DaoSession;

/**
 * DAO for table "history".
 */
public class HistoryDao extends AbstractDao<History, Long> {

    public static final String TABLENAME = "history";

    /**
     * Column properties of the entity.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared as code, but this column is bound from the entity's count and read back into
         * it.
         */
        public final static Property code = new Property(2, int.class, "code", false, "CODE");
        /**
         * The ADDRESS column holds the entity's content; NAME, declared just above, holds its
         * title.
         */
        public final static Property address = new Property(3, String.class, "address", false, "ADDRESS");
        /**
         * LAT and LNG take the entity's latitude and longitude as REAL values that may not be
         * NULL.
         */
        public final static Property lat = new Property(4, double.class, "lat", false, "LAT");
        public final static Property lng = new Property(5, double.class, "lng", false, "LNG");
        public final static Property type = new Property(6, int.class, "type", false, "TYPE");
    }

    public HistoryDao(DaoConfig config) {
        super(config);
    }

    public HistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for both CREATE INDEX statements below, so a single flag
        // governs all three.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"history\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" INTEGER NOT NULL ," + // 2: code
                "\"ADDRESS\" TEXT," + // 3: address
                "\"LAT\" REAL NOT NULL ," + // 4: lat
                "\"LNG\" REAL NOT NULL ," + // 5: lng
                "\"TYPE\" INTEGER NOT NULL );"); // 6: type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_history_NAME ON \"history\"" +
                " (\"NAME\" ASC);");
        // Only the NAME index is UNIQUE. An insert whose title matches an existing row fails,
        // though NULL titles never collide. They share the IF NOT EXISTS prefix, so a repeat call
        // with ifNotExists set leaves them in place.
        db.execSQL("CREATE INDEX " + constraint + "IDX_history_CODE ON \"history\"" +
                " (\"CODE\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"history\"";
        db.execSQL(sql);
    }

    protected final void bindValues(DatabaseStatement stmt, History entity) {
        // Resets earlier bindings so that a null id, title or content is sent as SQL NULL instead
        // of a value left from the previous row.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving the id unbound lets the AUTOINCREMENT key take a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String name = entity.getTitle();
        // A null title binds nothing, so the NAME column stays NULL and never clashes with another
        // row under the unique index.
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getCount());

        String address = entity.getContent();
        if (address != null) {
            stmt.bindString(4, address);
        }
        // Latitude and longitude are bound as doubles without a null check, matching the REAL NOT
        // NULL columns.
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindLong(7, entity.getType());
    }

    protected final void bindValues(SQLiteStatement stmt, History entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getCount());

        String address = entity.getContent();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindLong(7, entity.getType());
    }

    public Long readKey(Cursor cursor, int offset) {
        // A NULL "_id" at the given offset gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public History readEntity(Cursor cursor, int offset) {
        // Cursor indexes run from offset to offset+6; with offset 0, title comes from index 1 and
        // type from index 6. Only id, title and content are checked for NULL because the other
        // columns are NOT NULL.
        History entity = new History(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.getInt(offset + 2), // count
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
                cursor.getDouble(offset + 4), // latitude
                cursor.getDouble(offset + 5), // longitude
                cursor.getInt(offset + 6) // type
        );
        return entity;
    }

    public void readEntity(Cursor cursor, History entity, int offset) {
        // Overwrites every field of an existing History, in the same column order as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.getDouble(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
    }

    protected final Long updateKeyAfterInsert(History entity, long rowId) {
        // Example: with rowId 12, the entity's id becomes 12 and 12 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(History entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    public boolean hasKey(History entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
