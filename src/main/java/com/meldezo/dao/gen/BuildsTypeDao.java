/*
 * Maps LinkedRecord objects to rows of the SQLite table buildsType for greenDAO's AbstractDao,
 * keyed by a nullable Long. createTable and dropTable manage the schema. On writes the base class
 * calls one of the two bindValues overloads to fill a statement, and after an insert calls
 * updateKeyAfterInsert to copy the new row id back. On reads, readKey and the readEntity overloads
 * pull columns from a cursor. Column order is shared by the Properties ordinals, the CREATE TABLE
 * text, the bind indices (ordinal plus one) and the cursor offsets, so all four must change
 * together.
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
import unnamed.LinkedRecord;

/** 
 * DAO for table "buildsType".
*/
public class BuildsTypeDao extends AbstractDao<LinkedRecord, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable; renaming
     * one without the others makes them address different tables.
     */
    public static final String TABLENAME = "buildsType";

    /**
     * Properties of entity LinkedRecord.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the column's position in CREATE TABLE
         * and its offset in readEntity; true marks _id as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property code = new Property(2, Long.class, "code", false, "CODE");
    }


    public BuildsTypeDao(DaoConfig config) {
        super(config);
    }

    public BuildsTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"buildsType\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CODE\" INTEGER NOT NULL );"); // 2: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"buildsType\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LinkedRecord entity) {
        // Clearing first resets every parameter to NULL, so a slot skipped below because its value
        // is null is written as NULL rather than keeping a value from the previous entity when the
        // statement is reused.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next AUTOINCREMENT
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Parameter 3 fills the CODE column from getParentId, bound without a null check because
        // the column is NOT NULL.
        stmt.bindLong(3, entity.getParentId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LinkedRecord entity) {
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
        stmt.bindLong(3, entity.getParentId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LinkedRecord readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 0, id, name and code come from cursor
        // columns 0, 1 and 2; with offset 3, from 3, 4 and 5. Only id and name are checked for
        // NULL.
        LinkedRecord entity = new LinkedRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2) // code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LinkedRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LinkedRecord entity, long rowId) {
        // Receives the row id SQLite assigned, so an entity inserted with a null id gets its key
        // here and later hasKey calls return true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LinkedRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LinkedRecord entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
        
}
