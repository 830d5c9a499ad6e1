package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * Title: 楼栋详情类
 */
public class RoundBuilding implements Serializable {

    /**
     * Serializable without an explicit serialVersionUID, so the JVM derives one from the class
     * shape and any member change alters it.
     */
    public Long Id;//楼栋id
    
    public String Photo;
    
    public String RegionName;//区域名称
    
    public String Name;//楼栋名称
    
    /**
     * Primitive doubles default to 0.0, so an unset average price or rate reads as zero, not
     * missing.
     */
    public double PriceAvg;//正在出售平均价格
    
    public double Rate;//平均降价率
    /**
     * Method:  返回楼栋id
     * @return Id
     */
    public Long getId() {
        return Id;
    }
    /**
     * Method:  设置楼栋id
     * @param id
     */
    public void setId(Long id) {
        Id = id;
    }
    /**
     * Method:  返回楼栋图片地址
     * @return Photo
     */
    public String getPhoto() {
        return Photo;
    }
    /**
     * Method:  设置楼栋图片地址
     * @param photo
     */
    public void setPhoto(String photo) {
        Photo = photo;
    }
    /**
     * Method:  返回所在区域名字
     * @return RegionName
     */
    public String getRegionName() {
        return RegionName;
    }
    /**
     * Method:  设置所在区域名字
     * @param regionName
     */
    public void setRegionName(String regionName) {
        RegionName = regionName;
    }
    /**
     * Method:  返回楼栋名字
     * @return Name
     */
    public String getName() {
        return Name;
    }
    /**
     * Method:  设置楼栋名字
     * @param name
     */
    public void setName(String name) {
        Name = name;
    }
    /**
     * Method:  返回正在出售平均价格
     * @return PriceAvg
     */
    public double getPriceAvg() {
        return PriceAvg;
    }
    /**
     * Method:  设置正在出售平均价格
     * @param priceAvg
     */
    public void setPriceAvg(double priceAvg) {
        PriceAvg = priceAvg;
    }
    /**
     * Method:  返回平均降价率
     * @return Rate
     */
    public double getRate() {
        return Rate;
    }
    /**
     * Method:  设置平均降价率
     * @param rate
     */
    public void setRate(double rate) {
        Rate = rate;
    }
}
