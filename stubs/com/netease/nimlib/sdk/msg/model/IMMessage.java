/*
 * A concrete class here, while the SDK's IMMessage is an interface; ids come from a process-wide
 * counter ("m1", "m2", ...), not random strings.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class IMMessage implements Serializable {
    private static long nextId = 1;
    private final String uuid = "m" + (nextId++);
    private String sessionId;
    private String fromAccount;
    private SessionTypeEnum sessionType;
    private String content;
    /** Sent form of the attachment; the receiver parses it with the registered parser. */
    private String attachJson;
    private transient MsgAttachment attachment;
    private long time = System.currentTimeMillis();

    public IMMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        this.sessionId = sessionId; this.sessionType = type; this.content = content; this.attachment = attachment;
        this.attachJson = attachment == null ? null : attachment.toJson(true);
    }
    public String getUuid() { return uuid; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public SessionTypeEnum getSessionType() { return sessionType; }
    public String getFromAccount() { return fromAccount; }
    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getAttachJson() { return attachJson; }
    public MsgAttachment getAttachment() { return attachment; }
    public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    public long getTime() { return time; }
}
