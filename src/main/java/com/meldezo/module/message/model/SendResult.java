/*
 * Reports the result of sending a message: the MsgId and PreviousId pair, whether the other side
 * is online, and the ErrorCode/Msg pair.
 */
package com.meldezo.module.message.model;

public class SendResult {
    private long MsgId;
    private long PreviousId;
    private boolean IsOnline;
    private int ErrorCode;
    private String Msg;

    public SendResult() {
    }

    /**
     * Leaves MsgId and PreviousId at 0. They can only be filled through their setters.
     */
    public SendResult(boolean isOnline, int errorCode, String msg) {
        IsOnline = isOnline;
        ErrorCode = errorCode;
        Msg = msg;
    }

    /**
     * The getter drops the "Is" prefix, while the setter is setIsOnline.
     */
    public boolean isOnline() {
        return IsOnline;
    }

    public void setIsOnline(boolean isOnline) {
        IsOnline = isOnline;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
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
}
