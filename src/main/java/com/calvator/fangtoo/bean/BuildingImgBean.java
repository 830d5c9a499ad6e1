/*
 * Extends CityListBean with the id of an image query and two optional flags.
 */
package com.calvator.fangtoo.bean;

public class BuildingImgBean extends CityListBean {

    private static final long serialVersionUID = 2803383657683679533L;
    public Long Id;
    /**
     * Boolean wrappers: null leaves a flag unset, which is different from false. The getters
     * return the wrapper, so unboxing a null value throws.
     */
    public Boolean IsRoomType;
    public Boolean IsBetter;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public Boolean getIsRoomType() {
        return IsRoomType;
    }

    public void setIsRoomType(Boolean isRoomType) {
        IsRoomType = isRoomType;
    }

    public Boolean getIsBetter() {
        return IsBetter;
    }

    public void setIsBetter(Boolean isBetter) {
        IsBetter = isBetter;
    }

}
