package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * Title: 区域价格类，区域列表中元素对象类型
 */
public class RegionPrice implements Serializable{

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6508618261367693017L;
    public String RegionCode;
    public String RegionName;
    /**
     * Float keeps about seven significant digits, so an average of 12345678.9 is stored as
     * 12345679.0.
     */
    public float HangPriceAvg;
    public float HangPriceAvgGrowth;
    /**
     * Primitive counts default to 0, so an unset count cannot be told apart from a real zero.
     */
    public long TradeCount;
    public long LeaseCount;
    /**
     * Method:  获取区域代码
     * @return the regionCode
     */
    public String getRegionCode() {
        return RegionCode;
    }
    /**
     * @param regionCode the regionCode to set
     */
    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }
    /**
     * Method:  获取区域名称
     * @return the regionName
     */
    public String getRegionName() {
        return RegionName;
    }
    /**
     * @param regionName the regionName to set
     */
    public void setRegionName(String regionName) {
        RegionName = regionName;
    }
    /**
     * Method:  获取挂牌均价
     * @return the hangPriceAvg
     */
    public float getHangPriceAvg() {
        return HangPriceAvg;
    }
    /**
     * @param hangPriceAvg the hangPriceAvg to set
     */
    public void setHangPriceAvg(float hangPriceAvg) {
        HangPriceAvg = hangPriceAvg;
    }
    /**
     * Method:  获取挂牌均价增长率
     * @return the hangPriceAvgGrowth
     */
    public float getHangPriceAvgGrowth() {
        return HangPriceAvgGrowth;
    }
    /**
     * @param hangPriceAvgGrowth the hangPriceAvgGrowth to set
     */
    public void setHangPriceAvgGrowth(float hangPriceAvgGrowth) {
        HangPriceAvgGrowth = hangPriceAvgGrowth;
    }
    /**
     * @return the tradeCount
     */
    public long getTradeCount() {
        return TradeCount;
    }
    /**
     * @param tradeCount the tradeCount to set
     */
    public void setTradeCount(long tradeCount) {
        TradeCount = tradeCount;
    }
    /**
     * @return the leaseCount
     */
    public long getLeaseCount() {
        return LeaseCount;
    }
    /**
     * @param leaseCount the leaseCount to set
     */
    public void setLeaseCount(long leaseCount) {
        LeaseCount = leaseCount;
    }
    
    
}
