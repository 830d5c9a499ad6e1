package com.calvator.fangtoo.bean;

/**
 * Title: 获取周边经纪人请求入参
 */
public class RoundBrokerBean extends CityBean {

    /**
     * Every request field is boxed and reads null until set.
     */
    private static final long serialVersionUID = 1830065711051052460L;
    public Long BuildingId;
    /**
     * Limit is passed on as given; zero or negative values are not rejected here.
     */
    public Integer Limit;
    public Boolean IsExpert;
    /**
     * IsRoundFill is read through isIsRoundFill, not getIsRoundFill; code that looks for a get
     * accessor will not find one.
     */
    public Boolean IsRoundFill;
    public Integer Type;
    public Double GisLat;
    public Double GisLng;
    /**
     * @return the buildingId
     */
    public Long getBuildingId() {
        return BuildingId;
    }
    /**
     * @param buildingId the buildingId to set
     */
    public void setBuildingId(Long buildingId) {
        BuildingId = buildingId;
    }
    /**
     * @return the limit
     */
    public Integer getLimit() {
        return Limit;
    }
    /**
     * @param limit the limit to set
     */
    public void setLimit(Integer limit) {
        Limit = limit;
    }
    /**
     * @return the isExpert
     */
    public Boolean getIsExpert() {
        return IsExpert;
    }
    /**
     * @param isExpert the isExpert to set
     */
    public void setIsExpert(Boolean isExpert) {
        IsExpert = isExpert;
    }
    /**
     * @return the isRoundFill
     */
    public Boolean isIsRoundFill() {
        return IsRoundFill;
    }
    /**
     * @param isRoundFill the isRoundFill to set
     */
    public void setIsRoundFill(Boolean isRoundFill) {
        IsRoundFill = isRoundFill;
    }
    /**
     * @return the type
     */
    public Integer getType() {
        return Type;
    }
    /**
     * @param type the type to set
     */
    public void setType(Integer type) {
        Type = type;
    }
    /**
     * @return the gisLat
     */
    public Double getGisLat() {
        return GisLng;
    }
    /**
     * @param gisLat the gisLat to set
     */
    public void setGisLat(Double gisLat) {
        GisLng = gisLat;
    }
    /**
     * @return the gisLng
     */
    public Double getGisLng() {
        return GisLat;
    }
    /**
     * @param gisLng the gisLng to set
     */
    public void setGisLng(Double gisLng) {
        GisLat = gisLng;
    }
}
