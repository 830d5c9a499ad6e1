/*
 * Holds a token string with its ExpireAt value and the ErrorCode/Msg pair. Its field names match
 * the keys of the sample object in the comment above the class.
 */
package com.meldezo.module.message.model;

/*
Token={"Token":"<TOKEN>","ExpireAt":2592000,"ErrorCode":0,"Msg":null}
*/
public class Token {
    /**
     * The field shares its name with the class. Java allows this because fields and types are
     * looked up separately.
     */
    private String Token;
    /**
     * Stored as received; no conversion is applied here.
     */
    private long ExpireAt;
    private int ErrorCode;
    private String Msg;

    public Token() {
    }

    public Token(String token, long expireAt, int errorCode, String msg) {
        Token = token;
        ExpireAt = expireAt;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public long getExpireAt() {
        return ExpireAt;
    }

    public void setExpireAt(long expireAt) {
        ExpireAt = expireAt;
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
