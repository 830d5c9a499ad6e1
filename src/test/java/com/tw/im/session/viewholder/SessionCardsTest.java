package com.tw.im.session.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixlarel.zombiebase.UserInfo;
import com.meldezo.find.start.StartSession;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tw.im.session.extension.EstateInfoAttachment;
import com.tw.im.session.extension.GetNumberAskAttachment;
import com.tw.im.session.extension.TradeInfoAttachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The session shows the agent's cards with the app's view holders: an estate card, a trade card,
 * and a number request, which the user answers through the server's customerReply; the estate and
 * trade cards open their React Native routes.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionCardsTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // Logging out before each test means no test starts in a session left over from an earlier
        // one.
        NIMClient.getService(AuthService.class).logout();
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    /**
     * Builds a P2P custom message that carries the card to the given account. Setting the
     * from-account makes it appear as the agent's message.
     */
    static void send(String from, String to, String content, MsgAttachment card) {
        IMMessage message = MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, content, card, new CustomMessageConfig());
        message.setFromAccount(from);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    @Test
    public void cardsShowAndTheNumberRequestIsAnswered() throws Exception {
        // The user's token, account and IM token are set before the plan runs. The account must
        // match the recipient of the messages sent below.
        UserInfo.INSTANCE.setAccessToken("at-cards");
        UserInfo.INSTANCE.setAccid("u-cards-1");
        UserInfo.INSTANCE.setWy("im-token-cards");
        EstateInfoAttachment estate = new EstateInfoAttachment();
        estate.setEstateInfo(new EstateInfoAttachment.EstateInfo());
        estate.getEstateInfo().estateAreaName = "徐汇苑";
        estate.getEstateInfo().estateId = "E-31";
        estate.getEstateInfo().price = "65000";
        // The text content is what the session list shows as the last message. After the third
        // send the entry reads "agent-8  号码请求  (3)": the agent, the last content, and three unread
        // messages.
        send("agent-8", "u-cards-1", "徐汇苑", estate);
        TradeInfoAttachment trade = new TradeInfoAttachment();
        trade.setTradeInfo(new TradeInfoAttachment.TradeInfo());
        trade.getTradeInfo().tradeNo = "T-2026-01";
        trade.getTradeInfo().propertyAddress = "龙华路88弄3号";
        trade.getTradeInfo().price = "520万";
        trade.getTradeInfo().companyFlag = "1";
        send("agent-8", "u-cards-1", "龙华路88弄3号", trade);
        GetNumberAskAttachment ask = new GetNumberAskAttachment();
        ask.setGetNumberAsk(new GetNumberAskAttachment.GetNumberAsk());
        ask.getGetNumberAsk().text = "李顾问想获取您的电话号码";
        send("agent-8", "u-cards-1", "号码请求", ask);

        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 消息");
        plan.actions.add("wait 500");
        // This tap targets the exact session list entry: three messages sent, the last one being
        // 号码请求.
        plan.actions.add("tap agent-8  号码请求  (3)");
        plan.actions.add("wait 500");
        // Opening the session raises the number-request dialog, and 同意 agrees to it.
        plan.actions.add("tap 同意");
        plan.actions.add("wait 500");
        // Each card tap opens a React Native route, and each back returns to the session. The last
        // two backs leave the session, so it can be reopened.
        plan.actions.add("tap 徐汇苑");
        plan.actions.add("back");
        plan.actions.add("tap 龙华路88弄3号");
        plan.actions.add("back");
        plan.actions.add("back");
        // The label carries no count now, because opening the session has read the three messages.
        plan.actions.add("tap agent-8  号码请求");
        plan.actions.add("wait 500");
        String printed = StartSession.runPrinting(plan);
        // This reads the session as printed right after it opened, up to the next wait after that
        // tap.
        String session = printed.substring(printed.indexOf("> tap agent-8  号码请求  (3)"), printed.indexOf("> wait 500", printed.indexOf("> tap agent-8  号码请求  (3)")));
        assertTrue(printed, session.contains("#price TextView \"65000元\""));
        assertTrue(printed, session.contains("#tradeNo TextView \"T-2026-01\""));
        assertTrue(printed, session.contains("#message_get_number_ask_text TextView \"李顾问想获取您的电话号码\""));
        // The number request shows a dialog the first time the session opens.
        assertTrue(printed, session.contains("dialog (new):"));
        assertTrue(printed, between(printed, "> tap 同意", "> tap 徐汇苑").contains("toast: 已同意提供电话号码"));
        // The first kept reply is what the app posted to customerReply. It names the agent, the
        // user and the answer's status, which is 1 for agreed; the refusal in the next test gives
        // 2.
        JSONObject reply = ((JSONArray) StandInServer.store().kept.get("imReplies")).getJSONObject(0);
        assertEquals("agent-8", reply.getString("empAccid"));
        assertEquals("u-cards-1", reply.getString("userAccid"));
        assertEquals(1, reply.getIntValue("status"));
        // between takes the transcript from the card tap up to the next back, which is the route
        // text that was opened.
        String estateRoute = between(printed, "> tap 徐汇苑", "> back");
        assertTrue(printed, estateRoute.contains("initialScreenName=EstateDetail") && estateRoute.contains("estateId=E-31"));
        String tradeRoute = between(printed, "> tap 龙华路88弄3号", "> back");
        assertTrue(printed, tradeRoute.contains("initialScreenName=TradeDetail") && tradeRoute.contains("tradeNo=T-2026-01"));
        // answered: opening the session again asks no more
        assertFalse(printed, printed.substring(printed.lastIndexOf("> tap agent-8")).contains("dialog"));
    }

    @Test
    public void refusedRequestsUnpricedEstatesAndAgentsWithoutPhone() throws Exception {
        UserInfo.INSTANCE.setAccessToken("at-cards");
        UserInfo.INSTANCE.setAccid("u-cards-2");
        UserInfo.INSTANCE.setWy("im-token-cards");
        EstateInfoAttachment estate = new EstateInfoAttachment();
        estate.setEstateInfo(new EstateInfoAttachment.EstateInfo());
        estate.getEstateInfo().estateAreaName = "新江湾城";
        estate.getEstateInfo().price = "120.5";
        send("agent-8", "u-cards-2", "新江湾城", estate);
        GetNumberAskAttachment ask = new GetNumberAskAttachment();
        ask.setGetNumberAsk(new GetNumberAskAttachment.GetNumberAsk());
        ask.getGetNumberAsk().text = "李顾问想获取您的电话号码";
        send("agent-8", "u-cards-2", "号码请求", ask);

        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 消息");
        plan.actions.add("wait 500");
        // The label ends with (2) because two messages were sent, with 号码请求 last.
        plan.actions.add("tap agent-8  号码请求  (2)");
        plan.actions.add("wait 500");
        // 拒绝 answers the dialog with a refusal, which is then sent to customerReply.
        plan.actions.add("tap 拒绝");
        plan.actions.add("wait 500");
        // The phone action checks whether the agent can take calls.
        plan.actions.add("tap 电话");
        plan.actions.add("wait 500");
        String printed = StartSession.runPrinting(plan);
        // a price that is not a whole number waits for an update
        assertTrue(printed, between(printed, "> tap agent-8", "> wait").contains("#price TextView \"待更新\""));
        assertTrue(printed, between(printed, "> tap 拒绝", "> tap 电话").contains("toast: 已拒绝提供电话号码"));
        // Status 2 is the refusal.
        assertEquals(2, ((JSONArray) StandInServer.store().kept.get("imReplies")).getJSONObject(0).getIntValue("status"));
        // the agent has not opened the phone: no dialer, a notice instead
        String phone = printed.substring(printed.indexOf("> tap 电话"));
        assertTrue(printed, phone.contains("抱歉，该顾问尚未开通电话功能"));
        assertFalse(printed, phone.contains("android.intent.action.DIAL"));
    }

    @Test
    public void theFollowActionSendsThePickedHousesAsCards() throws Exception {
        UserInfo.INSTANCE.setAccessToken("at-cards");
        UserInfo.INSTANCE.setAccid("u-cards-3");
        UserInfo.INSTANCE.setWy("im-token-cards");
        // A plain text message from agent-7 creates the session for the follow action to be used
        // in.
        IMMessage hello = MessageBuilder.createTextMessage("u-cards-3", SessionTypeEnum.P2P, "您好，想看哪套房？");
        hello.setFromAccount("agent-7");
        NIMClient.getService(MsgService.class).sendMessage(hello, false);

        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 消息");
        plan.actions.add("wait 500");
        // The label ends with (1) for the single text message.
        plan.actions.add("tap agent-7  您好，想看哪套房？  (1)");
        // The 房源 action opens the React Native FollowList route, which the next js action
        // finishes.
        plan.actions.add("tap 房源");
        // the follow list screen hands back the picked houses (a type the picker doesn't know is left out)
        plan.actions.add("js IntentResultModule.finishWithResult [\"[{\\\"type\\\":2,\\\"estateAreaName\\\":\\\"春申城\\\",\\\"price\\\":\\\"520\\\"},"
                + "{\\\"type\\\":3,\\\"estateAreaName\\\":\\\"万科城\\\",\\\"estateId\\\":\\\"E-9\\\"},{\\\"type\\\":5}]\"]");
        plan.actions.add("wait 300");
        String printed = StartSession.runPrinting(plan);
        // Checks that the 房源 tap opened the FollowList route before the result came back.
        assertTrue(printed, between(printed, "> tap 房源", "> js").contains("initialScreenName=FollowList"));
        // After the result the app returns to the P2P session, which shows a house card for each
        // accepted pick.
        String back = printed.substring(printed.indexOf("> wait 300"));
        assertTrue(printed, back.contains("P2PMessageActivity"));
        assertTrue(printed, back.contains("#house_info_estate_area TextView \"春申城\""));
        assertTrue(printed, back.contains("#price TextView \"520万\""));
        assertTrue(printed, back.contains("#house_info_estate_name TextView \"万科城\""));
        // Three messages in the session: the greeting plus the two cards of types 2 and 3. The
        // type 5 pick sends nothing.
        assertEquals(3, NIMClient.getService(MsgService.class).queryMessages("agent-7").size());
    }

    static String between(String printed, String from, String to) {
        // If from is missing, start is -1 and substring throws.
        int start = printed.indexOf(from);
        // The search for `to` starts after the end of `from`, so a `to` that occurs inside `from`
        // itself is not matched.
        return printed.substring(start, printed.indexOf(to, start + from.length()));
    }
}
