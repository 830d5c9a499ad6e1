/*
 * Stores chat messages and per-conversation summaries in two SQLite tables, keyed by the local
 * user id and the other party's id. saveChatMessage and the update methods write single message
 * rows, which getChatMessage and getChatMessages read back through readMessage. upsertSummary, the
 * unread-count methods and refreshSummaryLatest keep the summaries table in step, and
 * getUnReadMsgs lists it. All instances share one static SQLiteOpenHelper and each keeps the
 * writable database it got when constructed. Times are compared and sorted as text, so ordering
 * holds only while every time uses the same fixed-width format.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meldezo.module.message.ChatMessage;
import com.meldezo.module.message.model.UnReadMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The local chat store (SQLite "chat.db"): the messages of each user with each other party, and
 * one summary row per conversation with its last message and unread count. A ChatMessage maps
 * to a row as its fields are used by the chat code: content = row id, extra = text, senderName =
 * other party's id, status = other party's type, title = other party's name, payload = time
 * ("yyyy-MM-dd HH:mm:ss.SSS"), senderId = local file, receiverId = remote file, visible =
 * received, sent = done (sent for own messages, read for received ones), remark = avatar,
 * createTime = server message id, msgId = server id of the previous message.
 */
public class ChatDao {
    private static final String MESSAGES = "messages";
    private static final String SUMMARIES = "summaries";
    /**
     * Shared by every ChatDao. It is created again when a different application context is passed
     * in.
     */
    private static Helper helper;

    private final SQLiteDatabase db;

    public ChatDao(Context context) {
        db = helper(context.getApplicationContext()).getWritableDatabase();
    }

    private static synchronized Helper helper(Context appContext) {
        // Contexts are compared by identity. Only a different application context object replaces
        // the helper; the old helper is not closed here.
        if (helper == null || helper.context != appContext) {
            helper = new Helper(appContext);
        }
        return helper;
    }

