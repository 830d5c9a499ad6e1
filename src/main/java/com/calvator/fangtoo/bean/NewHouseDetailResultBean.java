/*
 * New-house detail response with public fields for listing text, location, pricing, sale state,
 * images and a list of BorkerBean contacts. The lng and lat coordinates are strings, not numbers.
 * Only imgUrls has accessors, and every other field is read and written directly.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.List;

public class NewHouseDetailResultBean extends BaseResponse implements Serializable {
    public long id;
    public String newsTitle;
    public String newsContent;
    public String newsPublishDate;
    public String name;
    public String type;
    public List<BorkerBean> borker;
    public String linkTel;
    public String lng;
    public String lat;
    public String description;
    public String address;
    public String deveploer;//开发商
    public String boardName;
    public String regionName;
    public String avePrice;
    public String priceUnit;
    public String managerFee;//物业费
    public String managerName;
    public String saleAddress;
    public String tags;//特点
    public String proRightYears;//产权年限
    public String aliasName;
    public String recentlyOpen;
    public String recentlySubmitted;
    public int state;//销售状态
    public List<NewHouseImg> imgUrls;
    public long custId;

    /**
     * Static nested Serializable contact entry holding a name and a telephone string; being
     * static, it is created without an outer instance.
     */
    public static class BorkerBean implements Serializable {
        public String borkerName;
        public String tel;
    }

    public List<NewHouseImg> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<NewHouseImg> imgUrls) {
        this.imgUrls = imgUrls;
    }
}
