/*
 * New-house list request that extends HouseListBean with the same userId and newHouseId fields as
 * NewHouseBean; newHouseId is a primitive long that defaults to 0, and userId has only a setter.
 */
package com.calvator.fangtoo.bean;

public class NewHouseListBean extends HouseListBean {
    public String userId;
    public long newHouseId;

    public long getNewHouseId() {
        return newHouseId;
    }

    public void setNewHouseId(long newHouseId) {
        this.newHouseId = newHouseId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
