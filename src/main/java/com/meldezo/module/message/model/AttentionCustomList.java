/*
 * Carries one page of followed customers with paging totals and the same ErrorCode/Msg pair as
 * BaseResult, though it declares those fields itself instead of extending BaseResult.
 */
package com.meldezo.module.message.model;

import java.util.List;

/**
 * 关注客户列表
 */

public class AttentionCustomList {
    /**
     * Held by reference: getCustoms returns the same list object given to the constructor or
     * setter, so later changes made by a caller show here. It stays null after the no-argument
     * constructor until set.
     */
    private List<AttentionCustom> Customs;
    /**
     * TotalCount and TotalPage are stored as given; nothing here derives one from the other or
     * checks them against the size of Customs.
     */
    private int TotalCount;
    private int TotalPage;
    private int ErrorCode;
    private String Msg;

    public AttentionCustomList() {
    }

    public AttentionCustomList(List<AttentionCustom> customs, int totalCount, int totalPage, int errorCode, String msg) {
        Customs = customs;
        TotalCount = totalCount;
        TotalPage = totalPage;
        ErrorCode = errorCode;
        Msg = msg;
    }

    public List<AttentionCustom> getCustoms() {
        return Customs;
    }

    public void setCustoms(List<AttentionCustom> customs) {
        Customs = customs;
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
