package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Layouts (户型) of one new house, grouped by category.
 */
public class NewHouseLayoutResult extends BaseResponse {

    /**
     * Null until assigned.
     */
    public ArrayList<ClassifiedLayout> data;

    public ArrayList<ClassifiedLayout> getData() {
        return data;
    }

    /**
     * One layout category, e.g. "二室", with its layouts; count is the number of layouts.
     */
    public static class ClassifiedLayout implements Serializable {
        private static final long serialVersionUID = 4903278135661340924L;

        public String name;
        public int count;
        public ArrayList<Layouts> layouts;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public ArrayList<Layouts> getLayouts() {
            return layouts;
        }
    }

    /**
     * One layout. Serializable because the list goes through an Intent. status: 0 待售, 1 在售,
     * 2 售完. avgPrice is 元/㎡ and totalPrice 元 per unit; 0 means not priced yet.
     */
    public static class Layouts implements Serializable {
        private static final long serialVersionUID = -7708845216423917512L;

        public String name;
        public String imgUrl;
        public int status;
        public int bedroom;
        public int livingroom;
        public int toilet;
        public int area;
        public int avgPrice;
        public int totalPrice;
        public String description;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getStatus() {
            return status;
        }

        public int getBedroom() {
            return bedroom;
        }

        public int getLivingroom() {
            return livingroom;
        }

        public int getToilet() {
            return toilet;
        }

        public int getArea() {
            return area;
        }

        public int getAvgPrice() {
            return avgPrice;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public String getDescription() {
            return description;
        }
    }
}
