package com.calvator.fangtoo.bean;

import java.util.List;

/**
 * One page of new houses (list and collection); total counts all matches, not this page.
 */
public class NewHouseListResponse extends BaseResponse {
    public long total;
    /**
     * Null until assigned.
     */
    public List<NewHouse> list;

    public long getTotal() {
        return total;
    }

    public List<NewHouse> getList() {
        return list;
    }
}
