/*
 * Keeps every account's messages and recent contacts in maps inside this process and hands each
 * send to the receiver at once, where the SDK goes through its servers; every received message is
 * treated as one-to-one.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class MsgService {
    public static final MsgService INSTANCE = new MsgService();

    public interface Observer { void onChanged(); }

    private MsgAttachmentParser parser;
    /** account -> (contact -> recent contact); messages of each pair of accounts. */
    private final Map<String, Map<String, RecentContact>> recents = new LinkedHashMap<>();
    private final Map<String, List<IMMessage>> messages = new LinkedHashMap<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) { this.parser = parser; }

    public void observe(Observer o, boolean register) { if (register) observers.add(o); else observers.remove(o); }

    private static String key(String a, String b) { return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a; }

    private RecentContact recent(String owner, String contact) {
        Map<String, RecentContact> m = recents.get(owner);
        if (m == null) { m = new LinkedHashMap<>(); recents.put(owner, m); }
        RecentContact r = m.get(contact);
        if (r == null) { r = new RecentContact(contact); m.put(contact, r); }
        return r;
    }

    /** Sends from the logged-in account (or from message.getFromAccount() when set) to the session's account. */
    public synchronized void sendMessage(IMMessage message, boolean resend) {
        String from = message.getFromAccount() != null ? message.getFromAccount() : NIMClient.getAccount();
        if (from == null) return;
        message.setFromAccount(from);
        String to = message.getSessionId();
        // The receiver sees the attachment as parsed from its sent JSON.
        IMMessage received = new IMMessage(from, SessionTypeEnum.P2P, message.getContent(), null);
        received.setFromAccount(from);
        if (message.getAttachJson() != null && parser != null) received.setAttachment(parser.parse(message.getAttachJson()));
        List<IMMessage> list = messages.get(key(from, to));
        if (list == null) { list = new ArrayList<>(); messages.put(key(from, to), list); }
        list.add(received);
        recent(from, to).setLast(message);
        RecentContact r = recent(to, from);
        r.setLast(received);
        r.setUnreadCount(r.getUnreadCount() + 1);
        for (Observer o : observers) o.onChanged();
    }

    public synchronized List<RecentContact> queryRecentContacts() {
        String me = NIMClient.getAccount();
        List<RecentContact> out = new ArrayList<>();
        if (me != null && recents.get(me) != null) out.addAll(recents.get(me).values());
        Collections.sort(out, new Comparator<RecentContact>() {
            public int compare(RecentContact a, RecentContact b) { return Long.compare(b.getTime(), a.getTime()); }
        });
        return out;
    }

    public synchronized List<IMMessage> queryMessages(String contact) {
        String me = NIMClient.getAccount();
        List<IMMessage> l = me == null ? null : messages.get(key(me, contact));
        return l == null ? new ArrayList<IMMessage>() : new ArrayList<>(l);
    }

    /** Tells the observers that what the account sees changed (login, logout: the SDK's sync). */
    public void notifyChanged() {
        for (Observer o : observers) o.onChanged();
    }

    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (RecentContact r : queryRecentContacts()) n += r.getUnreadCount();
        return n;
    }

    public synchronized void clearUnreadCount(String contact, SessionTypeEnum type) {
        String me = NIMClient.getAccount();
        if (me == null) return;
        recent(me, contact).setUnreadCount(0);
        for (Observer o : observers) o.onChanged();
    }
}
