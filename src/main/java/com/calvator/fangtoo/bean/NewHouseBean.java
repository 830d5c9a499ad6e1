/*
 * New-house request that extends BaseRequest with a user id and a primitive long house id, which
 * is 0 if not set; userId has a setter but no getter.
 */
package com.calvator.fangtoo.bean;

/**
 *新房描述
 */
public class NewHouseBean extends BaseRequest {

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
