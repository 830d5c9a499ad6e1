/*
 * Extends CityBean with a nullable Integer Id, held in a public field.
 */
package com.calvator.fangtoo.bean;

public class SchoolConditionModel extends CityBean {
    public Integer Id;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }
}
