/*
 * One school type entry listed by SchoolTypeResult, with an Id, a Name and a default flag.
 */
package com.calvator.fangtoo.bean;

public class SchoolType {
    public Long Id;

    public String Name;

    /**
     * Unlike Id and Name this field is private, so it is reached only through its accessors, and
     * it may be null.
     */
    private Boolean IsDefault;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(Boolean aDefault) {
        IsDefault = aDefault;
    }
}
