/*
 * Checks ChatDao's per-owner conversation summaries and its stored messages. upsertSummary counts
 * unread messages and keeps the newest text, unless a server count is passed, which replaces the
 * local count. refreshSummaryLatest recounts from the stored messages, counting received ones not
 * yet done, and updateMessageDone and updateInMessagesDone change what it counts. Each test builds
 * a new ChatDao on the Robolectric application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meldezo.module.message.ChatMessage;
import com.meldezo.module.message.model.UnReadMsg;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local chat store's unread and summary rules, which the session list and the chat screen
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDaoTest {

    private ChatDao dao;

    @Before
    public void open() {
        dao = new ChatDao(RuntimeEnvironment.getApplication());
    }

    /**
     * received sets the incoming flag and clears the other one. serverId is stored as the create
     * time, which saveChatMessage uses to turn away a repeated server message (see the -1 below).
     */
    private static ChatMessage message(String text, String time, boolean received, long serverId) {
        ChatMessage m = new ChatMessage(null, text, "2001", 2, "王磊", ChatMessage.MsgType.Text, time, "", "",
                received, !received, "");
        m.setCreateTime(serverId);
        return m;
    }

    /**
     * Exactly one summary must exist for owner 1001, because every message here is with peer 2001.
     */
    private UnReadMsg summary() {
        List<UnReadMsg> list = dao.getUnReadMsgs("1001");
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    public void receivedMessagesCountUnreadSentOnesDoNotAndTheNewestStaysLast() {
        // 11 and 12 are received and count toward unread. 13 has false in place of received, so it
        // adds nothing but becomes the newest text. Its empty name leaves 王磊 in place.
        dao.upsertSummary(11, "1001", "2024-03-20 10:02:00.000", "在的", "2001", 2, "王磊", 1, true, "", true, 1);
        dao.upsertSummary(12, "1001", "2024-03-20 10:03:00.000", "周六见？", "2001", 2, "王磊", 1, true, "", true, 1);
        dao.upsertSummary(13, "1001", "2024-03-20 10:04:00.000", "好的", "2001", 2, "", 1, false, "", true, 1);
        // An older message arriving late counts, but does not replace the last one.
        int unread = dao.upsertSummary(10, "1001", "2024-03-20 10:00:00.000", "你好", "2001", 2, "", 1, true, "",
                true, 1);
        // Worked out: 11, 12 and the late 10 are received, which gives 3 unread; 13 was sent.
        assertEquals(3, unread);
        assertEquals("好的", summary().getMsg());
        assertEquals("王磊", summary().getOuterName());
        // The server's count replaces the local one.
        assertEquals(1, dao.upsertSummary(0, "1001", "2024-03-20 09:00:00.000", "旧", "2001", 2, "王磊", 1, true,
                "", false, 1));
        assertEquals(1, summary().getUnreadCount());
        dao.clearSummaryUnreadRemote("1001");
        assertEquals(0, summary().getUnreadCount());
    }

    @Test
    public void recountingTakesTheUnreadReceivedMessagesAndTheNewestStored() {
        long first = dao.saveChatMessage("1001", message("在的", "2024-03-20 10:02:00.000", true, 1002));
        dao.saveChatMessage("1001", message("周六见？", "2024-03-20 10:03:00.000", true, 1003));
        dao.saveChatMessage("1001", message("好的", "2024-03-20 10:04:00.000", false, 1004));
        // The same server message is stored once.
        assertEquals(-1, dao.saveChatMessage("1001", message("周六见？", "2024-03-20 10:03:00.000", true, 1003)));
        // The server count 9 is set first, so the recount below must replace it.
        dao.upsertSummary(0, "1001", "2024-03-20 09:00:00.000", "旧", "2001", 2, "王磊", 1, true, "", false, 9);
        dao.updateMessageDone(first, true);
        // Recount: 1002 is done and 1004 was sent, leaving only 1003, so unread is 1. The newest
        // stored text is 好的.
        dao.refreshSummaryLatest("1001", "2001");
        assertEquals(1, summary().getUnreadCount());
        assertEquals("好的", summary().getMsg());
        // Marking every incoming message from 2001 done leaves nothing unread.
        dao.updateInMessagesDone("1001", "2001", true);
        dao.refreshSummaryLatest("1001", "2001");
        assertEquals(0, summary().getUnreadCount());
        // Only three messages are stored, because the repeated 1003 was turned away.
        assertEquals(3, dao.getChatMessages("1001", "2001", 20, 0).size());
        // Deleting the conversation also removes its summary.
        assertTrue(dao.deleteConversation("1001", "2001"));
        assertEquals(0, dao.getUnReadMsgs("1001").size());
    }
}
