/*
 * Extends HousePriceBean with four Boolean switches: IsGetCount, IsGetRegionPrice,
 * IsGetRecommendTrade and IsGetRank. They are wrappers, so each is null until set, and a caller
 * that unboxes one must handle null.
 */
package com.calvator.fangtoo.bean;

public class DefaultBean extends HousePriceBean {

    private static final long serialVersionUID = 2173941015177213850L;

    /**
     * 记录浏览数量
     */
    public Boolean IsGetCount;

    /**
     * 获取区域均价
     */
    public Boolean IsGetRegionPrice;

    /**
     * 获取推荐热盘
     */
    public Boolean IsGetRecommendTrade;

    public Boolean getIsGetRank() {
        return IsGetRank;
    }

    public void setIsGetRank(Boolean isGetRank) {
        IsGetRank = isGetRank;
    }

    /**
     * 获取浏览排行
     */
    public Boolean IsGetRank;

    /**
     * isIsGetCount and getIsGetCount read the same field, as do the is/get pairs for
     * IsGetRegionPrice and IsGetRecommendTrade; IsGetRank has only the get form.
     */
    public Boolean isIsGetCount() {
        return IsGetCount;
    }

    public void setIsGetCount(Boolean isGetCount) {
        IsGetCount = isGetCount;
    }

    public Boolean isIsGetRegionPrice() {
        return IsGetRegionPrice;
    }

    public void setIsGetRegionPrice(Boolean isGetRegionPrice) {
        IsGetRegionPrice = isGetRegionPrice;
    }

    public Boolean isIsGetRecommendTrade() {
        return IsGetRecommendTrade;
    }

    public void setIsGetRecommendTrade(Boolean isGetRecommendTrade) {
        IsGetRecommendTrade = isGetRecommendTrade;
    }

    public Boolean getIsGetCount() {
        return IsGetCount;
    }

    public Boolean getIsGetRegionPrice() {
        return IsGetRegionPrice;
    }

    public Boolean getIsGetRecommendTrade() {
        return IsGetRecommendTrade;
    }

}
