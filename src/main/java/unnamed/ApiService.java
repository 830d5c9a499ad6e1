package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.calvator.fangtoo.bean.AgencyCompany;
import com.calvator.fangtoo.bean.AgesSection;
import com.calvator.fangtoo.bean.AreaSection;
import com.calvator.fangtoo.bean.Board;
import com.calvator.fangtoo.bean.BorrowRate;
import com.calvator.fangtoo.bean.BuildingType;
import com.calvator.fangtoo.bean.City;
import com.calvator.fangtoo.bean.DataVersion.BuildingVersion;
import com.calvator.fangtoo.bean.DataVersion.DataVersionResult;
import com.calvator.fangtoo.bean.DataVersion.HouseVersion;
import com.calvator.fangtoo.bean.DataVersion.LeaseVersion;
import com.calvator.fangtoo.bean.DataVersion.NewVersion;
import com.calvator.fangtoo.bean.DataVersion.SchoolVersion;
import com.calvator.fangtoo.bean.DataVersion.TradeVersion;
import com.calvator.fangtoo.bean.Deck;
import com.calvator.fangtoo.bean.Direct;
import com.calvator.fangtoo.bean.HouseTagInfo;
import com.calvator.fangtoo.bean.House_Type;
import com.calvator.fangtoo.bean.LeaseWay;
import com.calvator.fangtoo.bean.PriceSection;
import com.calvator.fangtoo.bean.Region;
import com.calvator.fangtoo.bean.RoomType;
import com.calvator.fangtoo.bean.SchoolType;
import com.calvator.fangtoo.bean.SubwayLine;
import com.calvator.fangtoo.bean.SubwayStation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meldezo.MyApplication;
import com.meldezo.dao.gen.DeckDao;
import com.meldezo.dao.gen.DirectDao;
import com.meldezo.dao.gen.HouseTagDao;
import com.meldezo.dao.gen.HouseTypeDao;
import com.meldezo.dao.gen.PriceDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store of reference lists and of the data version they were loaded at, in the
 * SQLite database "reference.db" of the application. Lists that have a table go through the DAOs
 * of com.meldezo.dao.gen; the others (boards, subway lines and stations, areas, house ages, borrow
 * rates, agency fee rates, sort options) are kept as JSON in the table "list_cache". A list kind
 * is 0 for trade, 1 for lease and 2 for new houses. A getter returns a new list, empty when
 * nothing is stored; a save replaces what was stored for that list.
 * <p>
 * The needs*() checks are asked for a list whose stored copy is stale (no stored version, an
 * empty list or another version than the server's). Each drops that list, so that the loaders,
 * which fetch only into an empty list, fetch it again, and answers whether the list is empty now.
 */
public class ApiService {
    private static final String DATABASE_NAME = "reference.db";
    private static final String CACHE_TABLE = "list_cache";
    /** Kind under which the building prices are kept in the price table. */
    private static final int BUILDING_PRICES = 3;
    private static final Gson GSON = new Gson();

    private static DaoSession openSession;
    private static Context openContext;

    private final DaoSession session;
    private final Database db;

    public ApiService() {
        session = session(MyApplication.getInstance());
        db = session.getDatabase();
    }

    /** One session per application; a new application (as in tests) opens its own database. */
    static synchronized DaoSession session(Context context) {
        if (openSession == null || openContext != context) {
            Database database = new DaoMaster.OpenHelper(context, DATABASE_NAME).getWritableDb();
            database.execSQL("CREATE TABLE IF NOT EXISTS " + CACHE_TABLE
                    + " (KEY TEXT PRIMARY KEY NOT NULL, VALUE TEXT NOT NULL)");
            openSession = new DaoMaster(database).newSession(IdentityScopeType.None);
            openContext = context;
        }
        return openSession;
    }

    // 区域

    public ArrayList<Region> getRegions() {
        ArrayList<Region> regions = new ArrayList<>();
        for (Region2 row : rows(session.getRegionDao(), null)) {
            Region region = new Region();
            region.setName(row.getName());
            region.setCode(row.getCode());
            region.setBLat(row.getLatitude());
            region.setBLng(row.getLongitude());
            regions.add(region);
        }
        return regions;
    }

    public void saveRegions(List<Region> regions) {
        List<Region2> rows = new ArrayList<>();
        if (regions != null) {
            for (Region region : regions) {
                rows.add(new Region2(null, region.getName(), text(region.getCode()),
                        number(region.getBLat()), number(region.getBLng())));
            }
        }
        replace(session.getRegionDao(), null, rows);
    }

    /** Drops the regions and the boards stored under them. */
    public boolean needsRegionLoad() {
        delete(session.getRegionDao(), null);
        deleteCached("boards:%");
        return getRegions().isEmpty();
    }

    // 板块, per region code

    public ArrayList<Board> getBoards(String regionCode) {
        return cached("boards:" + regionCode, Board.class);
    }

    public void saveBoards(List<Board> boards, String regionCode) {
        cache("boards:" + regionCode, boards);
    }

    // 地铁

    public ArrayList<SubwayLine> getSubwayLines() {
        return cached("subwayLines", SubwayLine.class);
    }

    public void saveSubwayLines(List<SubwayLine> lines) {
        cache("subwayLines", lines);
    }

    /** Drops the subway lines and the stations stored under them. */
    public boolean needsSubwayLoad() {
        deleteCached("subwayLines");
        deleteCached("subwayStations:%");
        return getSubwayLines().isEmpty();
    }

    public ArrayList<SubwayStation> getSubwayStations(Integer lineId) {
        return cached("subwayStations:" + lineId, SubwayStation.class);
    }

    public void saveSubwayStations(List<SubwayStation> stations, Integer lineId) {
        cache("subwayStations:" + lineId, stations);
    }

    /** The name of the region with this code, or null when it isn't stored. */
    public String getRegionName(String regionCode) {
        for (Region region : getRegions()) {
            if (region.getCode() != null && region.getCode().equals(regionCode)) {
                return region.getName();
            }
        }
        return null;
    }

    /** The name of the subway line with this id, or null when it isn't stored. */
    public String getSubwayLineName(String lineId) {
        for (SubwayLine line : getSubwayLines()) {
            if (String.valueOf(line.getId()).equals(lineId)) {
                return line.getName();
            }
        }
        return null;
    }

    /**
     * The id of the first stored line that stops at the first of these station ids (comma
     * separated), or null when no stored line does.
     */
    public String getSubwayCodeByStation(String stationIds) {
        if (stationIds == null || stationIds.trim().isEmpty()) {
            return null;
        }
        String stationId = stationIds.split(",")[0].trim();
        for (SubwayLine line : getSubwayLines()) {
            for (SubwayStation station : getSubwayStations(line.getId())) {
                if (String.valueOf(station.getId()).equals(stationId)) {
                    return String.valueOf(line.getId());
                }
            }
        }
        return null;
    }

    // 价格区间 of each kind, and the building prices

    public ArrayList<PriceSection> getPriceSections(int kind) {
        return prices(kind);
    }

    public void savePrices(List<PriceSection> sections, int kind) {
        savePriceRows(sections, kind);
    }

    public boolean needsPriceLoad(int kind) {
        delete(session.getPriceDao(), PriceDao.Properties.Type.eq(kind));
        return getPriceSections(kind).isEmpty();
    }

    public ArrayList<PriceSection> getBuildingPrices() {
        return prices(BUILDING_PRICES);
    }

    public void saveBuildingPrices(List<PriceSection> sections) {
        savePriceRows(sections, BUILDING_PRICES);
    }

    private ArrayList<PriceSection> prices(int kind) {
        ArrayList<PriceSection> sections = new ArrayList<>();
        for (Price row : rows(session.getPriceDao(), PriceDao.Properties.Type.eq(kind))) {
            PriceSection section = new PriceSection();
            section.setLabel(row.getName());
            section.setSection(row.getCode());
            sections.add(section);
        }
        return sections;
    }

    private void savePriceRows(List<PriceSection> sections, int kind) {
        List<Price> rows = new ArrayList<>();
        if (sections != null) {
            for (PriceSection section : sections) {
                rows.add(new Price(null, section.getLabel(), text(section.getSection()), kind));
            }
        }
        replace(session.getPriceDao(), PriceDao.Properties.Type.eq(kind), rows);
    }

    // 面积区间 of each kind

    public ArrayList<AreaSection> getAreaSections(int kind) {
        return cached("areas:" + kind, AreaSection.class);
    }

    public void saveAreas(List<AreaSection> sections, int kind) {
        cache("areas:" + kind, sections);
    }

    public boolean needsAreaLoad(int kind) {
        deleteCached("areas:" + kind);
        return getAreaSections(kind).isEmpty();
    }

    // 房龄 of each kind

    public ArrayList<AgesSection> getHouseAges(int kind) {
        return cached("ages:" + kind, AgesSection.class);
    }

    public void saveHouseAges(List<AgesSection> sections, int kind) {
        cache("ages:" + kind, sections);
    }

    public boolean needsAgeLoad(int kind) {
        deleteCached("ages:" + kind);
        return getHouseAges(kind).isEmpty();
    }

    // 朝向 of each kind: the option's id is kept in CODE (updateTime), the kind in TYPE (sort)

    public ArrayList<Direct> getDirections(int kind) {
        ArrayList<Direct> directions = new ArrayList<>();
        for (Direct2 row : rows(session.getDirectDao(), DirectDao.Properties.type.eq(kind))) {
            Direct direct = new Direct();
            direct.setId(row.getUpdateTime());
            direct.setName(row.getName());
            directions.add(direct);
        }
        return directions;
    }

    public void saveDirections(List<Direct> directions, int kind) {
        List<Direct2> rows = new ArrayList<>();
        if (directions != null) {
            for (Direct direct : directions) {
                rows.add(new Direct2(null, direct.getName(), number(direct.getId()), kind));
            }
        }
        replace(session.getDirectDao(), DirectDao.Properties.type.eq(kind), rows);
    }

    public boolean needsDirectionLoad(int kind) {
        delete(session.getDirectDao(), DirectDao.Properties.type.eq(kind));
        return getDirections(kind).isEmpty();
    }

    // 装修 of each kind: the option's id is kept in CODE (timestamp), the kind in TYPE (count)

    public ArrayList<Deck> getDecks(int kind) {
        ArrayList<Deck> decks = new ArrayList<>();
        for (TimedCount row : rows(session.getDeckDao(), DeckDao.Properties.type.eq(kind))) {
            Deck deck = new Deck();
            deck.setId(row.getTimestamp());
            deck.setName(row.getName());
            decks.add(deck);
        }
        return decks;
    }

    public void saveDecks(List<Deck> decks, int kind) {
        List<TimedCount> rows = new ArrayList<>();
        if (decks != null) {
            for (Deck deck : decks) {
                rows.add(new TimedCount(null, deck.getName(), number(deck.getId()), kind));
            }
        }
        replace(session.getDeckDao(), DeckDao.Properties.type.eq(kind), rows);
    }

    public boolean needsDeckLoad(int kind) {
        delete(session.getDeckDao(), DeckDao.Properties.type.eq(kind));
        return getDecks(kind).isEmpty();
    }

    // 房源特征 of each kind: the tag's value is kept in CODE (updateTime), the kind in TYPE (sort)

    public ArrayList<HouseTagInfo> getHouseTags(int kind) {
        ArrayList<HouseTagInfo> tags = new ArrayList<>();
        for (HouseTag row : rows(session.getHouseTagDao(), HouseTagDao.Properties.type.eq(kind))) {
            HouseTagInfo tag = new HouseTagInfo();
            tag.setName(row.getName());
            tag.setValue(row.getUpdateTime());
            tags.add(tag);
        }
        return tags;
    }

    public void saveHouseTags(List<HouseTagInfo> tags, int kind) {
        List<HouseTag> rows = new ArrayList<>();
        if (tags != null) {
            for (HouseTagInfo tag : tags) {
                rows.add(new HouseTag(null, tag.getName(), number(tag.getValue()), kind));
            }
        }
        replace(session.getHouseTagDao(), HouseTagDao.Properties.type.eq(kind), rows);
    }

    public boolean needsHouseTagLoad(int kind) {
        delete(session.getHouseTagDao(), HouseTagDao.Properties.type.eq(kind));
        return getHouseTags(kind).isEmpty();
    }

    // 房源类型 of each kind: the type's id is kept in CODE (updateTime), the kind in TYPE (sort)

    public ArrayList<House_Type> getHouseTypes(int kind) {
        ArrayList<House_Type> types = new ArrayList<>();
        for (HouseType row : rows(session.getHouseTypeDao(), HouseTypeDao.Properties.type.eq(kind))) {
            House_Type type = new House_Type();
            type.setId(row.getUpdateTime());
            type.setName(row.getName());
            types.add(type);
        }
        return types;
    }

    public void saveHouseTypes(List<House_Type> types, int kind) {
        List<HouseType> rows = new ArrayList<>();
        if (types != null) {
            for (House_Type type : types) {
                rows.add(new HouseType(null, type.getName(), number(type.getId()), kind));
            }
        }
        replace(session.getHouseTypeDao(), HouseTypeDao.Properties.type.eq(kind), rows);
    }

    public boolean needsHouseTypeLoad(int kind) {
        delete(session.getHouseTypeDao(), HouseTypeDao.Properties.type.eq(kind));
        return getHouseTypes(kind).isEmpty();
    }

    // 房间类型: the type's id is kept in CODE

    public ArrayList<RoomType> getRoomTypes() {
        ArrayList<RoomType> types = new ArrayList<>();
        for (Room row : rows(session.getRoomDao(), null)) {
            RoomType type = new RoomType();
            type.setId(row.getCode());
            type.setName(row.getName());
            types.add(type);
        }
        return types;
    }

    public void saveRoomTypes(List<RoomType> types) {
        List<Room> rows = new ArrayList<>();
        if (types != null) {
            for (RoomType type : types) {
                rows.add(new Room(null, type.getName(), text(type.getId())));
            }
        }
        replace(session.getRoomDao(), null, rows);
    }

    public boolean needsRoomTypeLoad() {
        delete(session.getRoomDao(), null);
        return getRoomTypes().isEmpty();
    }

    // 出租方式: the way's id is kept in CODE (updateTime)

    public ArrayList<LeaseWay> getLeaseWays() {
        ArrayList<LeaseWay> ways = new ArrayList<>();
        for (LeaseWay2 row : rows(session.getLeaseWayDao(), null)) {
            LeaseWay way = new LeaseWay();
            way.setId(row.getUpdateTime());
            way.setName(row.getName());
            ways.add(way);
        }
        return ways;
    }

    public void saveLeaseWays(List<LeaseWay> ways) {
        List<LeaseWay2> rows = new ArrayList<>();
        if (ways != null) {
            for (LeaseWay way : ways) {
                rows.add(new LeaseWay2(null, way.getName(), number(way.getId())));
            }
        }
        replace(session.getLeaseWayDao(), null, rows);
    }

    public boolean needsRentwayLoad() {
        delete(session.getLeaseWayDao(), null);
        return getLeaseWays().isEmpty();
    }

    // 贷款利率

    public ArrayList<BorrowRate> getBorrowRates() {
        return cached("borrowRates", BorrowRate.class);
    }

    public void saveBorrowRates(List<BorrowRate> rates) {
        cache("borrowRates", rates);
    }

    public boolean needsRateLoad() {
        deleteCached("borrowRates");
        return getBorrowRates().isEmpty();
    }

    // 开通城市: CityDao keeps the region code in GeoLocation.name, the name in city and the domain in
    // address

    public ArrayList<City> getOpenCities() {
        ArrayList<City> cities = new ArrayList<>();
        for (GeoLocation row : rows(session.getCityDao(), null)) {
            City city = new City();
            city.setRegionCode(row.getName());
            city.setName(row.getCity());
            city.setDomain(row.getAddress());
            city.setGisLat(row.getLatitude());
            city.setGisLng(row.getLongitude());
            cities.add(city);
        }
        return cities;
    }

    /** The open city of this domain (as the current city keeps it), or null when it is not stored. */
    public City getCityByDomain(String domain) {
        for (City city : getOpenCities()) {
            if (city.getDomain() != null && city.getDomain().equalsIgnoreCase(domain)) {
                return city;
            }
        }
        return null;
    }

    public void saveOpenCities(List<City> cities) {
        List<GeoLocation> rows = new ArrayList<>();
        if (cities != null) {
            for (City city : cities) {
                rows.add(new GeoLocation(null, text(city.getRegionCode()), city.getName(), text(city.getDomain()),
                        number(city.getGisLat()), number(city.getGisLng())));
            }
        }
        replace(session.getCityDao(), null, rows);
    }

    public boolean needsCityLoad() {
        delete(session.getCityDao(), null);
        return getOpenCities().isEmpty();
    }

    // 经纪人服务费

    public ArrayList<AgencyCompany> getAgencyFeeRates() {
        return cached("agencyFeeRates", AgencyCompany.class);
    }

    public void saveAgencyFeeRates(List<AgencyCompany> companies) {
        cache("agencyFeeRates", companies);
    }

    public boolean needsAgencyRate() {
        deleteCached("agencyFeeRates");
        return getAgencyFeeRates().isEmpty();
    }

    // 楼盘户型: the type's id is kept in CODE (parentId)

    public ArrayList<BuildingType> getBuildingTypes() {
        ArrayList<BuildingType> types = new ArrayList<>();
        for (LinkedRecord row : rows(session.getBuildsTypeDao(), null)) {
            BuildingType type = new BuildingType();
            type.setId(row.getParentId());
            type.setName(row.getName());
            types.add(type);
        }
        return types;
    }

    public void saveBuildingTypes(List<BuildingType> types) {
        List<LinkedRecord> rows = new ArrayList<>();
        if (types != null) {
            for (BuildingType type : types) {
                rows.add(new LinkedRecord(null, type.getName(), number(type.getId())));
            }
        }
        replace(session.getBuildsTypeDao(), null, rows);
    }

    public boolean needsBuildingTypeLoad() {
        delete(session.getBuildsTypeDao(), null);
        return getBuildingTypes().isEmpty();
    }

    // 学校类型: the type's id is kept in CODE (parentId), IsDefault in IS_DEFAULT (enabled)

    public ArrayList<SchoolType> getSchoolTypes() {
        ArrayList<SchoolType> types = new ArrayList<>();
        for (SchoolType2 row : rows(session.getSchoolTypeDao(), null)) {
            SchoolType type = new SchoolType();
            type.setId(row.getParentId());
            type.setName(row.getName());
            type.setIsDefault(row.isEnabled());
            types.add(type);
        }
        return types;
    }

    public void saveSchoolTypes(List<SchoolType> types) {
        List<SchoolType2> rows = new ArrayList<>();
        if (types != null) {
            for (SchoolType type : types) {
                rows.add(new SchoolType2(null, type.getName(), Boolean.TRUE.equals(type.getIsDefault()),
                        number(type.getId())));
            }
        }
        replace(session.getSchoolTypeDao(), null, rows);
    }

    public boolean needsSchoolTypeLoad() {
        delete(session.getSchoolTypeDao(), null);
        return getSchoolTypes().isEmpty();
    }

    // 排序方式

    public ArrayList<TreeItem> getSortOptions() {
        return cached("sortOptions", TreeItem.class);
    }

    public void saveSortOptions(List<TreeItem> options) {
        cache("sortOptions", options);
    }

    // Fixed options of the 更多 panel: the codes the list requests send as Floor, SaleStatus and
    // LinePosition, and the new-house sort (OrderBy)

    public ArrayList<TreeItem> getFloorItems() {
        return options(new String[]{"低楼层", "中楼层", "高楼层"});
    }

    public ArrayList<TreeItem> getSellStatusItems() {
        return options(new String[]{"在售", "待售", "售完"});
    }

    public ArrayList<TreeItem> getCircleLineItems() {
        return options(new String[]{"内环以内", "内中环", "中外环", "外环以外"});
    }

    public ArrayList<TreeItem> getNewHouseSortItems() {
        return options(new String[]{"均价由低到高", "均价由高到低", "开盘时间由近到远"});
    }

    /** The names as options with the codes "1", "2", ... in their order. */
    private static ArrayList<TreeItem> options(String[] names) {
        ArrayList<TreeItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            TreeItem item = new TreeItem();
            item.setName(names[i]);
            item.setCode(String.valueOf(i + 1));
            items.add(item);
        }
        return items;
    }

    // 数据版本

    /** The version saved last, or null when none is stored. */
    public DataVersionResult getLocalVersion() {
        List<Dataversion> rows = session.getDataversionDao().queryBuilder()
                .orderDesc(session.getDataversionDao().getPkProperty()).limit(1).list();
        if (rows.isEmpty()) {
            return null;
        }
        Dataversion row = rows.get(0);
        DataVersionResult version = new DataVersionResult();
        version.setCities(row.getCities());
        version.setRegion(row.getRegion());
        version.setBoard(row.getBoard());
        version.setSubway(row.getSubWay());
        version.setRate(row.getRate());
        HouseVersion house = new HouseVersion();
        house.setHouseType(row.getHouseType());
        house.setDeck(row.getDeck());
        house.setDirect(row.getDirect());
        house.setRoomType(row.getRoomType());
        TradeVersion trade = new TradeVersion();
        trade.setPrice(row.getTradePrice());
        trade.setArea(row.getTradeArea());
        trade.setAge(row.getTradeAge());
        house.setTrade(trade);
        LeaseVersion lease = new LeaseVersion();
        lease.setPrice(row.getLeasePrice());
        lease.setArea(row.getLeaseArea());
        lease.setRentway(row.getLeaseRentway());
        house.setLease(lease);
        NewVersion newHouse = new NewVersion();
        newHouse.setDeliveryDate(row.getNewDeliveryDate());
        newHouse.setNewStatus(row.getNewStatus());
        newHouse.setPrice(row.getNewPrice());
        newHouse.setArea(row.getNewArea());
        house.setNew(newHouse);
        version.setHouse(house);
        SchoolVersion school = new SchoolVersion();
        school.setLevel(row.getSchoolLevel());
        school.setSchoolType(row.getSchoolType());
        version.setSchool(school);
        BuildingVersion building = new BuildingVersion();
        building.setHouseType(row.getBuildHouseType());
        building.setPrice(row.getBuildPrice());
        version.setBuilding(building);
        return version;
    }

    /** Stores the version in place of the one stored before. The house-tag version has no column. */
    public void saveVersion(DataVersionResult version) {
        HouseVersion house = version.getHouse() != null ? version.getHouse() : new HouseVersion();
        TradeVersion trade = house.getTrade() != null ? house.getTrade() : new TradeVersion();
        LeaseVersion lease = house.getLease() != null ? house.getLease() : new LeaseVersion();
        NewVersion newHouse = house.getNew() != null ? house.getNew() : new NewVersion();
        SchoolVersion school = version.getSchool() != null ? version.getSchool() : new SchoolVersion();
        BuildingVersion building = version.getBuilding() != null ? version.getBuilding() : new BuildingVersion();
        List<Dataversion> rows = new ArrayList<>();
        rows.add(new Dataversion(null, version.getCities(), version.getRegion(), version.getBoard(),
                version.getSubway(), version.getRate(), house.getHouseType(), house.getDeck(), house.getDirect(),
                house.getRoomType(), trade.getPrice(), trade.getArea(), trade.getAge(), school.getLevel(),
                school.getSchoolType(), lease.getPrice(), lease.getArea(), lease.getRentway(),
                newHouse.getDeliveryDate(), newHouse.getNewStatus(), building.getHouseType(), building.getPrice(),
                newHouse.getPrice(), newHouse.getArea()));
        replace(session.getDataversionDao(), null, rows);
    }

    /** Drops the stored version; true when none is left, so the new one is to be saved. */
    public boolean needsVersionSave() {
        delete(session.getDataversionDao(), null);
        return session.getDataversionDao().count() == 0;
    }

    // Table access. A null condition means all rows of the table.

    private <T> List<T> rows(AbstractDao<T, Long> dao, WhereCondition condition) {
        QueryBuilder<T> query = dao.queryBuilder();
        if (condition != null) {
            query.where(condition);
        }
        return query.orderAsc(dao.getPkProperty()).list();
    }

    private <T> void delete(AbstractDao<T, Long> dao, WhereCondition condition) {
        if (condition == null) {
            dao.deleteAll();
        } else {
            dao.queryBuilder().where(condition).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    private <T> void replace(final AbstractDao<T, Long> dao, final WhereCondition condition, final List<T> rows) {
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                delete(dao, condition);
                dao.insertInTx(rows);
            }
        });
    }

    private <T> ArrayList<T> cached(String key, Class<T> type) {
        Cursor cursor = db.rawQuery("SELECT VALUE FROM " + CACHE_TABLE + " WHERE KEY = ?", new String[]{key});
        try {
            if (cursor.moveToFirst()) {
                ArrayList<T> list = GSON.fromJson(cursor.getString(0),
                        TypeToken.getParameterized(ArrayList.class, type).getType());
                if (list != null) {
                    return list;
                }
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>();
    }

    private void cache(String key, List<?> list) {
        db.execSQL("INSERT OR REPLACE INTO " + CACHE_TABLE + " (KEY, VALUE) VALUES (?, ?)",
                new Object[]{key, GSON.toJson(list != null ? list : new ArrayList<Object>())});
    }

    /** Deletes the cached list of the key; a key ending in % drops every key with that prefix. */
    private void deleteCached(String key) {
        db.execSQL("DELETE FROM " + CACHE_TABLE + " WHERE KEY LIKE ?", new Object[]{key});
    }

    // NOT NULL columns take "" or 0 for a missing value.

    private static String text(String value) {
        return value != null ? value : "";
    }

    private static long number(Long value) {
        return value != null ? value : 0L;
    }

    private static double number(Double value) {
        return value != null ? value : 0d;
    }
}
