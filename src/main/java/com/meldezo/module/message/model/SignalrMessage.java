/*
 * Holds one message pushed over SignalR: sender id, sender type and name, time, text, message
 * type, platform, and the same MsgId/PreviousId pair that Msg carries. It only stores values;
 * nothing here converts it into a Msg.
 */
package com.meldezo.module.message.model;

/**
 * signalr推送过来的信息
 */

public class SignalrMessage {
    private long PreviousId;    //上一条信息id
    private long MsgId;         //消息id
    /**
     * Typed Object, so it can hold whatever form the sender id takes. The constructor accepts only
     * a String, but setFrom accepts any Object, so callers of getFrom must check or cast the type.
     */
    private Object From;            //发送者Id
    private int FromType;       //用户类型 0 经纪人  1 客户
    private String FromName;       //发送者名称
    /**
     * Kept as text with no parsing. It plays the role that CreateTime plays in Msg.
     */
    private String DateTime;
    /**
     * Plays the role that Content plays in Msg.
     */
    private String Msg;         //消息内容
    private int MsgType;        // 1：文本,2：图片
    private String Platform;    //消息来源的平台类型  PC,App,H5,微信

    public SignalrMessage() {
    }

    /**
     * The order differs from field order: the sender fields come first and msgId and previousId
     * come last. fromType and msgType are both ints in different positions.
     */
    public SignalrMessage(String from, int fromType, String fromName, String platform, int msgType, String dateTime, String msg, long msgId, long previousId) {
        From = from;
        FromType = fromType;
        FromName = fromName;
        Platform = platform;
        MsgType = msgType;
        DateTime = dateTime;
        Msg = msg;
        MsgId = msgId;
        PreviousId = previousId;
    }

    public long getMsgId() {
        return MsgId;
    }

    public void setMsgId(long msgId) {
        MsgId = msgId;
    }

    public long getPreviousId() {
        return PreviousId;
    }

    public void setPreviousId(long previousId) {
        PreviousId = previousId;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public Object getFrom() {
        return From;
    }

    public void setFrom(Object from) {
        From = from;
    }

    public int getFromType() {
        return FromType;
    }

    public void setFromType(int fromType) {
        FromType = fromType;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getFromName() {
        return FromName;
    }

    public void setFromName(String fromName) {
        FromName = fromName;
    }
}
