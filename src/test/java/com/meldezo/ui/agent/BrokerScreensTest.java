/*
 * Walks the broker screens through StartSession plans built by run, slices the printed session per
 * action with after, and matches view lines. The tests cover a broker profile with its tabs, a
 * follow after sign-in, share and chat, and the brokers-near-me list ordered by store distance
 * from a point set in the meldezo.location property. That list is not loaded when the location has
 * no address. Further tests cover the brokers interested in a listing published in the same
 * session, a refused unknown listing, and the all-brokers list reached from the home tab, by name
 * or phone search and around the default point. Some checks query the server directly through post
 * or read its hit counts.
 */
package com.meldezo.ui.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldezo.find.start.StartSession;
import com.meldezo.module.message.MessageDispatcher;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.onekeyshare.OnekeyShare;
import server.StandInServer;
import unnamed.AppFlags;
import unnamed.UserSession;

/**
 * The broker screens: a broker's profile with its sale and rent tabs, follow (after signing in),
 * share and chat; the brokers near me and all brokers from the home tab, nearest
 * store first; the brokers interested in my listing.
 */
@RunWith(RobolectricTestRunner.class)
public class BrokerScreensTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // Every test starts past the first run with fresh singletons, so no guide screen or
        // session from another test carries in.
        AppFlags.markFirstRunDone();
        StartSession.forgetSingletons();
    }

    @After
    public void stop() {
        // The location property would otherwise carry into later tests, so it is cleared whether
        // or not this test set it.
        System.clearProperty("meldezo.location");
        MessageDispatcher.disconnect();
        StandInServer.stop();
    }

    /**
     * The first word of activity names the activity class and any further words become plan
     * extras, so "BrokerActivity l:custId=2003" starts the profile with custId set; actions keep
     * their order.
     */
    static String run(String activity, String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        String[] words = activity.split(" ");
        plan.activity = words[0];
        plan.extras.addAll(Arrays.asList(words).subList(1, words.length));
        plan.actions.addAll(Arrays.asList(actions));
        return StartSession.runPrinting(plan);
    }

    /** The print after this action (up to the next one). */
    static String after(String printed, String action) {
        // The trailing newline stops "wait 1000" from matching a longer action such as "wait
        // 10000"; when an action repeats, only its first occurrence is found.
        int at = printed.indexOf("> " + action + "\n");
        assertTrue(printed, at >= 0);
        // Searching from at + 2 skips this marker's own "> "; the slice runs to the next action
        // marker or, if none, to the end.
        int end = printed.indexOf("\n> ", at + 2);
        return end < 0 ? printed.substring(at) : printed.substring(at, end);
    }

    static void signIn() {
        // Writes the customer id, name and phone straight into the session preferences and commits
        // synchronously, so the next screen starts already signed in.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_CUST_ID, "1001").putString(UserSession.KEY_NAME, "张先生")
                .putString(UserSession.KEY_PHONE, "13800000001").commit();
    }

    static JSONObject post(String path, String json) throws Exception {
        // The value of StandInServer.start() serves as the base URL; the request bypasses the app
        // and parses the server's JSON reply.
        Request request = new Request.Builder().url(StandInServer.start() + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    @Test
    public void profileShowsTabsFollowsAfterSignInSharesAndOpensChat() throws Exception {
        // The follow tap comes while signed out, so it leads to the login screen; after login_btn
        // the app returns to the profile with the follow done, then the title-bar tap shares and
        // messageBtn opens chat.
        String printed = run("com.meldezo.ui.agent.BrokerActivity l:custId=2003", "wait 1500", "tap tv_tab2", "wait 500",
                "tap collection_btn", "type user_edit 13800000001", "type password_edit zhang1001", "tap login_btn",
                "wait 1000", "tap title_right_layout", "wait 1500", "tap messageBtn", "wait 500");
        // after finds the first wait 1500, the profile as loaded; the second wait 1500 comes
        // later, after the share tap.
        String info = after(printed, "wait 1500");
        assertTrue(info, info.contains("#name AppCompatTextView \"刘洋\""));
        assertTrue(info, info.contains("#store_info_view AppCompatTextView \"静安 静安寺 静安寺店\""));
        assertTrue(info, info.contains("#time AppCompatTextView \"工作时间：10:00-19:00\""));
        assertTrue(info, info.contains("#house_listItem_saleprice AppCompatTextView \"560\""));
        assertTrue(info, info.contains("#collection_btn ButtonTF \"关注\""));
        // The first wait 500 follows the tap on the second tab, the rent list, whose prices are
        // per month and carry no 万.
        String rent = after(printed, "wait 500");
        assertTrue(rent, rent.contains("#house_listItem_unit AppCompatTextView \"元/月\""));
        assertFalse(rent, rent.contains("\"万\""));
        // Signed out, 关注 asks for the sign-in first and then follows
        assertTrue(printed, after(printed, "tap collection_btn").contains("=== com.meldezo.ui.user.LoginActivity ==="));
        String followed = after(printed, "tap login_btn");
        assertTrue(followed, followed.contains("=== com.meldezo.ui.agent.BrokerActivity ==="));
        assertTrue(followed, followed.contains("#collection_btn ButtonTF \"已关注\""));
        assertTrue(followed, followed.contains("toast: 收藏成功"));
        // The follow is also checked on the server: the followed brokers of customer 1001 must
        // include id 2003.
        String brokers = post("api/msg/getattentionbrokers", "{\"CustId\":1001}").getJSONArray("Brokers").toJSONString();
        assertTrue(brokers, brokers.contains("\"Id\":2003"));
        // OnekeyShare.lastShown returns the share opened by the title-bar tap, whose title and URL
        // carry the broker's name and id.
        OnekeyShare share = OnekeyShare.lastShown();
        assertEquals("分享经经人：刘洋", share.getTitle());
        assertEquals("http://m.brokers.example/jjr/inab2003d.html/", share.getUrl());
        assertTrue(after(printed, "tap messageBtn"), after(printed, "tap messageBtn").contains("=== com.meldezo.ui.agent.ChatActivity ==="));
    }

    @Test
    public void brokersNearMeNearestStoreFirstAndNoAddressLoadsNone() throws Exception {
        // The property gives latitude, longitude and address; with all three present the list
        // loads, nearest store first.
        System.setProperty("meldezo.location", "31.2260,121.4500,上海市静安区常德路");
        String printed = run("com.meldezo.ui.agent.BrokerListActivity", "allow", "wait 1000", "tap 陈静", "wait 1000");
        String list = after(printed, "wait 1000");
        assertTrue(list, list.contains("#myLocationText AppCompatTextView \"上海市静安区常德路\""));
        // Index order in the print follows screen order, so increasing indexes mean the three
        // names appear in that order.
        int liu = list.indexOf("\"刘洋\""), wang = list.indexOf("\"王磊\""), chen = list.indexOf("\"陈静\"");
        assertTrue(list, liu > 0 && liu < wang && wang < chen);
        assertTrue(list, list.contains("#broker_store_name_view AppCompatTextView \"静安静安寺静安寺店\""));
        assertTrue(printed, printed.contains("> tap 陈静\n=== com.meldezo.ui.agent.BrokerActivity ==="));
        assertTrue(printed, printed.substring(printed.lastIndexOf("> ")).contains("#name AppCompatTextView \"陈静\""));

        // a fix without an address: the screen says so and asks for no brokers
        System.setProperty("meldezo.location", "31.2260,121.4500");
        // Resetting the hit counts makes the zero check below count only this second run.
        StandInServer.router().resetHits();
        printed = run("com.meldezo.ui.agent.BrokerListActivity", "allow", "wait 800");
        assertTrue(printed, printed.contains("#myLocationText AppCompatTextView \"无法获取你的位置\""));
        assertTrue(printed, printed.contains("toast: 定位失败，无法获取你的位置"));
        assertFalse(printed, printed.contains("#broker_name_view"));
        // With no address in the location, no request reaches the simple-list endpoint.
        assertEquals(0, StandInServer.router().hits("api/broker/getsimplelist"));
    }

    @Test
    public void brokersInterestedInMyListingAndAnUnknownListingRefused() throws Exception {
        signIn();
        // Publishes a listing as signed-in customer 1001: a building found by search, a room
        // count, then area, price and phone; the later buildName tap opens that listing's
        // interested-brokers screen.
        String printed = run("com.calvator.fangtoo.activity.MyPushHouseActivity", "wait 1000", "tap 发布", "tap buildingBtn",
                "type searchEdit 徐汇", "wait 2500", "tap 徐汇苑", "tap roomCountBtn", "wait 800", "tap 二室",
                "type areaEdit 89", "type priceEdit 780", "type phoneEdit 13800000001", "tap publishBtn", "wait 1500",
                "tap buildName", "wait 900", "tap 王磊", "wait 1000");
        // wait 900 occurs only once, right after the buildName tap, so this slice is the
        // interested-brokers screen.
        String list = after(printed, "wait 900");
        assertTrue(list, list.contains("=== com.meldezo.ui.agent.HouseBrokerListActivity ==="));
        assertTrue(list, list.contains("#middleText AppCompatTextView \"感兴趣的经纪人\""));
        assertTrue(list, list.contains("#broker_name_view AppCompatTextView \"王磊\""));
        assertTrue(list, list.contains("#broker_store_name_view AppCompatTextView \"徐家汇店\""));
        assertTrue(list, list.contains("#broker_name_view AppCompatTextView \"刘洋\""));
        assertTrue(printed, printed.substring(printed.lastIndexOf("> ")).contains("#name AppCompatTextView \"王磊\""));

        // a listing that isn't mine (or no longer there) lists no brokers
        printed = run("com.meldezo.ui.agent.HouseBrokerListActivity l:publishId=99", "wait 800");
        // publishId 99 matches no listing of this customer, so no broker rows print and the
        // not-found text shows instead.
        assertFalse(printed, printed.contains("#broker_name_view"));
        assertTrue(printed, printed.contains("房源不存在"));
    }

    @Test
    public void allBrokersFromTheHomeTabsTool() throws Exception {
        // From this point the broker expected first below sorts ahead of the other two.
        System.setProperty("meldezo.location", "31.1955,121.4370,上海市徐汇区漕溪北路");
        String printed = run("com.meldezo.ui.IndexMainActivity", "wait 1000", "tap tools_find_broker_btn", "allow",
                "wait 1000", "tap 王磊", "wait 1000");
        // The list screen opens and prints on the allow itself, before the following wait.
        String list = after(printed, "allow");
        assertTrue(list, list.contains("=== com.meldezo.ui.broker.BrokerAllListActivity ==="));
        assertTrue(list, list.contains("#myLocationText AppCompatTextView \"上海市徐汇区漕溪北路\""));
        int wang = list.indexOf("\"王磊\""), liu = list.indexOf("\"刘洋\""), chen = list.indexOf("\"陈静\"");
        // Only the first broker's place is checked; the other two may come in either order.
        assertTrue(list, wang > 0 && wang < liu && wang < chen);
        String profile = printed.substring(printed.lastIndexOf("> "));
        assertTrue(profile, profile.contains("=== com.meldezo.ui.agent.BrokerActivity ==="));
        assertTrue(profile, profile.contains("#service_boards_view AppCompatTextView \"服务商圈：徐家汇\""));
    }

    @Test
    public void allBrokersListsTheBrokerPickedInTheSearch() throws Exception {
        System.setProperty("meldezo.location", "31.1955,121.4370,上海市徐汇区漕溪北路");
        // Typing a district into the search and tapping one result reloads the list with just that
        // broker.
        String printed = run("com.meldezo.ui.broker.BrokerAllListActivity", "allow", "wait 1000", "tap 搜索",
                "type searchEdit 静安", "wait 1500", "tap 刘洋", "wait 1000");
        // Before the search, the list includes the broker that the search result must later leave
        // out.
        assertTrue(after(printed, "wait 1000"), after(printed, "wait 1000").contains("\"王磊\""));
        String found = printed.substring(printed.lastIndexOf("> "));
        assertTrue(found, found.contains("=== com.meldezo.ui.broker.BrokerAllListActivity ==="));
        assertTrue(found, found.contains("#broker_name_view AppCompatTextView \"刘洋\""));
        assertFalse(found, found.contains("王磊"));
    }

    @Test
    public void allBrokersAroundTheDefaultPoint() throws Exception {
        // With no location property set, the list centres on the default point, whose address
        // prints as the city alone.
        String list = after(run("com.meldezo.ui.broker.BrokerAllListActivity", "allow", "wait 1000"), "wait 1000");
        assertTrue(list, list.contains("#myLocationText AppCompatTextView \"上海市\""));
        assertTrue(list, list.contains("#broker_name_view AppCompatTextView \"刘洋\""));
    }

    @Test
    public void allBrokersListsTheBrokerOfAPhoneSearched() throws Exception {
        System.setProperty("meldezo.location", "31.1955,121.4370,上海市徐汇区漕溪北路");
        // A phone number submitted with searchBtn finds the broker who has it, and only that
        // broker stays listed.
        String printed = run("com.meldezo.ui.broker.BrokerAllListActivity", "allow", "wait 1000", "tap 搜索",
                "type searchEdit 13900000013", "wait 1500", "tap searchBtn", "wait 1000");
        String found = printed.substring(printed.lastIndexOf("> "));
        assertTrue(found, found.contains("#broker_name_view AppCompatTextView \"刘洋\""));
        assertFalse(found, found.contains("王磊"));
    }
}
