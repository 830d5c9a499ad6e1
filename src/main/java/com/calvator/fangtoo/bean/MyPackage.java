/*
 * Gift package entry that extends BaseResponse with public text fields and an int validityTime,
 * which defaults to 0; it has no accessors.
 */
package com.calvator.fangtoo.bean;

public class MyPackage extends BaseResponse {
    public String giftCode;
    public String giftName;
    public String giftPrice;
    public String description;
    public String useage;
    public String instruction;
    public String giftImageUrl;
    public String giftUrl;
    public int validityTime;
}
