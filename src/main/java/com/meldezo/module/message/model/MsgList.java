/*
 * Wraps a batch of Msg records with SetReadCount and the ErrorCode/Msg pair. The String field
 * named Msg does not clash with the Msg type in List<Msg>, because Java resolves field names and
 * type names separately.
 */
package com.meldezo.module.message.model;

import java.util.List;

public class MsgList {
    /**
     * Held by reference and null after the no-argument constructor until set.
     */
    private List<Msg> Messages;
    /**
     * Stored as received. Its accessors double the "Set" prefix: getSetReadCount and
     * setSetReadCount.
     */
    private int SetReadCount;
    private int ErrorCode;
    private String Msg;

    public MsgList() {
    }

    public MsgList(List<Msg> messages, int setReadCount, int errorCode, String msg) {
        Messages = messages;
        SetReadCount = setReadCount;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public List<Msg> getMessages() {
        return Messages;
    }

    public void setMessages(List<Msg> messages) {
        Messages = messages;
    }

    public int getSetReadCount() {
        return SetReadCount;
    }

    public void setSetReadCount(int setReadCount) {
        SetReadCount = setReadCount;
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
}
