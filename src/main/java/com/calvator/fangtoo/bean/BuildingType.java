/*
 * Pairs a Long id with a name for one building type. BuildingTypesResult delivers these entries as
 * a list.
 */
package com.calvator.fangtoo.bean;

public class BuildingType {

    public String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Long Id;

}
