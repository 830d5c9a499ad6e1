/*
 * Builds a station query on top of CityBean from a line id, a direction and a flag named
 * IsWithCoord. All three are wrappers, so null leaves a parameter unset.
 */
package com.calvator.fangtoo.bean;

public class BusStationBean extends CityBean {

    private static final long serialVersionUID = 6421977005506679437L;
    public Long LineId;
    public Integer Direction;
    public Boolean IsWithCoord;

    public Long getLineId() {
        return LineId;
    }

    public void setLineId(Long lineId) {
        LineId = lineId;
    }


    public Integer getDirection() {
        return Direction;
    }

    public void setDirection(Integer direction) {
        Direction = direction;
    }

    public Boolean getIsWithCoord() {
        return IsWithCoord;
    }

    public void setIsWithCoord(Boolean isWithCoord) {
        IsWithCoord = isWithCoord;
    }

}