    /**
     * Stores a message of the user; returns its row id, or -1 when a message with the same server
     * id is already stored.
     */
    public long saveChatMessage(String userId, ChatMessage message) {
        // Duplicates are checked only for messages with a server id above 0. A message still
        // waiting for its server id (0) is always inserted.
        if (message.getCreateTime() > 0) {
            Cursor cursor = db.rawQuery("SELECT _id FROM " + MESSAGES
                            + " WHERE user_id = ? AND outer_id = ? AND server_id = ?",
                    new String[]{userId, message.getSenderName(), String.valueOf(message.getCreateTime())});
            try {
                if (cursor.moveToFirst()) {
                    return -1;
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("outer_id", message.getSenderName());
        values.put("outer_type", message.getStatus());
        values.put("outer_name", message.getTitle());
        values.put("msg", message.getExtra());
        // A message without a type is stored as type 0.
        values.put("msg_type", message.getType() == null ? 0 : message.getType().value());
        values.put("time", message.getPayload());
        values.put("local_path", message.getSenderId());
        values.put("remote_path", message.getReceiverId());
        values.put("is_in", message.isVisible() ? 1 : 0);
        values.put("is_done", message.isSent() ? 1 : 0);
        values.put("avatar", message.getRemark());
        values.put("server_id", message.getCreateTime());
        values.put("previous_id", message.getMsgId());
        // SQLiteDatabase.insert also returns -1 when the insert fails, so -1 does not always mean
        // a duplicate.
        return db.insert(MESSAGES, null, values);
    }

    public ChatMessage getChatMessage(long id) {
        Cursor cursor = db.query(MESSAGES, null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            // Returns null when no row has that id.
            return cursor.moveToFirst() ? readMessage(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The newest messages with the other party after skipping offset newer ones, oldest first.
     */
    public List<ChatMessage> getChatMessages(String userId, String outerId, int limit, int offset) {
        List<ChatMessage> messages = new ArrayList<ChatMessage>();
        // The SQLite limit "offset,limit" skips offset rows and takes limit rows. With limit 20,
        // offset 0 returns the 20 newest messages and offset 20 the next 20 older ones. _id breaks
        // ties between equal times.
        Cursor cursor = db.query(MESSAGES, null, "user_id = ? AND outer_id = ?", new String[]{userId, outerId},
                null, null, "time DESC, _id DESC", offset + "," + limit);
        try {
            while (cursor.moveToNext()) {
                messages.add(readMessage(cursor));
            }
        } finally {
            cursor.close();
        }
        // The query reads newest first, so the list is reversed to give oldest first.
        Collections.reverse(messages);
        return messages;
    }

    public void updateMessageDone(long id, boolean done) {
        ContentValues values = new ContentValues();
        values.put("is_done", done ? 1 : 0);
        updateMessage(id, values);
    }

    public void updateMessageDoneAndIds(long id, boolean done, long serverId, long previousId) {
        ContentValues values = new ContentValues();
        values.put("is_done", done ? 1 : 0);
        values.put("server_id", serverId);
        values.put("previous_id", previousId);
        updateMessage(id, values);
    }

    public boolean updateMessageTimeAndDone(long id, String time, boolean done) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("is_done", done ? 1 : 0);
        // Returns true only if a row with that id was changed.
        return updateMessage(id, values) > 0;
    }

    public void updateMessageMsg(long id, String msg) {
        ContentValues values = new ContentValues();
        values.put("msg", msg);
        updateMessage(id, values);
    }

    public void updateMessageFilePathAndMsg(long id, String localPath, String msg) {
        ContentValues values = new ContentValues();
        values.put("local_path", localPath);
        values.put("msg", msg);
        updateMessage(id, values);
    }

    /**
     * Marks every received message of the conversation read (or unread).
     */
    public void updateInMessagesDone(String userId, String outerId, boolean done) {
        ContentValues values = new ContentValues();
        values.put("is_done", done ? 1 : 0);
        // Only received rows (is_in = 1) change, so the done flag of the user's own messages,
        // which means sent, is left alone.
        db.update(MESSAGES, values, "user_id = ? AND outer_id = ? AND is_in = 1", new String[]{userId, outerId});
    }

    /**
     * Creates or updates the conversation's summary with a message and returns its unread count.
     * With add, count is added for a received message; without, count replaces the unread count.
     * An older message does not replace the last one; empty names and avatars keep the stored ones.
     */
    public int upsertSummary(long serverId, String userId, String time, String msg, String outerId, int outerType,
                             String outerName, int msgType, boolean received, String avatar, boolean add,
                             int count) {
        Cursor cursor = db.query(SUMMARIES, new String[]{"time", "unread_count"}, "user_id = ? AND outer_id = ?",
                new String[]{userId, outerId}, null, null, null);
        try {
            ContentValues values = new ContentValues();
            if (!cursor.moveToFirst()) {
                // New summary: with add, a message the user sent starts at 0 unread and a received
                // one at count. Without add, count is used as it is.
                int unread = add ? (received ? count : 0) : count;
                values.put("user_id", userId);
                values.put("outer_id", outerId);
                values.put("outer_type", outerType);
                values.put("outer_name", outerName);
                values.put("avatar", avatar);
                values.put("msg", msg);
                values.put("msg_type", msgType);
                values.put("time", time);
                values.put("server_id", serverId);
                values.put("unread_count", unread);
                db.insert(SUMMARIES, null, values);
                return unread;
            }
            String storedTime = cursor.getString(0);
            // Existing summary: with add, stored 3, a received message and count 1 give 4, while a
            // sent message keeps 3. Without add the count replaces the stored one.
            int unread = add ? cursor.getInt(1) + (received ? count : 0) : count;
            // Text comparison of same-format times. An equal or later time, or a missing time on
            // either side, replaces the last message. An older one leaves it in place.
            if (storedTime == null || time == null || time.compareTo(storedTime) >= 0) {
                values.put("outer_type", outerType);
                values.put("msg", msg);
                values.put("msg_type", msgType);
                values.put("time", time);
                values.put("server_id", serverId);
            }
            if (!NumberUtils.isEmpty(outerName)) {
                values.put("outer_name", outerName);
            }
            if (!NumberUtils.isEmpty(avatar)) {
                values.put("avatar", avatar);
            }
            // The unread count is written even when an older message left the last message
            // unchanged.
            values.put("unread_count", unread);
            db.update(SUMMARIES, values, "user_id = ? AND outer_id = ?", new String[]{userId, outerId});
            return unread;
        } finally {
            cursor.close();
        }
    }

    public void updateSummaryInfo(String userId, String outerId, String outerName, String avatar) {
        ContentValues values = new ContentValues();
        values.put("outer_name", outerName);
        values.put("avatar", avatar);
        db.update(SUMMARIES, values, "user_id = ? AND outer_id = ?", new String[]{userId, outerId});
    }

    /**
     * Sets the unread count of the conversation (replace) or adds to it.
     */
    public void updateUnreadCount(String userId, String outerId, int count, boolean replace) {
        if (replace) {
            ContentValues values = new ContentValues();
            values.put("unread_count", count);
            db.update(SUMMARIES, values, "user_id = ? AND outer_id = ?", new String[]{userId, outerId});
        } else {
            // The addition happens in SQL, so no read is needed first. A negative count lowers the
            // total.
            db.execSQL("UPDATE " + SUMMARIES + " SET unread_count = unread_count + ? WHERE user_id = ? AND outer_id = ?",
                    new Object[]{count, userId, outerId});
        }
    }

    public void clearUnreadCount(String userId, String outerId) {
        updateUnreadCount(userId, outerId, 0, true);
    }

    /**
     * Zeroes the unread counts of all the user's conversations, when the server has none.
     */
    public void clearSummaryUnreadRemote(String userId) {
        ContentValues values = new ContentValues();
        values.put("unread_count", 0);
        db.update(SUMMARIES, values, "user_id = ?", new String[]{userId});
    }

    /**
     * Recounts the conversation's unread received messages and takes its newest stored message as
     * the last one.
     */
    public void refreshSummaryLatest(String userId, String outerId) {
        String[] args = {userId, outerId};
        ContentValues values = new ContentValues();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + MESSAGES
                + " WHERE user_id = ? AND outer_id = ? AND is_in = 1 AND is_done = 0", args);
        try {
            values.put("unread_count", cursor.moveToFirst() ? cursor.getInt(0) : 0);
        } finally {
            cursor.close();
        }
        cursor = db.query(MESSAGES, new String[]{"msg", "msg_type", "time", "server_id"},
                "user_id = ? AND outer_id = ?", args, null, null, "time DESC, _id DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                values.put("msg", cursor.getString(0));
                values.put("msg_type", cursor.getInt(1));
                values.put("time", cursor.getString(2));
                values.put("server_id", cursor.getLong(3));
            }
        } finally {
            cursor.close();
        }
        // This only updates. A conversation with no summary row still has none afterwards.
        db.update(SUMMARIES, values, "user_id = ? AND outer_id = ?", args);
    }

    /**
     * Deletes the conversation's messages and summary; true when there was something to delete.
     */
    public boolean deleteConversation(String userId, String outerId) {
        String[] args = {userId, outerId};
        int messages = db.delete(MESSAGES, "user_id = ? AND outer_id = ?", args);
        int summaries = db.delete(SUMMARIES, "user_id = ? AND outer_id = ?", args);
        // True when either table lost at least one row.
        return messages + summaries > 0;
    }

    /**
     * The user's conversations, newest first.
     */
    public List<UnReadMsg> getUnReadMsgs(String userId) {
        List<UnReadMsg> list = new ArrayList<UnReadMsg>();
        Cursor cursor = db.query(SUMMARIES,
                new String[]{"outer_id", "outer_name", "avatar", "msg", "msg_type", "time", "unread_count"},
                "user_id = ?", new String[]{userId}, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(new UnReadMsg(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getInt(6)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private int updateMessage(long id, ContentValues values) {
        return db.update(MESSAGES, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    private static ChatMessage readMessage(Cursor c) {
        // Columns map back into the constructor in the field order given for the class, and the
        // row id becomes the text content.
        ChatMessage message = new ChatMessage(
                String.valueOf(c.getLong(c.getColumnIndexOrThrow("_id"))),
                c.getString(c.getColumnIndexOrThrow("msg")),
                c.getString(c.getColumnIndexOrThrow("outer_id")),
                c.getInt(c.getColumnIndexOrThrow("outer_type")),
                c.getString(c.getColumnIndexOrThrow("outer_name")),
                ChatMessage.MsgType.valueOf(c.getInt(c.getColumnIndexOrThrow("msg_type"))),
                c.getString(c.getColumnIndexOrThrow("time")),
                c.getString(c.getColumnIndexOrThrow("local_path")),
                c.getString(c.getColumnIndexOrThrow("remote_path")),
                c.getInt(c.getColumnIndexOrThrow("is_in")) == 1,
                c.getInt(c.getColumnIndexOrThrow("is_done")) == 1,
                c.getString(c.getColumnIndexOrThrow("avatar")));
        // The server id and the previous message's id are not constructor arguments, so they are
        // set afterwards.
        message.setCreateTime(c.getLong(c.getColumnIndexOrThrow("server_id")));
        message.setMsgId(c.getLong(c.getColumnIndexOrThrow("previous_id")));
        return message;
    }

    private static class Helper extends SQLiteOpenHelper {
        private final Context context;

        Helper(Context context) {
            // Database "chat.db" at version 1; onCreate runs only when the file does not yet
            // exist.
            super(context, "chat.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The messages table has no unique key; saveChatMessage does its own duplicate check
            // by server id.
            db.execSQL("CREATE TABLE " + MESSAGES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                    + " outer_id TEXT, outer_type INTEGER, outer_name TEXT, msg TEXT, msg_type INTEGER, time TEXT,"
                    + " local_path TEXT, remote_path TEXT, is_in INTEGER, is_done INTEGER, avatar TEXT,"
                    + " server_id INTEGER, previous_id INTEGER)");
            // UNIQUE (user_id, outer_id) allows one summary per conversation. upsertSummary looks
            // the row up first so that it inserts only when none exists.
            db.execSQL("CREATE TABLE " + SUMMARIES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                    + " outer_id TEXT, outer_type INTEGER, outer_name TEXT, avatar TEXT, msg TEXT,"
                    + " msg_type INTEGER, time TEXT, server_id INTEGER, unread_count INTEGER,"
                    + " UNIQUE (user_id, outer_id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
