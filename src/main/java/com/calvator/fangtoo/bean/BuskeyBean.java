/*
 * Extends CityListBean with a keyword and an optional HasDirection flag. Both start as null, which
 * marks them unset.
 */
package com.calvator.fangtoo.bean;

public class BuskeyBean extends CityListBean {

    public String Keyword;

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public Boolean getHasDirection() {
        return HasDirection;
    }

    public void setHasDirection(Boolean hasDirection) {
        HasDirection = hasDirection;
    }

    public Boolean HasDirection;

}
