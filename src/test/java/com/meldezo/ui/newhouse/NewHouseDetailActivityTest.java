/*
 * Checks NewHouseDetailActivity and its news screen against StandInServer's projects. Screens are
 * opened through DetailScreens.openNewHouse, and follow picks up the screen a tap started. Every
 * test starts from a reset server with StartSession's singletons dropped, and closes open screens
 * before the server stops. Collect state is checked twice: on the button text, and by posting
 * straight to the server's isCollect route, so the screen and the stored state must agree. The
 * private helpers walk view trees: pick clicks a list row by its text, and firstText returns the
 * first TextView text found depth-first.
 */
package com.meldezo.ui.newhouse;

import static com.meldezo.ui.house.DetailScreens.follow;
import static com.meldezo.ui.house.DetailScreens.openNewHouse;
import static com.meldezo.ui.house.DetailScreens.settle;
import static com.meldezo.ui.house.DetailScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.meldezo.find.R;
import com.meldezo.find.start.StartSession;
import com.meldezo.ui.house.DetailScreens;
import com.meldezo.ui.user.LoginActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The new-house project detail and its news on the stand-in server's projects:
 * what the detail shows, an unknown project, and collecting, which needs a signed-in customer.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseDetailActivityTest {

    /**
     * Base URL returned by StandInServer.start; isCollected builds its request URL from it.
     */
    private String server;

    /**
     * Resetting after start and dropping singletons keeps server data and app state from one test
     * out of the next.
     */
    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        StandInServer.reset();
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        DetailScreens.closeAll();
        StandInServer.stop();
    }

    @Test
    public void showsTheProjectWithItsNewestNewsLayoutsAndRecommendations() {
        NewHouseDetailActivity detail = openNewHouse(7001);
        assertEquals("滨江壹号", text(detail, R.id.text_house_name));
        assertEquals("在售", text(detail, R.id.text_sale_state));
        assertEquals("9.8", text(detail, R.id.text_avg_price));
        assertEquals("万/㎡", text(detail, R.id.text_price_unit));
        assertEquals("浦东前滩-东育路255弄", text(detail, R.id.text_address_name));
        assertEquals("7号楼加推136套房源", text(detail, R.id.text_news_title));
        // The pager index counts from 1, so a fresh screen shows the first of five pages.
        assertEquals("1/5", text(detail, R.id.pager_dots_index));
        ViewGroup categories = (ViewGroup) detail.findViewById(R.id.layout_room_type);
        // Child 1 of the room-type row is the label for one category, with its layout count in
        // parentheses.
        assertEquals("三居(4)", ((TextView) categories.getChildAt(1)).getText().toString());
        GridView recommended = (GridView) detail.findViewById(R.id.grid_recommend_house);
        assertEquals(4, recommended.getAdapter().getCount());
        // The project of the same region comes first.
        assertEquals("前滩华府", text(detail, R.id.text_estate_name));
    }

    @Test
    public void unknownProjectShowsTheErrorState() {
        NewHouseDetailActivity detail = openNewHouse(9999);
        // An unknown id shows the state view with the server's message in its first text. The name
        // field stays empty because no project data was bound.
        assertEquals(View.VISIBLE, detail.getStateView().getVisibility());
        assertEquals("楼盘不存在", firstText(detail.getStateView()));
        assertEquals("", text(detail, R.id.text_house_name));
    }

    @Test
    public void collectAsksToSignInThenTogglesWhatTheServerKeeps() throws Exception {
        NewHouseDetailActivity detail = openNewHouse(7004);
        // Tapping collect while logged out opens LoginActivity instead of collecting.
        detail.findViewById(R.id.collection_btn).performClick();
        LoginActivity login = follow(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password_edit)).setText("zhang1001");
        login.findViewById(R.id.login_btn).performClick();
        // The 1500 ms settle covers the login request and the collect that follows it. Afterwards
        // the detail, still open underneath, shows the collected label.
        settle(1500);
        assertEquals("已关注", text(detail, R.id.collection_btn));
        // The signed-in phone belongs to customer 1001 on the server, so the stored flag for 1001
        // and project 7004 is now 1.
        assertEquals(1, isCollected("1001", 7004));

        // Now signed in, a second tap removes the collect. Both the label and the server flag go
        // back, the flag to 0.
        detail.findViewById(R.id.collection_btn).performClick();
        settle(800);
        assertEquals("关注", text(detail, R.id.collection_btn));
        assertEquals(0, isCollected("1001", 7004));
    }

    @Test
    public void aLoggedOutTapOnCollectLeadsToTheLoginAndCollects() throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.ui.IndexMainActivity";
        // Takes the whole path from the main screen to the project, through the login prompt and
        // back.
        for (String action : new String[]{"tap 新房", "wait 1500", "tap 滨江壹号", "wait 1500", "tap collection_btn",
                "type user_edit 13800000001", "type password_edit zhang1001", "tap login_btn", "wait 1500"}) {
            plan.actions.add(action);
        }
        String printed = StartSession.runPrinting(plan);
        // Only the last printed screen is checked; it starts at the last "=== " header.
        String screen = printed.substring(printed.lastIndexOf("=== "));
        assertTrue(screen, screen.startsWith("=== com.meldezo.ui.newhouse.NewHouseDetailActivity ==="));
        // The transcript prints a view as its id, its widget type and its quoted text.
        assertTrue(screen, screen.contains("#collection_btn ButtonTF \"已关注\""));
        assertEquals(1, isCollected("1001", 7001));
    }

    @Test
    public void newsOpensFromTheDetailNewestFirst() {
        NewHouseDetailActivity detail = openNewHouse(7001);
        detail.findViewById(R.id.layout_estate_news).performClick();
        NewHouseDynamicActivity news = follow(NewHouseDynamicActivity.class);
        ViewGroup list = (ViewGroup) news.findViewById(R.id.layout_dynamic_container);
        // Three news entries are listed newest first. The middle entry's top-news flag is hidden.
        assertEquals(3, list.getChildCount());
        assertEquals("7号楼加推136套房源", textIn(list.getChildAt(0), R.id.text_news_title));
        assertEquals("示范区开放", textIn(list.getChildAt(2), R.id.text_news_title));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.text_top_news_flag).getVisibility());
    }

    @Test
    public void propertyRightsShowWithoutAPropertyFee() {
        // For project 7002 the property-rights row reads 70 years.
        assertEquals("70年", text(openNewHouse(7002), R.id.text_property_rights));
    }

    @Test
    public void callingOneOfTwoBrokersDialsAndLogsIt() {
        // With CALL_PHONE granted, the dial goes ahead without a permission prompt.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CALL_PHONE);
        NewHouseDetailActivity detail = openNewHouse(7001);
        detail.findViewById(R.id.phone_btn).performClick();
        // The phone button opens a dialog that lists the brokers' numbers. pick clicks the row
        // holding this number inside the dialog's view tree.
        assertTrue(pick(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13900000012"));
        settle(500);
        // The dial is started as an intent whose data is the tel: URI of the picked number.
        assertEquals("tel:13900000012", org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getDataString());
        assertEquals(1, StandInServer.router().hits("api/customer/addcalllog"));
        // One call log must be posted. Events are only required to number at least one.
        assertTrue(StandInServer.router().hits("api/common/addevent") >= 1);
    }

    /** Picks the row of that text in the first list under the view. */
    private static boolean pick(View view, String text) {
        // A ListView is matched on the string form of each item. The click passes a null view and
        // uses the position as the id as well. On a miss, including inside a ListView, the
        // children are searched depth-first, and the first match wins. It returns false when no
        // list under the view holds the text.
        if (view instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    return list.performItemClick(null, i, i);
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (pick(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String textIn(View view, int id) {
        // The found view is cast without a check, so the id must name a TextView under the given
        // view.
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    private static String firstText(View view) {
        // Depth-first search that returns the first TextView's text, even when it is empty. It
        // returns null when the tree has no TextView.
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the server answers to isCollect for this customer and project. */
    private int isCollected(String userId, long newHouseId) throws Exception {
        // Posts the JSON body {"userId": string, "newHouseId": number} to /newHouse/isCollect. The
        // "\A" delimiter makes the scanner read the whole reply as one token. getIntValue yields 0
        // when isCollect is absent from the reply.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "/newHouse/isCollect").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(("{\"userId\":\"" + userId + "\",\"newHouseId\":" + newHouseId + "}")
                .getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return com.alibaba.fastjson.JSON.parseObject(scanner.useDelimiter("\\A").next()).getIntValue("isCollect");
        }
    }
}
