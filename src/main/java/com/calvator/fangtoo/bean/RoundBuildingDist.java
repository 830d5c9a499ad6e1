package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Title: 周边新房类
 */
public class RoundBuildingDist implements Serializable{

    public Long Id;//楼盘id
    public String Name;//楼盘名称
    /**
     * BigDecimal equals also compares scale: 1.0 and 1.00 are not equal, while compareTo returns
     * 0, so compare distances with compareTo.
     */
    public BigDecimal Dist;//距离
    /**
     * Method:  返回楼盘id
     * @return Id
     */
    public Long getId() {
        return Id;
    }
    /**
     * Method:  设置楼盘id
     * @param id
     */
    public void setId(Long id) {
        Id = id;
    }
    /**
     * Method:  返回楼盘名称
     * @return Name
     */
    public String getName() {
        return Name;
    }
    /**
     * Method:  设置楼盘名称
     * @param name
     */
    public void setName(String name) {
        Name = name;
    }
    /**
     * Method:  返回距离
     * @return Dist
     */
    public BigDecimal getDist() {
        return Dist;
    }
    /**
     * Method:  设置距离
     * @param dist
     */
    public void setDist(BigDecimal dist) {
        Dist = dist;
    }
    


}
