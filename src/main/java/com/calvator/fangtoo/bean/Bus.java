/*
 * Describes one bus line by its id and name, and keeps its direction both as a Long code and as a
 * separate name string. Nothing ties the two direction fields together, so setting one leaves the
 * other as it was.
 */
package com.calvator.fangtoo.bean;

public class Bus {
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

    public Long getLineDirection() {
        return LineDirection;
    }

    public void setLineDirection(Long lineDirection) {
        LineDirection = lineDirection;
    }

    public String getLineDirectionName() {
        return LineDirectionName;
    }

    public void setLineDirectionName(String lineDirectionName) {
        LineDirectionName = lineDirectionName;
    }

    public Long Id;
    public Long LineDirection;
    public String LineDirectionName;

}
