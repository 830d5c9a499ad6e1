/*
 * Wraps the list of Unread summaries with the ErrorCode/Msg pair. The list is kept by reference,
 * so the getter returns the very list given to the constructor or setter. It is null after the
 * no-argument constructor until set.
 */
package com.meldezo.module.message.model;

import java.util.List;

public class UnreadResult {
    private List<Unread> Unreads ;
    private int ErrorCode;
    private String Msg;

    public UnreadResult() {
    }

    public UnreadResult(List<Unread> unreads, int errorCode, String msg) {
        Unreads = unreads;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public List<Unread> getUnreads() {
        return Unreads;
    }

    public void setUnreads(List<Unread> unreads) {
        Unreads = unreads;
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
