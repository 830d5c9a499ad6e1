/*
 * An immutable row of the conversation list: the constructor stores the seven values as given,
 * with no null checks or parsing, and each getter returns its value unchanged; time stays text.
 */
package com.meldezo.module.message.model;

/**
 * One conversation of the message list: the other party, the last message and its unread count.
 */
public class UnReadMsg {
    private final String outerId;
    private final String outerName;
    private final String avatar;
    private final String msg;
    private final int msgType;
    private final String time;
    /**
     * Stored as given; zero or negative counts are not rejected here.
     */
    private final int unreadCount;

    public UnReadMsg(String outerId, String outerName, String avatar, String msg, int msgType,
                     String time, int unreadCount) {
        this.outerId = outerId;
        this.outerName = outerName;
        this.avatar = avatar;
        this.msg = msg;
        this.msgType = msgType;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    public String getOuterId() {
        return outerId;
    }

    public String getOuterName() {
        return outerName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
