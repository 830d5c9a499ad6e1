package com.meldezo.find.ui.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlarel.zombiebase.UserInfo;
import com.meldezo.find.start.StartSession;
import com.netease.nimlib.sdk.NIMClient;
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
 * the phone icon dials the number the server gives for the agent.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    @Test
    public void aReceivedHouseCardShowsAndOpensItsDetail() throws Exception {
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
        IMMessage message = MessageBuilder.createCustomMessage("u-im-1", SessionTypeEnum.P2P, "阳光花园", card, new CustomMessageConfig());
        message.setFromAccount("agent-7");
        NIMClient.getService(MsgService.class).sendMessage(message, false);

        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 消息");
        plan.actions.add("wait 500");
        plan.actions.add("tap agent-7  阳光花园  (1)");
        plan.actions.add("tap 阳光花园");
        plan.actions.add("back");
        plan.actions.add("tap 电话");
        plan.actions.add("wait 500");
        String printed = StartSession.runPrinting(plan);
        String tab = printed.substring(printed.indexOf("> tap 消息"), printed.indexOf("> tap agent-7"));
        assertTrue(printed, tab.contains("\"agent-7  阳光花园  (1)\""));
        assertTrue(printed, tab.contains("#bottom_navigation_notification AppCompatTextView \"1\""));
        String opened = printed.substring(printed.indexOf("> tap 阳光花园"), printed.indexOf("> back"));
        assertTrue(printed, opened.contains("initialScreenName=SaleHouseDetail"));
        assertTrue(printed, opened.contains("propertyId=P-88"));
        assertFalse(printed, NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0);
        String dialed = printed.substring(printed.indexOf("> tap 电话"));
        assertTrue(printed, dialed.contains("act=android.intent.action.DIAL dat=tel:"));
    }
}
