package com.calvator.fangtoo.bean;

/**
 * Title: 获取周边包括附近人点的请求入参实体类
 */
public class RoundBean extends CityBean{

    /**
     * Boxed Doubles, null until set; callers unboxing Lat or Lng must check for null first.
     */
    public Double Lat;
    public Double Lng;
    /**
     * A null IsGisCoord is distinct from false; using it directly in a condition throws
     * NullPointerException when null.
     */
    public Boolean IsGisCoord;
    /**
     * Dist and Direction are stored as given; no range is enforced here.
     */
    public Integer Dist;
    public Integer Direction;

    /**
     * @return the lat
     */
    public Double getLat() {
        return Lat;
    }

    /**
     * @param lat the lat to set
     */
    public void setLat(Double lat) {
        Lat = lat;
    }

    /**
     * @return the lng
     */
    public Double getLng() {
        return Lng;
    }

    /**
     * @param lng the lng to set
     */
    public void setLng(Double lng) {
        Lng = lng;
    }

    /**
     * @return the isGisCoord
     */
    public Boolean getIsGisCoord() {
        return IsGisCoord;
    }

    /**
     * @param isGisCoord the isGisCoord to set
     */
    public void setIsGisCoord(Boolean isGisCoord) {
        IsGisCoord = isGisCoord;
    }

    /**
     * @return the dist
     */
    public Integer getDist() {
        return Dist;
    }

    /**
     * @param dist the dist to set
     */
    public void setDist(Integer dist) {
        Dist = dist;
    }

    /**
     * @return the direction
     */
    public Integer getDirection() {
        return Direction;
    }

    /**
     * @param direction the direction to set
     */
    public void setDirection(Integer direction) {
        Direction = direction;
    }

}
