/*
 * A plain class here, while the SDK's RecentContact is an interface it fills itself.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class RecentContact {
    private final String contactId;
    private IMMessage last;
    private int unreadCount;
    public RecentContact(String contactId) { this.contactId = contactId; }
    public String getContactId() { return contactId; }
    public String getContent() { return last == null ? "" : last.getContent(); }
    public MsgAttachment getAttachment() { return last == null ? null : last.getAttachment(); }
    public IMMessage getLastMessage() { return last; }
    public long getTime() { return last == null ? 0 : last.getTime(); }
    public int getUnreadCount() { return unreadCount; }
    public void setLast(IMMessage m) { last = m; }
    public void setUnreadCount(int n) { unreadCount = n; }
}
