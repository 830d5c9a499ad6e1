package unnamed;

import com.calvator.fangtoo.bean.CustomInfo;
import com.meldezo.MyApplication;
import com.meldezo.dao.dao.SearchHistory;
import com.meldezo.dao.gen.HistoryDao;
import com.meldezo.dao.gen.SearchHistoryDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The search histories kept in the app's database (the session of {@link ApiService}): the house
 * search's entries ({@link SearchHistory}, one history per house type) and the picked estates, bus
 * lines and schools ({@link CustomInfo} in table "history", one history per type).
 */
public class DbUtils {
    /** Entries shown of one history. */
    private static final int SHOWN = 10;

    private final DaoSession session;

    public DbUtils() {
        session = ApiService.session(MyApplication.getInstance());
        // A database made before these tables were part of the schema gets them here.
        SearchHistoryDao.createTable(session.getDatabase(), true);
        HistoryDao.createTable(session.getDatabase(), true);
    }

    /** The newest entries of the house search of this house type (0 trade, 1 rent, 2 new), newest first. */
    public List<SearchHistory> queryHistories(int houseType) {
        return session.getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.CityId.eq(houseType))
                .orderDesc(SearchHistoryDao.Properties.SearchTime)
                .limit(SHOWN).list();
    }

    /**
     * Stores the entry as the newest of its history; an entry for the same search (same kind, words
     * and tip) is replaced.
     */
    public void saveHistory(SearchHistory history) {
        SearchHistoryDao dao = session.getSearchHistoryDao();
        QueryBuilder<SearchHistory> same = dao.queryBuilder()
                .where(SearchHistoryDao.Properties.CityId.eq(history.getCityId()),
                        SearchHistoryDao.Properties.TipsType.eq(
                                history.getTipsType() != null ? history.getTipsType().getCode() : 0),
                        SearchHistoryDao.Properties.AreaId.eq(history.getAreaId()));
        if (history.getKeyword() == null) {
            same.where(SearchHistoryDao.Properties.Keyword.isNull());
        } else {
            same.where(SearchHistoryDao.Properties.Keyword.eq(history.getKeyword()));
        }
        for (SearchHistory old : same.list()) {
            if (history.getId() == null || !history.getId().equals(old.getId())) {
                dao.delete(old);
            }
        }
        dao.insertOrReplace(history);
    }

    /** Forgets the house search's history of every house type; true when none is left. */
    public boolean clearSearchHistory() {
        SearchHistoryDao dao = session.getSearchHistoryDao();
        dao.queryBuilder().where(SearchHistoryDao.Properties.CityId.in(0, 1, 2))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        return dao.queryBuilder().where(SearchHistoryDao.Properties.CityId.in(0, 1, 2)).count() == 0;
    }

    /** Forgets the search history kept under this CityId (10: the encyclopedia's); true when none is left. */
    public boolean clearSearchHistory(int cityId) {
        SearchHistoryDao dao = session.getSearchHistoryDao();
        dao.queryBuilder().where(SearchHistoryDao.Properties.CityId.eq(cityId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        return dao.queryBuilder().where(SearchHistoryDao.Properties.CityId.eq(cityId)).count() == 0;
    }

    /** The picked entries of this type (1 estate, 2 bus line, 3 school), newest first. */
    public List<CustomInfo> getHistoryList(int type) {
        List<CustomInfo> list = new ArrayList<>();
        for (History row : session.getHistoryDao().queryBuilder()
                .where(HistoryDao.Properties.type.eq(type))
                .orderDesc(HistoryDao.Properties.id).limit(SHOWN).list()) {
            CustomInfo info = new CustomInfo();
            info.setName(row.getTitle());
            info.setCode(row.getCount());
            info.setAddress(row.getContent());
            info.setLat(row.getLatitude());
            info.setLng(row.getLongitude());
            info.setType(row.getType());
            list.add(info);
        }
        return list;
    }

    /** Whether an entry with this code (the estate's id) is kept. */
    public boolean isHistoryExist(int code) {
        return session.getHistoryDao().queryBuilder().where(HistoryDao.Properties.code.eq(code)).count() > 0;
    }

    /** Whether an entry of this type with this name is kept. */
    public boolean hasHistory(String name, int type) {
        return session.getHistoryDao().queryBuilder().where(HistoryDao.Properties.type.eq(type),
                HistoryDao.Properties.name.eq(name)).count() > 0;
    }

    /** Keeps the picked entry as the newest of its type. */
    public void addHistory(CustomInfo info) {
        session.getHistoryDao().insert(new History(null, info.getName(),
                info.getCode() != null ? info.getCode() : 0, info.getAddress(),
                info.getLat() != null ? info.getLat() : 0d, info.getLng() != null ? info.getLng() : 0d,
                info.getType() != null ? info.getType() : 0));
    }

    /** Forgets the picked entries of this type; true when none is left. */
    public boolean clearHistory(int type) {
        HistoryDao dao = session.getHistoryDao();
        dao.queryBuilder().where(HistoryDao.Properties.type.eq(type)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        return dao.queryBuilder().where(HistoryDao.Properties.type.eq(type)).count() == 0;
    }
}
