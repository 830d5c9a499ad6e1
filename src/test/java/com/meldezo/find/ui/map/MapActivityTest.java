/*
 * Robolectric tests of MapActivity's district, board and estate markers, together with direct HTTP
 * checks of StandInServer's api/findHouse endpoints. The UI test taps marker labels (a name, a
 * price and a house count) and checks that each zoom level replaces the labels of the level before
 * it. The server test recomputes 黄浦's house counts from the stored trades and buildings, then
 * compares them with what the area and estate endpoints return, with and without a price range and
 * map bounds.
 */
package com.meldezo.find.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meldezo.find.start.StartSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

/**
 * Part B's native house map (MapActivity over api/findHouse/*): district bubbles with the stored
 * sale houses counted, a tap zooms to the boards, a board's tap zooms to its estates; and the
 * counting rules of the stand-in server it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * This is the base URL that StandInServer.start() returns; post() builds its request URLs from
     * it.
     */
    private String url;

    @Before
    public void start() {
        url = StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /** The part of the printed run after the action, up to the next action. */
    private static String after(String printed, String action) {
        // The slice starts just past "> " and the action, and ends at the next "\n> ". Only the
        // first occurrence of a repeated action is reached this way.
        String rest = printed.substring(printed.indexOf("> " + action) + action.length() + 2);
        int next = rest.indexOf("\n> ");
        return next < 0 ? rest : rest.substring(0, next);
    }

    @Test
    public void showsDistrictBubblesAndZoomsToBoardsAndEstates() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.ui.map.MapActivity";
        // The longer waits give each zoom level's request time to answer before the markers are
        // printed.
        plan.actions.add("wait 1500");
        plan.actions.add("tap 黄浦 6.85万 6套");
        plan.actions.add("wait 1500");
        plan.actions.add("tap 外滩 6.85万 2套");
        plan.actions.add("wait 1500");
        String printed = StartSession.runPrinting(plan);
        String districts = after(printed, "wait 1500");
        assertTrue(printed, districts.contains("MarkerLabel \"黄浦 6.85万 6套\" (tap)"));
        assertTrue(printed, districts.contains("MarkerLabel \"徐汇 9.16万 8套\" (tap)"));
        String boards = after(printed, "tap 黄浦 6.85万 6套");
        assertTrue(printed, boards.contains("MarkerLabel \"外滩 6.85万 2套\""));
        // The district's own label must be gone after the zoom, so the board markers replace the
        // district markers rather than adding to them.
        assertFalse(printed, boards.contains("黄浦 6.85万"));
        String estates = after(printed, "tap 外滩 6.85万 2套");
        assertTrue(printed, estates.contains("MarkerLabel \"外滩花园 5.99万 1套\""));
        assertFalse(printed, estates.contains("外滩 6.85万"));
    }

    private JSONObject post(String path, String body) throws Exception {
        // The JSON body is posted and the reply is parsed. The missing-bounds case below is read
        // as a normal reply whose success field is false.
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/api/findHouse/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Returns the first entry in data whose name matches, or null. A missing name then fails at
     * the caller's getString with a NullPointerException.
     */
    private static JSONObject named(JSONObject reply, String name) {
        for (Object o : reply.getJSONArray("data")) {
            if (name.equals(((JSONObject) o).getString("name"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void countsFollowStoredHousesFiltersAndBounds() throws Exception {
        // each district counts the stored sale houses of its estates; a total price range leaves
        // out the houses outside it, and districts left with none
        JSONArray trades = StandInServer.store().list("houses.trades");
        JSONArray buildings = StandInServer.store().list("houses.buildings");
        int all = 0, cheap = 0;
        // Each trade is joined to its building where BuildingID equals Id, and kept only if the
        // building lies in 黄浦. cheap applies only the upper bound of 400. The range query below
        // also has a lower bound of 100, so the two counts agree only while no such trade is
        // priced under 100.
        for (Object o : trades) {
            JSONObject house = (JSONObject) o;
            for (Object b : buildings) {
                JSONObject building = (JSONObject) b;
                if (building.getString("Id").equals(house.getString("BuildingID")) && "黄浦".equals(building.getString("RegionName"))) {
                    all++;
                    cheap += house.getDoubleValue("RefPrice") <= 400 ? 1 : 0;
                }
            }
        }
        // The stored data must hold both cheaper and dearer 黄浦 houses; otherwise the range check
        // could not tell filtering apart from no filtering.
        assertTrue(cheap > 0 && cheap < all);
        assertEquals(String.valueOf(all), named(post("getMapFindHouseForArea", "{\"zoomLevel\":1}"), "黄浦").getString("sellNum"));
        JSONObject inRange = post("getMapFindHouseForArea", "{\"zoomLevel\":1,\"sellPriceStart\":\"100\",\"sellPriceEnd\":\"400\"}");
        assertEquals(String.valueOf(cheap), named(inRange, "黄浦").getString("sellNum"));
        // Once the range is applied, districts left with no houses are dropped from data rather
        // than listed with sellNum "0".
        for (Object o : inRange.getJSONArray("data")) {
            assertFalse(inRange.toString(), "0".equals(((JSONObject) o).getString("sellNum")));
        }
        // estates only inside the map's bounds, which are required
        JSONObject estates = post("getMapFindHouseForEstate", "{\"zoomLevel\":3,\"minLatitude\":\"31.24\",\"maxLatitude\":\"31.25\","
                + "\"minLongitude\":\"121.49\",\"maxLongitude\":\"121.50\"}");
        assertEquals("1", named(estates, "外滩花园").getString("sellNum"));
        // The bounds 31.24–31.25 and 121.49–121.50 hold exactly two estates, one of which is 外滩花园
        // with one house.
        assertEquals(2, estates.getJSONArray("data").size());
        JSONObject noBounds = post("getMapFindHouseForEstate", "{\"zoomLevel\":3}");
        assertFalse(noBounds.getBooleanValue("success"));
        assertEquals("缺少地图范围", noBounds.getString("msg"));
    }
}
