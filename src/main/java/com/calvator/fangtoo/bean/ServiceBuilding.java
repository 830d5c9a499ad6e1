/*
 * One building entry with an Id and a Name, kept in SimpleResult's ServiceBuildings list and
 * Serializable with a fixed serialVersionUID.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class ServiceBuilding implements Serializable{

    private static final long serialVersionUID = 399885080627714359L;
    public Long Id;

    public String Name;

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
}
