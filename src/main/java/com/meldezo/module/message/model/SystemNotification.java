package com.meldezo.module.message.model;

/**
 * Body of a system message (a listing sold or let, a buy or rent request answered), sent as JSON
 * {Id, Msg}: Id is the listing or request it is about, Msg the text shown.
 */
public class SystemNotification {
    private long Id;
    private String Msg;

    public long getId() {
        return Id;
    }

    public String getMsg() {
        return Msg;
    }
}
