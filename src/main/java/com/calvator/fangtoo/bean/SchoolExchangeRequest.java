/*
 * Extends CityListBean with a single nullable Long Id in a public field.
 */
package com.calvator.fangtoo.bean;

public class SchoolExchangeRequest extends CityListBean {

    public Long Id;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }
}
