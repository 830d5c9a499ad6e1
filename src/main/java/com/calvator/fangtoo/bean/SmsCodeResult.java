/*
 * Adds an ExpireAt value to BaseResponse, kept as a String with no parsing here.
 */
package com.calvator.fangtoo.bean;

public class SmsCodeResult extends BaseResponse {

    private static final long serialVersionUID = -3741228459904390951L;
    public String ExpireAt;

    public String getExpireAt() {
        return ExpireAt;
    }

    public void setExpireAt(String expireAt) {
        ExpireAt = expireAt;
    }
}
