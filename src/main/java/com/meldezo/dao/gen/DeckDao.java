/*
 * Maps TimedCount objects to rows of the SQLite table deck for greenDAO's AbstractDao, keyed by a
 * nullable Long. createTable and dropTable manage the schema. The bindValues overloads write an
 * entity into a statement, updateKeyAfterInsert stores the assigned row id, and readKey and the
 * readEntity overloads read entities back from a cursor. Columns map to accessors by position:
 * CODE holds getTimestamp and TYPE holds getCount. Every bind, read and constructor call must keep
 * that pairing.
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
import unnamed.TimedCount;

/** 
 * DAO for table "deck".
*/
public class DeckDao extends AbstractDao<TimedCount, Long> {

    /**
     * Must stay equal to the quoted name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "deck";

    /**
     * Properties of entity TimedCount.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared as primitive long and int, matching the two INTEGER NOT NULL columns, so
         * neither is null-checked on write or read.
         */
        public final static Property code = new Property(2, long.class, "code", false, "CODE");
        public final static Property type = new Property(3, int.class, "type", false, "TYPE");
    }


    public DeckDao(DaoConfig config) {
        super(config);
    }

    public DeckDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NAME may hold NULL among the value columns; CODE and TYPE must always be bound.
        db.execSQL("CREATE TABLE " + constraint + "\"deck\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" INTEGER NOT NULL ," + // 2: code
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"deck\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TimedCount entity) {
        // Clearing resets all parameters to NULL, so a skipped id or name is written as NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new AUTOINCREMENT row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // CODE, ordinal 2, is bound at parameter 3 from getTimestamp.
        stmt.bindLong(3, entity.getTimestamp());
        // TYPE, ordinal 3, is bound at parameter 4 from getCount; bindLong widens the int, and
        // readEntity reads it back with getInt.
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimedCount entity) {
        // Must bind the same parameters in the same order as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getCount());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, at the first column of this entity's block; a NULL becomes a null
        // Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimedCount readEntity(Cursor cursor, int offset) {
        // Arguments follow column order: id, nullable name, code, type. Each is read at offset
        // plus its ordinal, so with offset 4 the type comes from cursor column 7.
        TimedCount entity = new TimedCount(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // code
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimedCount entity, int offset) {
        // Refills an existing entity with the same pairing used in bindValues: column 2 goes to
        // setTimestamp and column 3 to setCount.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TimedCount entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id carries its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TimedCount entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TimedCount entity) {
        // Dereferences entity without a check, so it must be non-null, unlike getKey, which
        // returns null for a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
        
}
