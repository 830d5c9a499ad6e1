/*
 * Holds one chat message: its type, content, creation time, server id, the id of the preceding
 * message, the platform, and the direction flag Type. The fields are plain state; nothing here
 * orders messages or checks the id relationship.
 */
package com.meldezo.module.message.model;

//消息
public class Msg {
    private int MsgType;        // 1：文本,2：图片
    private String Content;     // 消息内容
    private String CreateTime;  // 创建时间
    private long MsgId;         // 消息id，服务器唯一标识（消息的大小关系有意义，标识先后顺序）
    private long PreviousId;    // （大于）上一条消息id
    /**
     * Free text; the value is not checked against the listed platforms.
     */
    private String Platform;    // 接收平台 PC,App,H5,微信

    /**
     * Type is independent of MsgType; neither is set from the other.
     */
    private int Type; //此字段为了区分与别人对话还是与自己对话 0:表示别人，1表示接收，2表示发送

    public Msg() {
    }

    /**
     * The parameter order differs from field order: msgId and previousId come first, then msgType,
     * content, createTime, platform and type.
     */
    public Msg(long msgId, long previousId, int msgType, String content, String createTime, String platform, int type) {
        this.MsgId = msgId;
        this.PreviousId = previousId;
        MsgType = msgType;
        Content = content;
        CreateTime = createTime;
        Platform = platform;
        Type = type;
    }

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
