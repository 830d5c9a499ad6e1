/*
 * Defines a database schema of fourteen tables and the entry point for working with it.
 * createAllTables issues each DAO's create statement. The constructor registers the same fourteen
 * DAO classes, and AbstractDaoMaster builds a DaoConfig for each one into daoConfigMap. newSession
 * passes that map to a DaoSession, which copies the configs for its own use. OpenHelper opens the
 * file and creates the tables on first use.
 */
package unnamed;

import android.content.Context;

import com.meldezo.dao.gen.BuildsTypeDao;
import com.meldezo.dao.gen.CityDao;
import com.meldezo.dao.gen.DataversionDao;
import com.meldezo.dao.gen.DeckDao;
import com.meldezo.dao.gen.DirectDao;
import com.meldezo.dao.gen.HistoryDao;
import com.meldezo.dao.gen.HouseTagDao;
import com.meldezo.dao.gen.HouseTypeDao;
import com.meldezo.dao.gen.LeaseWayDao;
import com.meldezo.dao.gen.PriceDao;
import com.meldezo.dao.gen.RegionDao;
import com.meldezo.dao.gen.RoomDao;
import com.meldezo.dao.gen.SchoolTypeDao;
import com.meldezo.dao.gen.SearchHistoryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema of the reference-data database: creates its tables and opens {@link DaoSession}s on it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to AbstractDaoMaster and to the open helper, which compares it with the
     * version stored in the database file.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates every table of the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its statement fail. With true,
        // existing tables are left as they are.
        BuildsTypeDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        DataversionDao.createTable(db, ifNotExists);
        DeckDao.createTable(db, ifNotExists);
        DirectDao.createTable(db, ifNotExists);
        HistoryDao.createTable(db, ifNotExists);
        HouseTagDao.createTable(db, ifNotExists);
        HouseTypeDao.createTable(db, ifNotExists);
        LeaseWayDao.createTable(db, ifNotExists);
        PriceDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        RoomDao.createTable(db, ifNotExists);
        SchoolTypeDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        // Every DAO that DaoSession builds needs a registration here. For a class left out,
        // daoConfigMap.get returns null, and DaoSession.config fails when it calls clone on that
        // null.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BuildsTypeDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(DataversionDao.class);
        registerDaoClass(DeckDao.class);
        registerDaoClass(DirectDao.class);
        registerDaoClass(HistoryDao.class);
        registerDaoClass(HouseTagDao.class);
        registerDaoClass(HouseTypeDao.class);
        registerDaoClass(LeaseWayDao.class);
        registerDaoClass(PriceDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(RoomDao.class);
        registerDaoClass(SchoolTypeDao.class);
        registerDaoClass(SearchHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope caches loaded entities by key. Loading the same key twice in
        // one session therefore returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the scope; for example, IdentityScopeType.None keeps no cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database file and creates the tables when the file is new. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // This runs only for a database file that has just been created, so no table can exist
            // yet and false is safe to pass.
            createAllTables(db, false);
        }
    }
}
