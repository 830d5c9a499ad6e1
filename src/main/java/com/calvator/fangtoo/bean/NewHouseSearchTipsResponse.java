package com.calvator.fangtoo.bean;

import java.util.List;

/**
 * New-house search suggestions for a keyword; totalCount counts all matches.
 */
public class NewHouseSearchTipsResponse extends BaseResponse {
    public long totalCount;
    /**
     * Null until assigned.
     */
    public List<NewHouseTips> list;

    public List<NewHouseTips> getList() {
        return list;
    }
}
