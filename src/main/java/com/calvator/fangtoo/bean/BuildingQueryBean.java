/*
 * Adds a search keyword, a BoostField code and two optional flags to the CityListBean query
 * fields.
 */
package com.calvator.fangtoo.bean;

public class BuildingQueryBean extends CityListBean {

    public String Keyword;
    public Integer BoostField;
    public Boolean IsGetAddress;
    public Boolean IsGetGis;

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }


    public Integer getBoostField() {
        return BoostField;
    }

    public void setBoostField(Integer boostField) {
        BoostField = boostField;
    }


    /**
     * Returns the Boolean wrapper, so null means the flag was never set. Callers that unbox it
     * must handle null first.
     */
    public Boolean isIsGetAddress() {
        return IsGetAddress;
    }

    public void setIsGetAddress(Boolean isGetAddress) {
        IsGetAddress = isGetAddress;
    }

    public Boolean isIsGetGis() {
        return IsGetGis;
    }

    public void setIsGetGis(Boolean isGetGis) {
        IsGetGis = isGetGis;
    }


}
