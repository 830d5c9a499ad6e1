/*
 * Adds a free-text Keyword to CityListBean; the serialVersionUID only takes effect if CityListBean
 * is Serializable.
 */
package com.calvator.fangtoo.bean;

public class SchoolQueryBean extends CityListBean {
    private static final long serialVersionUID = 750627366326165558L;

    public String Keyword;

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }
}
