package com.calvator.fangtoo.bean;

/**
 * Name and Id pair. Id is a boxed Integer, so it stays null until set rather than defaulting to 0.
 */
public class NewStatus {

    public String Name;
    public Integer Id;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

}
