/*
 * Robolectric tests that drive DbUtils only through its save, query, exist and clear calls and
 * judge it by the lists those calls return. Each test first calls StartSession.forgetSingletons()
 * and then builds a new DbUtils. Search entries are made by the search helper and compared as
 * "keyword/type" strings built by keywords, so each assertion checks both the order and the type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvator.fangtoo.bean.CustomInfo;
import com.meldezo.dao.dao.SearchHistory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The search histories kept in the database: one entry per search, newest first and at most ten,
 * one history per house type, a clear that spares the encyclopedia's history; the picked estates
 * by type.
 */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    private DbUtils db;

    @Before
    public void open() throws Exception {
        com.meldezo.find.start.StartSession.forgetSingletons();
        db = new DbUtils();
    }

    /**
     * The house-type argument goes into setCityId, and the tests pass that same number to
     * queryHistories. The time is the search time that orders the list.
     */
    private static SearchHistory search(int houseType, SearchHistory.SearchTipsType type, String keyword, long time) {
        SearchHistory h = new SearchHistory();
        h.setCityId(houseType);
        h.setTipsType(type);
        h.setKeyword(keyword);
        h.setSearchTime(time);
        return h;
    }

    private static List<String> keywords(List<SearchHistory> list) {
        List<String> words = new ArrayList<>();
        for (SearchHistory h : list) words.add(h.getKeyword() + "/" + h.getTipsType());
        return words;
    }

    @Test
    public void aRepeatedSearchMovesToTheTopAndEachHouseTypeKeepsItsOwnHistory() {
        db.saveHistory(search(0, SearchHistory.SearchTipsType.KEYWORD, "陆家嘴", 1));
        db.saveHistory(search(0, SearchHistory.SearchTipsType.BLOCK, "陆家嘴", 2));
        db.saveHistory(search(1, SearchHistory.SearchTipsType.KEYWORD, "静安", 3));
        // After this fourth save, type 0 still holds two entries. The KEYWORD search for 陆家嘴 at
        // time 4 takes the place of the one at time 1 and moves ahead of the BLOCK search, which
        // counts as a separate entry.
        db.saveHistory(search(0, SearchHistory.SearchTipsType.KEYWORD, "陆家嘴", 4));
        assertEquals("[陆家嘴/KEYWORD, 陆家嘴/BLOCK]", keywords(db.queryHistories(0)).toString());
        assertEquals("[静安/KEYWORD]", keywords(db.queryHistories(1)).toString());
        // Twelve more searches at times 10 to 21 give type 0 fourteen candidates. Only ten come
        // back, headed by 词11, the one saved last.
        for (int i = 0; i < 12; i++) db.saveHistory(search(0, SearchHistory.SearchTipsType.KEYWORD, "词" + i, 10 + i));
        List<SearchHistory> shown = db.queryHistories(0);
        assertEquals(10, shown.size());
        assertEquals("词11", shown.get(0).getKeyword());
    }

    @Test
    public void clearingTheHouseSearchSparesOtherHistories() {
        db.saveHistory(search(2, SearchHistory.SearchTipsType.NEWHOUSE, "徐家汇华府", 1));
        db.saveHistory(search(10, SearchHistory.SearchTipsType.KEYWORD, "契税", 2));
        // clearSearchHistory reports true and empties type 2, while the type 10 entry saved with
        // it is still listed afterwards.
        assertTrue(db.clearSearchHistory());
        assertTrue(db.queryHistories(2).isEmpty());
        assertEquals("[契税/KEYWORD]", keywords(db.queryHistories(10)).toString());
    }

    @Test
    public void pickedEstatesAreKeptByTypeAndKnownByCode() {
        CustomInfo estate = new CustomInfo();
        estate.setCode(510);
        estate.setName("静安寺华庭");
        estate.setAddress("静安寺路107弄");
        estate.setLat(31.23);
        estate.setLng(121.45);
        estate.setType(1);
        db.addHistory(estate);
        assertTrue(db.isHistoryExist(510));
        assertFalse(db.isHistoryExist(511));
        assertEquals("静安寺华庭", db.getHistoryList(1).get(0).getName());
        assertEquals(Integer.valueOf(510), db.getHistoryList(1).get(0).getCode());
        // The estate was added with type 1, so the list for type 3 stays empty. isHistoryExist
        // above takes only the code.
        assertTrue(db.getHistoryList(3).isEmpty());
        assertTrue(db.clearHistory(1));
        assertTrue(db.getHistoryList(1).isEmpty());
    }

    @Test
    public void pickedBusLinesAreAllKept() {
        // the bus search gives every line the code 0
        for (String name : new String[]{"49路", "71路"}) {
            CustomInfo line = new CustomInfo();
            line.setCode(0);
            line.setName(name);
            line.setType(2);
            db.addHistory(line);
        }
        // Both lines come back although they share code 0, so adding an entry whose code is
        // already present does not replace the earlier one here.
        assertEquals(2, db.getHistoryList(2).size());
    }
}
