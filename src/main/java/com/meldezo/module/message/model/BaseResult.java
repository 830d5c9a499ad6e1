/*
 * Minimal result shape of an error code and a message. SessionInfoResult extends it, while several
 * other result classes in this package repeat these two fields instead.
 */
package com.meldezo.module.message.model;

public class BaseResult {
    private int ErrorCode;
    private String Msg;

    public BaseResult() {
    }

    public BaseResult(int errorCode, String msg) {
        ErrorCode = errorCode;
        Msg = msg;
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
