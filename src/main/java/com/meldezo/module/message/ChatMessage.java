/*
 * ChatMessage is a mutable holder for one chat message: text, sender and receiver, title, status,
 * a MsgType, extra strings, visibility and sent flags, and an untyped tag. The constructor fills
 * most fields, while msgId, createTime and tag start at 0, 0 and null until their setters run. The
 * nested MsgType enum maps each type to a fixed int code and converts both ways between codes and
 * constants.
 */
package com.meldezo.module.message;

/**
 * 消息实体
 */
public class ChatMessage {
    public static final String PROTOCOL_TAG = "85";
    /**
     * 消息唯一Id
     */
    private long msgId;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 消息创建时间
     */
    private long createTime;
    /**
     * 扩展数据
     */
    private String extra;
    /**
     * 消息发送方的昵称
     */
    private String senderName;
    /**
     * 消息状态
     */
    private int status;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 消息类型
     */
    private MsgType type;
    /**
     * 附加数据
     */
    private String payload;
    /**
     * 是否需要显示
     */
    private boolean visible = true;
    /**
     * 是否已发送
     */
    private boolean sent = false;
    /**
     * 发送方Id
     */
    private String senderId;
    /**
     * 接收方Id
     */
    private String receiverId;
    /**
     * 备注信息
     */
    private String remark;

    /**
     * msgId and createTime are not taken here and stay 0 until setMsgId and setCreateTime are
     * called. tag stays null until setTag. A caller that needs an id or timestamp must set them
     * after construction.
     */
    public ChatMessage(String content, String extra, String senderName, int status, String title, MsgType type, String payload,
                       String senderId, String receiverId, boolean visible, boolean sent, String remark) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.content = content;
        this.extra = extra;
        this.senderName = senderName;
        this.title = title;
        this.status = status;
        this.type = type;
        this.payload = payload;
        // These assignments replace the field defaults (visible true, sent false), so the
        // constructor arguments always decide both flags.
        this.visible = visible;
        this.sent = sent;
        this.remark = remark;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MsgType getType() {
        return type;
    }

    public void setType(MsgType type) {
        this.type = type;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * tag has any type and is only stored and returned, so callers can attach their own object to
     * a message.
     */
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * 消息类型：
     * Text	文本
     * Face 表情
     * Image	图片
     * Voice	语音
     * House	房源信息
     * Sell	已售房源信息
     * Rent	已租房源信息
     * ReqBuy	求购信息
     * ReqRent	求租信息
     * Description	卖点和描述
     * Location	位置信息
     */
    public enum MsgType {
        /**
         * The int codes are fixed per constant and do not follow declaration order. value and
         * valueOf(int) depend on them, so changing a code changes what valueOf maps it back to.
         */
        Text(1),
        Face(2),
        Image(3),
        Voice(4),
        House(5),
        Sell(6),
        Rent(7),
        ReqBuy(8),
        ReqRent(9),
        Description(10),
        Location(11);

        private int nCode;


        MsgType(int _nCode) {
            this.nCode = _nCode;
        }

        public int value() {
            return this.nCode;
        }

        /**
         * valueOf maps codes 1 to 11 back to their constants and returns null for any other code,
         * for example 0 or 12. Callers must handle a null result. This int overload sits beside
         * the enum's built-in valueOf(String), which looks constants up by name.
         */
        public static MsgType valueOf(int value) {
            switch (value) {
                case 1:
                    return Text;
                case 2:
                    return Face;
                case 3:
                    return Image;
                case 4:
                    return Voice;
                case 5:
                    return House;
                case 6:
                    return Sell;
                case 7:
                    return Rent;
                case 8:
                    return ReqBuy;
                case 9:
                    return ReqRent;
                case 10:
                    return Description;
                case 11:
                    return Location;
                default:
                    return null;
            }
        }

        /**
         * toString returns the numeric code as text, so Image prints as "3", not "Image". Because
         * of this, passing toString output to the name-based valueOf(String) would not find a
         * constant. Parse it to an int and call valueOf(int) instead.
         */
        @Override
        public String toString() {
            return String.valueOf(nCode);
        }
    }
}
