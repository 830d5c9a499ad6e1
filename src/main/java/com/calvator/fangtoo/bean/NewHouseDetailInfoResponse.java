/*
 * Carries one new-house project's detail fields from a BaseResponse as public strings, with a
 * getter for each that returns its field as stored, without parsing, defaulting or trimming.
 */
package com.calvator.fangtoo.bean;

/**
 * Project facts of one new house (楼盘详情). Every value is text as sent; areaCovered and
 * builtUpArea hold numbers that callers parse.
 */
public class NewHouseDetailInfoResponse extends BaseResponse {
    /**
     * The fields are public and non-final, so they can be set directly; the getters add no checks,
     * and a field that is never set reads as null through them.
     */
    public String developers;//开发商
    public String salesOffices;//售楼处
    public String address;
    public String propertyType;//物业类型
    public String propertyCompany;//物业公司
    public String propertyFeeYears;//物业费
    public String propertyRightYears;//产权年限
    public String renovation;//装修情况
    public String volumeRatio;//容积率
    public String greeningRate;//绿化率
    public String householderCount;//规划户数
    public String parkingSpacesCount;//车位数
    public String waterElectric;//水电
    public String heatingMode;//供暖方式
    public String buildingType;//建筑类型
    /**
     * Kept as text with no numeric check here, so an empty or non-numeric value reaches the caller
     * unchanged and the caller must handle it when parsing.
     */
    public String areaCovered;//占地面积
    public String builtUpArea;//建筑面积
    public String licence;//预售许可证
    public String disclaimer;//免责声明

    public String getDevelopers() {
        return developers;
    }

    public String getSalesOffices() {
        return salesOffices;
    }

    public String getAddress() {
        return address;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public String getPropertyFeeYears() {
        return propertyFeeYears;
    }

    public String getPropertyRightYears() {
        return propertyRightYears;
    }

    public String getRenovation() {
        return renovation;
    }

    public String getVolumeRatio() {
        return volumeRatio;
    }

    public String getGreeningRate() {
        return greeningRate;
    }

    public String getHouseholderCount() {
        return householderCount;
    }

    public String getParkingSpacesCount() {
        return parkingSpacesCount;
    }

    public String getWaterElectric() {
        return waterElectric;
    }

    public String getHeatingMode() {
        return heatingMode;
    }

    public String getBuildingType() {
        return buildingType;
    }

    /**
     * Returns the raw text; a caller that parses it must handle null, empty or non-numeric values
     * itself.
     */
    public String getAreaCovered() {
        return areaCovered;
    }

    public String getBuiltUpArea() {
        return builtUpArea;
    }

    public String getLicence() {
        return licence;
    }

    public String getDisclaimer() {
        return disclaimer;
    }
}
