/*
 * Extends SubwayLineBean with one nullable Long Id held in a public field.
 */
package com.calvator.fangtoo.bean;

public class SingleSubwayLineBean extends  SubwayLineBean {

    public Long Id;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }
}
