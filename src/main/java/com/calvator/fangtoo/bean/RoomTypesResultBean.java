package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class RoomTypesResultBean extends BaseResponse {

    /**
     * Null until set; the getter returns this list itself, so changes by callers show here.
     */
    public ArrayList<RoomType> RoomTypes;

    /**
     * @return the roomTypes
     */
    public ArrayList<RoomType> getRoomTypes() {
        return RoomTypes;
    }

    /**
     * @param roomTypes the roomTypes to set
     */
    public void setRoomTypes(ArrayList<RoomType> roomTypes) {
        RoomTypes = roomTypes;
    }


}
