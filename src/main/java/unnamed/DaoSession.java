/*
 * Holds one DAO per table for a single session. Each DAO is built from this session's own copy of
 * the master's config, carrying the chosen identity scope. Every DAO is then registered under the
 * entity class it stores; cityDao, for example, stores GeoLocation. AbstractDaoSession's generic
 * insert, update, delete and load calls find the right DAO through that registration by the
 * entity's class. The getters return these same instances for the life of the session.
 */
package unnamed;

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
import com.meldezo.dao.dao.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of the reference-data tables over one database, made by {@link DaoMaster#newSession}.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each field is set once in the constructor, so every call to a getter on one session returns
     * the same DAO.
     */
    private final BuildsTypeDao buildsTypeDao;
    private final CityDao cityDao;
    private final DataversionDao dataversionDao;
    private final DeckDao deckDao;
    private final DirectDao directDao;
    private final HistoryDao historyDao;
    private final HouseTagDao houseTagDao;
    private final HouseTypeDao houseTypeDao;
    private final LeaseWayDao leaseWayDao;
    private final PriceDao priceDao;
    private final RegionDao regionDao;
    private final RoomDao roomDao;
    private final SchoolTypeDao schoolTypeDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The superclass keeps db, which getDatabase returns. DbUtils uses that to create tables.
        super(db);
        // Each DAO receives this session, so the DAO and its entities act within the session's
        // identity scope.
        buildsTypeDao = new BuildsTypeDao(config(daoConfigMap, BuildsTypeDao.class, type), this);
        cityDao = new CityDao(config(daoConfigMap, CityDao.class, type), this);
        dataversionDao = new DataversionDao(config(daoConfigMap, DataversionDao.class, type), this);
        deckDao = new DeckDao(config(daoConfigMap, DeckDao.class, type), this);
        directDao = new DirectDao(config(daoConfigMap, DirectDao.class, type), this);
        historyDao = new HistoryDao(config(daoConfigMap, HistoryDao.class, type), this);
        houseTagDao = new HouseTagDao(config(daoConfigMap, HouseTagDao.class, type), this);
        houseTypeDao = new HouseTypeDao(config(daoConfigMap, HouseTypeDao.class, type), this);
        leaseWayDao = new LeaseWayDao(config(daoConfigMap, LeaseWayDao.class, type), this);
        priceDao = new PriceDao(config(daoConfigMap, PriceDao.class, type), this);
        regionDao = new RegionDao(config(daoConfigMap, RegionDao.class, type), this);
        roomDao = new RoomDao(config(daoConfigMap, RoomDao.class, type), this);
        schoolTypeDao = new SchoolTypeDao(config(daoConfigMap, SchoolTypeDao.class, type), this);
        searchHistoryDao = new SearchHistoryDao(config(daoConfigMap, SearchHistoryDao.class, type), this);

        // The session-level generic methods look up the DAO by the entity object's class. An
        // entity type missing from this list cannot be passed to them, and a second registration
        // for the same class would replace the DAO found.
        registerDao(LinkedRecord.class, buildsTypeDao);
        registerDao(GeoLocation.class, cityDao);
        registerDao(Dataversion.class, dataversionDao);
        registerDao(TimedCount.class, deckDao);
        registerDao(Direct2.class, directDao);
        registerDao(History.class, historyDao);
        registerDao(HouseTag.class, houseTagDao);
        registerDao(HouseType.class, houseTypeDao);
        registerDao(LeaseWay2.class, leaseWayDao);
        registerDao(Price.class, priceDao);
        registerDao(Region2.class, regionDao);
        registerDao(Room.class, roomDao);
        registerDao(SchoolType2.class, schoolTypeDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }

    /** This session's own copy of the DAO's configuration, with the given identity scope. */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The get call needs DaoMaster to have registered daoClass. Otherwise it returns null and
        // clone throws. Cloning keeps the master's map untouched, so several sessions can be
        // opened from one master.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // The copy gets a fresh identity scope of the requested type. Two sessions therefore never
        // share cached entities, even when both use the Session scope.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Like every getter below, this returns the DAO created in the constructor, tied to this
     * session's identity scope.
     */
    public BuildsTypeDao getBuildsTypeDao() {
        return buildsTypeDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public DataversionDao getDataversionDao() {
        return dataversionDao;
    }

    public DeckDao getDeckDao() {
        return deckDao;
    }

    public DirectDao getDirectDao() {
        return directDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public HouseTagDao getHouseTagDao() {
        return houseTagDao;
    }

    public HouseTypeDao getHouseTypeDao() {
        return houseTypeDao;
    }

    public LeaseWayDao getLeaseWayDao() {
        return leaseWayDao;
    }

    public PriceDao getPriceDao() {
        return priceDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public RoomDao getRoomDao() {
        return roomDao;
    }

    public SchoolTypeDao getSchoolTypeDao() {
        return schoolTypeDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
