/*
 * Runs the app from StartActivity or MainActivity through scripted StartSession runs against a
 * freshly reset server, then cuts the printed output at action markers to check a chosen screen.
 * Tests cover the sale and rent recommendation lists on the home tab, the tiles opening their
 * React Native screens, two picked images uploaded and answered with addresses that are then
 * fetched over HTTP, and a refresh token the server rejects leading to a logout. count() tallies
 * matches in a dump.
 */
package com.meldezo.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlarel.zombiebase.UserInfo;
import com.meldezo.find.start.StartSession;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Part B's start: the permission flow of StartActivity, then the main screen's home tab with the
 * recommended houses of the stand-in server (sale, then rent) and its tiles opening React Native
 * screens; and a refresh token the server
 * rejects logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * Counts occurrences of part, overlaps included, because each search restarts one past the
     * last match; count("aaa", "aa") is 2.
     */
    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }

    @Test
    public void startShowsRecommendedHousesForSaleAndRent() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.StartActivity";
        plan.actions.add("allow");
        plan.actions.add("wait 1000");
        plan.actions.add("tap rent_tab");
        plan.actions.add("wait 1000");
        plan.actions.add("tap buy_view");
        String printed = StartSession.runPrinting(plan);
        // Chunk 0 is everything before the rent tap and chunk 1 everything after it; the last
        // MainActivity dump in each chunk is the screen just before the next action.
        String[] screens = printed.split("> tap rent_tab");
        String sale = screens[0].substring(screens[0].lastIndexOf("=== com.meldezo.find.MainActivity ==="));
        String afterRent = screens[1].substring(0, screens[1].indexOf("> tap buy_view"));
        String rent = afterRent.substring(afterRent.lastIndexOf("=== com.meldezo.find.MainActivity ==="));
        String tile = printed.substring(printed.indexOf("> tap buy_view"));
        assertTrue(printed, count(sale, "#item_root") >= 2);
        assertTrue(printed, count(rent, "#item_root") >= 2);
        // a rent's month in the row's units: 7600元 as 0.76万, 141元/㎡ on its 54㎡
        assertTrue(printed, rent.contains("#price AppCompatTextView \"0.76万\"") && rent.contains("\"141元/㎡ \""));
        // Comparing everything from #recyclerView on shows the rent tap changed the listed houses,
        // not only the tab.
        assertFalse(printed, sale.substring(sale.indexOf("#recyclerView")).equals(rent.substring(rent.indexOf("#recyclerView"))));
        assertTrue(printed, sale.contains("#bottom_navigation_item_title AppCompatTextView \"首页\""));
        // each tile reads the word of what it opens
        assertTrue(printed, sale.replaceAll("\\s+", " ").contains("#buy_view RelativeLayout (tap) AppCompatTextView \"二手房\" "
                + "#sell_view RelativeLayout (tap) AppCompatTextView \"我要卖房\" #map_view RelativeLayout (tap) AppCompatTextView \"租房\" "
                + "#rent_view RelativeLayout (tap) AppCompatTextView \"地图找房\" #community_view RelativeLayout (tap) AppCompatTextView \"小区\""));
        // a tile opens its React Native screen
        assertTrue(printed, tile.contains("=== com.meldezo.find.common.react.core.ContainerActivity ==="));
        // The container must be opened for the screen the buy tile names.
        assertTrue(printed, tile.contains("initialScreenName=SecondHandHouseList"));
    }

    @Test
    public void theMapAndRentTilesOpenWhatTheyRead() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.StartActivity";
        plan.actions.add("allow");
        plan.actions.add("wait 1000");
        plan.actions.add("tap 地图找房");
        // back returns to the main screen, so the rent tile is tapped from there.
        plan.actions.add("back");
        plan.actions.add("tap 租房");
        String printed = StartSession.runPrinting(plan);
        // The map tile's output runs from its tap up to the back action.
        String map = printed.substring(printed.indexOf("> tap 地图找房"), printed.indexOf("> back"));
        assertTrue(printed, map.contains("initialScreenName=FindHouseByMap"));
        assertTrue(printed, printed.substring(printed.indexOf("> tap 租房")).contains("initialScreenName=RentList"));
    }

    @Test
    public void twoPickedImagesAreUploadedAndAnsweredWithTheirAddresses() throws Exception {
        // Two blank PNGs of different sizes are written to temp files whose paths are passed as a
        // comma-separated list in meldezo.pick.
        File a = File.createTempFile("pick", ".png"), b = File.createTempFile("pick", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", a);
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", b);
        System.setProperty("meldezo.pick", a + "," + b);
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.StartActivity";
        plan.actions.add("allow");
        plan.actions.add("wait 1000");
        plan.actions.add("tap buy_view");
        // chooseImages is asked for 2 images; the allow after it answers a permission prompt, and
        // the wait gives the uploads time to finish.
        plan.actions.add("js FileUploadModule.chooseImages [2,\"FIND\"]");
        plan.actions.add("allow");
        plan.actions.add("wait 2000");
        String printed;
        // finally clears the property even when the run throws, so later tests do not see these
        // files.
        try {
            printed = StartSession.runPrinting(plan);
        } finally {
            System.clearProperty("meldezo.pick");
        }
        // the answer holds two addresses, each serving the stored file
        Matcher address = Pattern.compile("address=(\\S+?),").matcher(printed.substring(printed.indexOf("js answer: resolved")));
        int n = 0;
        for (; address.find(); n++) {
            // Each address is fetched and must answer HTTP 200.
            assertEquals(200, ((HttpURLConnection) new URL(address.group(1)).openConnection()).getResponseCode());
        }
        // Exactly two addresses must be found, one per picked image.
        assertEquals(printed, 2, n);
    }

    @Test
    public void aRejectedRefreshTokenLogsOut() throws Exception {
        // A refresh token the server never issued, so refreshing it is rejected.
        UserInfo.INSTANCE.setAccessToken("at-old");
        UserInfo.INSTANCE.setRefreshToken("rt-not-issued");
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 1000");
        String printed = StartSession.runPrinting(plan);
        assertTrue(printed, printed.contains("toast: 登录失效，请重新登录"));
        // After the logout the access token is the empty string and the login flag is false.
        assertEquals("", UserInfo.INSTANCE.getAccessToken());
        assertFalse(UserInfo.INSTANCE.getHaveLogin());
    }
}
