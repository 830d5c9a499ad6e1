/*
 * Map count entry built on BaseMapCount, holding a region name and code, a long count and a
 * GisPosition centre, each public with a getter and setter. Count reads 0 until set, while
 * CenterPos stays null.
 */
package com.calvator.fangtoo.bean;

public class RegionCount extends BaseMapCount {

    public String Name;
    public String Code;
    public long Count;
    public GisPosition CenterPos;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public long getCount() {
        return Count;
    }

    public void setCount(long count) {
        Count = count;
    }

    public GisPosition getCenterPos() {
        return CenterPos;
    }

    public void setCenterPos(GisPosition centerPos) {
        CenterPos = centerPos;
    }

}
