/*
 * Response with one int flag that the constructor sets to 1, so an instance never given a value
 * through setIsHaveVisit reports 1.
 */
package com.calvator.fangtoo.bean;

public class NewHouseIsHaveVisitResponse extends BaseResponse {
    /**
     * Package-private, so code outside this package must use the accessors.
     */
    int isHaveVisit;

    public NewHouseIsHaveVisitResponse() {
        isHaveVisit=1;
    }

    public void setIsHaveVisit(int isHaveVisit) {
        this.isHaveVisit = isHaveVisit;
    }

    public int getIsHaveVisit() {
        return isHaveVisit;
    }
}
