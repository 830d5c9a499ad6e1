/*
 * Request carrying two string ids, userId and newHouseId, as public fields.
 */
package com.calvator.fangtoo.bean;

public class NewHouseShortRequest extends BaseRequest {
    public String userId;
    public String newHouseId;
}
