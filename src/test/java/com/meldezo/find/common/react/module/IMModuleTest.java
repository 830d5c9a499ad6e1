/*
 * Drives IMModule from a React Native screen opened inside a scripted StartSession run. Setup
 * resets the server, logs the IM client out and clears RNHost's static instance so the React host
 * is built again for this test's Application. The test sets tokens and an IM account on UserInfo,
 * sends a house card to an agent, checks the session screen and the IM message store, then goes
 * back and opens the message list to find that agent.
 */
package com.meldezo.find.common.react.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlarel.zombiebase.UserInfo;
import com.meldezo.find.start.StartSession;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The JS screens' IM module: a house card sent from a React Native screen opens the session
 * with the agent, the card in it; the messages screen lists that agent.
 */
@RunWith(RobolectricTestRunner.class)
public class IMModuleTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // Logging out first keeps a login from an earlier test from carrying over.
        NIMClient.getService(AuthService.class).logout();
        // The React Native host keeps the Application it was first made with; this test's app gets its own.
        java.lang.reflect.Field host = Class.forName("com.meldezo.find.common.react.core.RNHost").getDeclaredField("instance");
        host.setAccessible(true);
        // Setting the static field to null forces the next host to be built again.
        host.set(null, null);
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void aCardSentFromAScreenOpensTheSessionWithIt() throws Exception {
        // Set before the run so the app starts with an access token and IM credentials.
        UserInfo.INSTANCE.setAccessToken("at-rn");
        UserInfo.INSTANCE.setAccid("u-rn-1");
        UserInfo.INSTANCE.setWy("im-token-rn");
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap buy_view");
        // The card is a JSON string passed with the agent id "agent-7" as the second argument.
        plan.actions.add("js IMModule.sendHouseIMMessage [\"{\\\"estateAreaName\\\":\\\"春申城\\\",\\\"type\\\":\\\"2\\\",\\\"price\\\":\\\"520\\\"}\",\"agent-7\"]");
        plan.actions.add("back");
        plan.actions.add("js IMModule.startIm []");
        plan.actions.add("wait 300");
        String printed = StartSession.runPrinting(plan);
        // The session's output is the text between the send call and back.
        String session = printed.substring(printed.indexOf("> js IMModule.send"), printed.indexOf("> back"));
        assertTrue(printed, session.contains("=== com.netease.nim.uikit.business.session.activity.P2PMessageActivity ==="));
        assertTrue(printed, session.contains("#house_info_estate_area TextView \"春申城\""));
        assertTrue(printed, session.contains("#price TextView \"520万\""));
        // The IM store must hold exactly one message for the agent.
        assertEquals(1, NIMClient.getService(MsgService.class).queryMessages("agent-7").size());
        String list = printed.substring(printed.indexOf("> js IMModule.startIm"));
        assertTrue(printed, list.contains("=== com.tw.im.main.activity.IMActivity ==="));
        // The list row shows the agent id and the card's estate name separated by two spaces.
        assertTrue(printed, list.contains("\"agent-7  春申城\""));
    }
}
