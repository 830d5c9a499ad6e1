/*
 * Carries one page of SendHouse entries with paging totals, two integer date fields and the
 * ErrorCode/Msg pair. TradeList has the same shape, with its list named Trades.
 */
package com.meldezo.module.message.model;

import java.util.List;

/**
 * 放租房源列表数据
 */

public class LeaseList {
    /**
     * Held by reference and null after the no-argument constructor until set.
     */
    private List<SendHouse> Leases;
    /**
     * ExpireDate and DisplayDate are plain ints. No unit or conversion is applied here, so the
     * reader must know how the values are encoded.
     */
    private int ExpireDate;
    private int DisplayDate;
    /**
     * Totals are stored as received and are not derived from the size of Leases.
     */
    private int TotalCount;
    private int TotalPage;
    private int ErrorCode;
    private String Msg;

    public LeaseList() {
    }

    /**
     * Five adjacent int parameters, from expireDate to errorCode, follow field order, so swapping
     * any two still compiles.
     */
    public LeaseList(List<SendHouse> leases, int expireDate, int displayDate, int totalCount, int totalPage, int errorCode, String msg) {
        Leases = leases;
        ExpireDate = expireDate;
        DisplayDate = displayDate;
        TotalCount = totalCount;
        TotalPage = totalPage;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public List<SendHouse> getLeases() {
        return Leases;
    }

    public void setLeases(List<SendHouse> leases) {
        Leases = leases;
    }

    public int getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(int expireDate) {
        ExpireDate = expireDate;
    }

    public int getDisplayDate() {
        return DisplayDate;
    }

    public void setDisplayDate(int displayDate) {
        DisplayDate = displayDate;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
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
