/*
 * Builds string maps with filters() and passes them to RequestBuilder's trade, new-list and
 * building builders. Each test checks the typed fields of the request that comes back, including
 * fields left null when a key is missing, empty or spelled otherwise.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvator.fangtoo.bean.BuildingListBean;
import com.calvator.fangtoo.bean.NewListRequest;
import com.calvator.fangtoo.bean.TradeListBean;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the filter bar's choices (the keys the list screens keep in filterParams) become the
 * fields of the sale, new-house and estate list requests.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {

    private static HashMap<String, String> filters(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // Arguments are read as key, value pairs; an odd count makes keysAndValues[i + 1] run past
        // the end and throw.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @Test
    public void saleFiltersGoToTheirFieldsAndTheSortSplitsIntoPriceAndArea() {
        // The estate key is "buildingCode " with a trailing space. The empty subwayCode gives a
        // null subway id, and stationCode lands in getSubwayStaionId.
        TradeListBean trade = RequestBuilder.buildTradeRequest(filters("city", "shanghai", "regionCode", "310104",
                "boardCode", "4", "stationCode", "101", "subwayCode", "", "priceCode", "500-800", "roomNode", "2",
                "buildingCode ", "501", "sortCode", "2"));
        assertEquals("310104", trade.getRegionCode());
        assertEquals(Long.valueOf(4), trade.getBoard());
        assertEquals(Long.valueOf(101), trade.getSubwayStaionId());
        assertNull(trade.getSubwayId());
        assertEquals("500-800", trade.getPrice());
        assertEquals(Integer.valueOf(2), trade.getRoomType());
        assertEquals(Long.valueOf(501), trade.getBuildingId());
        // sortCode 2 sets only the price sort. Below, 3 and 4 set only the area sort, to 1 and 2.
        assertEquals(Integer.valueOf(2), trade.getPriceSort());
        assertNull(trade.getAreaSort());
        // The page index starts at 1.
        assertEquals(Long.valueOf(1), trade.getPi());

        assertNull(RequestBuilder.buildTradeRequest(filters("sortCode", "3")).getPriceSort());
        assertEquals(Integer.valueOf(1), RequestBuilder.buildTradeRequest(filters("sortCode", "3")).getAreaSort());
        assertEquals(Integer.valueOf(2), RequestBuilder.buildTradeRequest(filters("sortCode", "4")).getAreaSort());
        // Without its trailing space the estate key is not read.
        assertNull(RequestBuilder.buildTradeRequest(filters("buildingCode", "501")).getBuildingId());
    }

    @Test
    public void newHouseRangesRoomsAndTypeAreTranslated() {
        // Ranges such as 40000-60000 are split at the dash into min and max integers. roomNode 102
        // comes back as bedroomType "1,2", and housetypeCode 3 as estateType "2".
        NewListRequest request = RequestBuilder.buildNewListRequest(filters("regionCode", "310104", "boardCode", "4",
                "priceCode", "40000-60000", "areaCode", "100-140", "roomNode", "102", "housetypeCode", "3",
                "sellstatusCode", "2", "circleLineCode", "1", "sortCode", "2", "buildingCode ", "7006"));
        assertEquals(Integer.valueOf(310104), request.districtId);
        assertEquals(Integer.valueOf(4), request.areaId);
        assertEquals(Integer.valueOf(40000), request.minPrice);
        assertEquals(Integer.valueOf(60000), request.maxPrice);
        assertEquals(Integer.valueOf(100), request.minArea);
        assertEquals(Integer.valueOf(140), request.maxArea);
        assertEquals("1,2", request.bedroomType);
        assertEquals("2", request.estateType);
        assertEquals(Integer.valueOf(2), request.saleStatus);
        assertEquals(Integer.valueOf(1), request.linePosition);
        assertEquals(Integer.valueOf(2), request.orderBy);
        assertEquals(Long.valueOf(7006), request.id);
        assertEquals(1, request.pageNum);

        // A single value without a dash is a lower bound: price 80000 gets 1000000 as its maximum,
        // and area 140 gets Integer.MAX_VALUE.
        NewListRequest open = RequestBuilder.buildNewListRequest(filters("priceCode", "80000", "areaCode", "140"));
        assertEquals(Integer.valueOf(80000), open.minPrice);
        assertEquals(Integer.valueOf(1000000), open.maxPrice);
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), open.maxArea);
        // With no priceCode at all, the minimum price stays null.
        assertNull(RequestBuilder.buildNewListRequest(filters()).minPrice);
    }

    @Test
    public void estateFiltersUseTheEstatePriceAndTypeKeys() {
        // Both priceCode and BuildPriceCode are given, and the estate price comes from
        // BuildPriceCode. BuildTypeCode becomes a Long building type.
        BuildingListBean bean = RequestBuilder.buildBuildingRequest(filters("regionCode", "310104", "boardCode", "6",
                "priceCode", "0-200", "BuildPriceCode", "40000-60000", "BuildTypeCode", "2"));
        assertEquals("310104", bean.getReginCode());
        assertEquals(Long.valueOf(6), bean.getBoard());
        assertEquals("40000-60000", bean.getPrice());
        assertEquals(Long.valueOf(2), bean.getBuildingType());
        // No buildingCode key was passed, so the building id stays null.
        assertNull(bean.getBuildingId());
    }
}
