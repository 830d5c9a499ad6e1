/*
 * Runs chats between customer 1001 and broker 2001 in two ways: through a StartSession plan from
 * the message tab, or by starting the MessageDispatcher session directly and building ChatActivity
 * with Robolectric. Setup signs the customer in through preferences and registers FtService's
 * binder for binding. Results are checked on the printed screen, in the server's stored
 * conversation read through ChatRoutes, in the activity's private messages list read by
 * reflection, and in the local ChatDao. settle advances both real time and main-looper time, so
 * work done off the main thread can post back.
 */
package com.meldezo.ui.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldezo.find.start.StartSession;
import com.meldezo.module.message.ChatMessage;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.module.message.model.House;
import com.meldezo.module.message.service.FtService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ChatRoutes;
import server.StandInServer;
import unnamed.AppFlags;
import unnamed.ChatDao;
import unnamed.UserSession;

/**
 * Chatting with broker 王磊 (2001) as customer 1001: text from the message tab, a reply over the
 * realtime connection, an image and a house card, the history kept in the local database, and
 * the sends the app or the server refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Set only by the reply test; stop unregisters it when it is set.
     */
    private BroadcastReceiver receiver;

    @Before
    public void start() throws Exception {
        // Singletons are dropped before anything starts, so a dispatcher from a previous test is
        // not reused.
        StartSession.forgetSingletons();
        StandInServer.start();
        StandInServer.reset();
        AppFlags.markFirstRunDone();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(UserSession.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSession.KEY_CUST_ID, "1001").putString(UserSession.KEY_NAME, "张先生").commit();
        // Robolectric hands a bound service's client no binder unless one is named.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FtService.class),
                Robolectric.setupService(FtService.class).onBind(new Intent()));
    }

    @After
    public void stop() {
        if (receiver != null) {
            RuntimeEnvironment.getApplication().unregisterReceiver(receiver);
        }
        MessageDispatcher.disconnect();
        StandInServer.stop();
    }

    private static String fromMessageTab(String... actions) throws Exception {
        StartSession.Plan plan = new StartSession.Plan();
        // Answers both launch permission prompts and waits for the start-up session to connect,
        // then opens the message tab and the conversation with broker 2001.
        for (String a : new String[]{"allow", "allow", "wait 4000", "tap 消息", "tap 王磊", "wait 1500"}) {
            plan.actions.add(a);
        }
        for (String action : actions) plan.actions.add(action);
        String printed = StartSession.runPrinting(plan);
        // Only the last printed screen is returned: the chat as it stands after the final action.
        return printed.substring(printed.lastIndexOf("=== "));
    }

    private static List<JSONObject> onServer() {
        // The tests read this list in send order, with the newest message last.
        return ChatRoutes.conversation(StandInServer.store(), "1001", "2001");
    }

    private static JSONObject lastOnServer() {
        List<JSONObject> messages = onServer();
        // Fails on an empty conversation; callers use it only after a send.
        return messages.get(messages.size() - 1);
    }

    private static void settle(long millis) throws InterruptedException {
        // Each step sleeps 20 ms of real time, letting network threads progress, then runs 20 ms
        // of main-looper tasks, so 1000 ms gives about fifty steps.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /** The chat opened as the app opens it, after the start's session has connected. */
    private static ChatActivity openChat(House house) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the session as the launch does for customer 1001, then gives it a second to
        // connect before the activity opens.
        MessageDispatcher.startSession(app, "shanghai", "cid-test", "14", "张先生", 1001L, 1, "", false);
        settle(1000);
        // userid is the customer, outerid the broker, and utitle the title shown on the chat.
        Intent intent = new Intent(app, ChatActivity.class).putExtra("userid", "1001")
                .putExtra("outerid", "2001").putExtra("utitle", "王磊");
        if (house != null) {
            intent.putExtra("house", house);
        }
        // setup() takes the activity through create, start and resume; the settle after it lets
        // the history load and any house prompt appear.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        settle(1500);
        return chat;
    }

    @SuppressWarnings("unchecked")
    private static List<ChatMessage> shown(ChatActivity chat) {
        return (List<ChatMessage>) field(chat, "messages");
    }

    private static Object field(Object owner, String name) {
        try {
            // Looks only at fields declared on ChatActivity itself; a field inherited from a
            // superclass would throw and surface as IllegalStateException.
            java.lang.reflect.Field field = ChatActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void textFromTheMessageTabReachesTheBrokerAndHisReplyComesBack() throws Exception {
        // On the SUCCESS event for the customer's send, broker 2001 posts a text reply through the
        // server, which the app must then show.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("SUCCESS".equals(intent.getStringExtra("event"))) {
                    ChatRoutes.send(StandInServer.store(), "2001", "1001", 1, "可以，下午三点", "PC");
                }
            }
        };
        // Registered before the plan runs, because the send happens inside the run.
        RuntimeEnvironment.getApplication().registerReceiver(receiver,
                new IntentFilter(MessageDispatcher.ACTION_MESSAGE_EVENT));
        String screen = fromMessageTab("type et_sendmessage 明天下午可以吗", "tap btn_send", "wait 1500");
        assertTrue(screen, screen.contains("#tv_agent_name AppCompatTextView \"王磊\""));
        assertTrue(screen, screen.contains("#tv_chatcontent AppCompatTextView \"明天下午可以吗\""));
        assertTrue(screen, screen.contains("#tv_chatcontent AppCompatTextView \"可以，下午三点\""));
        List<JSONObject> messages = onServer();
        // The broker's reply is last, so the customer's message is second to last.
        JSONObject sent = messages.get(messages.size() - 2);
        assertEquals("1001", sent.getString("From"));
        assertEquals(1, sent.getIntValue("MsgType"));
        assertEquals("明天下午可以吗", sent.getString("Content"));
    }

    @Test
    public void blankTextIsNotSent() throws Exception {
        // Counted before the run so the check below can show that the blank send added nothing.
        int before = onServer().size();
        // Four spaces count as blank text: nothing reaches the server and the input field is still
        // shown.
        String screen = fromMessageTab("type et_sendmessage    ", "tap btn_send", "wait 500");
        assertEquals(before, onServer().size());
        assertTrue(screen, screen.contains("#et_sendmessage AppCompatEditText (tap)"));
    }

    @Test
    public void anImageFromTheGalleryAndAHouseCardReachTheServer() throws Exception {
        // Opening the chat with a house extra shows a dialog, and its positive button sends the
        // house card.
        House house = new House(30001, "徐汇苑 精装两房 南北通透 近地铁", "", 2, 1, 780, "万", 89.5f, 2, 18);
        house.HouseType = 0;
        ChatActivity chat = openChat(house);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
        JSONObject card = lastOnServer();
        // Type 5 is a house card, whose Content is JSON with a Houses array; the first entry's
        // HouId must be 30001.
        assertEquals(5, card.getIntValue("MsgType"));
        assertEquals(30001, JSON.parseObject(card.getString("Content")).getJSONArray("Houses")
                .getJSONObject(0).getIntValue("HouId"));

        // A 40 by 30 PNG written to the cache directory becomes the picked image, returned to the
        // activity as a file URI.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        chat.findViewById(com.meldezo.find.R.id.btn_open_gallery).performClick();
        // The gallery button must start a GET_CONTENT picker for a result; receiveResult then
        // feeds the file back to the activity.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle(1500);
        JSONObject image = lastOnServer();
        // Type 3 is an image, whose Content holds the upload's url path; fetching that path from
        // the server must return a non-empty body.
        assertEquals(3, image.getIntValue("MsgType"));
        String url = JSON.parseObject(image.getString("Content")).getString("url");
        Response file = new OkHttpClient().newCall(new Request.Builder()
                .url(StandInServer.start() + "/" + url).build()).execute();
        assertTrue(file.isSuccessful() && file.body().bytes().length > 0);
        // The newest message in the activity's own list must be the image, marked as sent.
        List<ChatMessage> messages = shown(chat);
        assertEquals(ChatMessage.MsgType.Image, messages.get(messages.size() - 1).getType());
        assertTrue(messages.get(messages.size() - 1).isSent());
    }

    @Test
    public void reopeningShowsTheHistoryFromTheLocalDatabase() throws Exception {
        fromMessageTab("type et_sendmessage 明天下午可以吗", "tap btn_send", "wait 1000", "back");
        // The server forgets what was sent; the phone still has it.
        StandInServer.reset();
        // No extra actions simply reopen the conversation; since the server was reset, the text
        // can come only from the phone's database.
        String screen = fromMessageTab();
        assertTrue(screen, screen.contains("#tv_chatcontent AppCompatTextView \"明天下午可以吗\""));
        // Every message left on the server is checked to hold no copy of the earlier text.
        for (JSONObject m : onServer()) {
            assertFalse(m.toString(), "明天下午可以吗".equals(m.getString("Content")));
        }
    }

    @Test
    public void aHouseCardTheServerRefusesIsMarkedNotSent() throws Exception {
        // A card for house 99999 is expected to be refused by the server, so none is stored there.
        House gone = new House(99999, "已下架的房源", "", 1, 1, 100, "万", 40f, 1, 6);
        ChatActivity chat = openChat(gone);
        int before = onServer().size();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1000);
        // An unchanged server count shows the refused card was not stored.
        assertEquals(before, onServer().size());
        List<ChatMessage> messages = shown(chat);
        ChatMessage card = messages.get(messages.size() - 1);
        assertEquals(ChatMessage.MsgType.House, card.getType());
        assertFalse(card.isSent());
        // The card's content is its local database id, and the stored row must be unsent as well
        // as the message in memory.
        assertFalse(new ChatDao(chat).getChatMessage(Long.parseLong(card.getContent())).isSent());
    }
}
