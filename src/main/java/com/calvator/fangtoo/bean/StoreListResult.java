/*
 * Carries a page of StoreBean entries on top of PageResultBean; the list field is private, null
 * until set, and reached through its accessors.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class StoreListResult extends PageResultBean {
    private ArrayList<StoreBean> StoreListForUser;

    public ArrayList<StoreBean> getStoreListForUser() {
        return StoreListForUser;
    }

    public void setStoreListForUser(ArrayList<StoreBean> storeListForUser) {
        StoreListForUser = storeListForUser;
    }
}
