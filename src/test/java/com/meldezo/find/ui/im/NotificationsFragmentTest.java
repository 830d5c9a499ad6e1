/*
 * Robolectric tests that put data into StandInServer and the IM SDK's message store, then drive
 * MainActivity with a StartSession.Plan of scripted actions and check the printed view dump. Each
 * test sets UserInfo's access token, accid and wy before runPrinting, so the app reads them when
 * it starts. start() resets the server and logs out of IM so that no session or unread count
 * carries over from an earlier test. The printed run is cut between its "> action" markers, and
 * each assertion looks only at the slice for the screen that action led to.
 */
package com.meldezo.find.ui.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlarel.zombiebase.UserInfo;
import com.meldezo.find.start.StartSession;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tw.im.session.extension.HouseInfoAttachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The messages tab: a logged-in user's tab logs into IM and lists the recent contacts; a house
 * card received shows on the tab's badge; its session reads it, the card opens its detail route and
 * the phone icon dials the number the server gives for the agent. Read cards leave the badge; the
 * IM screen stays hidden without a login or an IM account.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    @Before
    public void start() throws Exception {
        // reset() comes after start() so each test begins from the server's initial data. The IM
        // logout means no login from an earlier test is still active when the plan starts.
        StandInServer.start();
        StandInServer.reset();
        NIMClient.getService(AuthService.class).logout();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void aReceivedHouseCardShowsAndOpensItsDetail() throws Exception {
        // With accid, the wy value is the IM account the tab logs in with. The card below is
        // addressed to that same accid, so it lands in this user's inbox.
        UserInfo.INSTANCE.setAccessToken("at-im");
        UserInfo.INSTANCE.setAccid("u-im-1");
        UserInfo.INSTANCE.setWy("im-token-1");
        // the agent's client sends a house card to the user
        HouseInfoAttachment card = new HouseInfoAttachment();
        HouseInfoAttachment.HouseInfo house = new HouseInfoAttachment.HouseInfo();
        house.propertyId = "P-88";
        house.id = "88";
        house.type = "2";
        house.estateAreaName = "阳光花园";
        card.setHouseInfo(house);
        // The session id is the user's own accid and the sender is set to agent-7, so the user
        // receives it as a P2P message from the agent. The house's propertyId P-88 is what the
        // detail route is expected to carry.
        IMMessage message = MessageBuilder.createCustomMessage("u-im-1", SessionTypeEnum.P2P, "阳光花园", card, new CustomMessageConfig());
        message.setFromAccount("agent-7");
        // The message is stored before the activity starts, so it is already unread when the
        // messages tab first loads.
        NIMClient.getService(MsgService.class).sendMessage(message, false);

        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 消息");
        plan.actions.add("wait 500");
        // The row label is the sender, the card's title and the unread count in brackets,
        // separated by two spaces. It must match the dump exactly for the tap to find the row.
        plan.actions.add("tap agent-7  阳光花园  (1)");
        plan.actions.add("tap 阳光花园");
        plan.actions.add("back");
        plan.actions.add("tap 电话");
        plan.actions.add("wait 500");
        String printed = StartSession.runPrinting(plan);
        // This slice runs from the tab tap up to the row tap, which is the tab before the session
        // is opened, so the badge must still read 1.
        String tab = printed.substring(printed.indexOf("> tap 消息"), printed.indexOf("> tap agent-7"));
        assertTrue(printed, tab.contains("\"agent-7  阳光花园  (1)\""));
        assertTrue(printed, tab.contains("#bottom_navigation_notification AppCompatTextView \"1\""));
        String opened = printed.substring(printed.indexOf("> tap 阳光花园"), printed.indexOf("> back"));
        assertTrue(printed, opened.contains("initialScreenName=SaleHouseDetail"));
        assertTrue(printed, opened.contains("propertyId=P-88"));
        // This is checked against the SDK after the run. Opening the session has marked the card
        // read, so the total unread count is no longer above 0.
        assertFalse(printed, NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0);
        String dialed = printed.substring(printed.indexOf("> tap 电话"));
        // Only the DIAL action and the tel: scheme are checked here, not the number the server
        // gave.
        assertTrue(printed, dialed.contains("act=android.intent.action.DIAL dat=tel:"));
    }

    @Test
    public void unreadCardsLeaveTheBadgeWhenRead() throws Exception {
        UserInfo.INSTANCE.setAccessToken("at-im");
        UserInfo.INSTANCE.setAccid("u-im-2");
        UserInfo.INSTANCE.setWy("im-token-2");
        HouseInfoAttachment card = new HouseInfoAttachment();
        HouseInfoAttachment.HouseInfo house = new HouseInfoAttachment.HouseInfo();
        house.estateAreaName = "康桥半岛";
        house.type = "1";
        house.roomNum = "2";
        house.hallNum = "1";
        house.toiletNum = "1";
        house.propertySquare = "89.50";
        house.price = "4500";
        card.setHouseInfo(house);
        // Two identical cards from the same agent give the row the suffix (2) and the badge the
        // value 2.
        for (int i = 0; i < 2; i++) {
            IMMessage message = MessageBuilder.createCustomMessage("u-im-2", SessionTypeEnum.P2P, "康桥半岛", card, new CustomMessageConfig());
            message.setFromAccount("agent-9");
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }

        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 消息");
        plan.actions.add("wait 500");
        plan.actions.add("tap agent-9  康桥半岛  (2)");
        plan.actions.add("back");
        String printed = StartSession.runPrinting(plan);
        String tab = printed.substring(printed.indexOf("> tap 消息"), printed.indexOf("> tap agent-9"));
        assertTrue(printed, tab.contains("#bottom_navigation_notification AppCompatTextView \"2\""));
        // the session shows the rent card with the app's view holder
        String session = printed.substring(printed.indexOf("> tap agent-9"), printed.indexOf("> back"));
        // The card's fields are combined into the shown line: roomNum 2, hallNum 1 and toiletNum 1
        // give 2室1厅1卫, and propertySquare "89.50" is printed as 89.5㎡. The price 4500 on this
        // type-1 card is shown with 元/月.
        assertTrue(printed, session.contains("#house_info_stw TextView \"2室1厅1卫|89.5㎡\""));
        assertTrue(printed, session.contains("#price TextView \"4500元/月\""));
        // After back, the row is listed without the (2) suffix and the badge no longer shows 2,
        // because opening the session read both cards.
        String after = printed.substring(printed.indexOf("> back"));
        assertTrue(printed, after.contains("\"agent-9  康桥半岛\""));
        assertFalse(printed, after.contains("#bottom_navigation_notification AppCompatTextView \"2\""));
    }

    @Test
    public void theImScreenStaysHiddenWithoutLoginOrImAccount() throws Exception {
        // The message is sent before any credentials are set. If the IM screen were shown, the
        // sender name agent-9 would appear in the dump.
        IMMessage message = MessageBuilder.createTextMessage("u-im-3", SessionTypeEnum.P2P, "您好");
        message.setFromAccount("agent-9");
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 消息");
        plan.actions.add("wait 500");
        // logged out: the IM screen is hidden
        UserInfo.INSTANCE.setAccessToken("");
        UserInfo.INSTANCE.setAccid("u-im-3");
        UserInfo.INSTANCE.setWy("im-token-3");
        String loggedOut = StartSession.runPrinting(plan);
        assertFalse(loggedOut, loggedOut.contains("#im_recent_list"));
        assertFalse(loggedOut, loggedOut.contains("agent-9"));
        // logged in, but the login gave no IM token: no IM login, still hidden
        UserInfo.INSTANCE.setAccessToken("at-im");
        UserInfo.INSTANCE.setWy("");
        // The same plan runs again; only the access token and the IM token differ from the first
        // run.
        String noToken = StartSession.runPrinting(plan);
        assertFalse(noToken, noToken.contains("#im_recent_list"));
        assertFalse(noToken, noToken.contains("agent-9"));
    }
}
