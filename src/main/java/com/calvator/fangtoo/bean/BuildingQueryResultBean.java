/*
 * Returns a page of matching buildings, each with an id, a name, an address and two coordinate
 * pairs, on top of PageResultBean paging. Building is a non-static inner class, so each instance
 * is tied to an enclosing BuildingQueryResultBean and must be created from one.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BuildingQueryResultBean extends PageResultBean {

    private static final long serialVersionUID = -996227447676357961L;
    public ArrayList<Building> Buildings;

    public ArrayList<Building> getBuildings() {
        return Buildings;
    }

    public void setBuildings(ArrayList<Building> buildings) {
        Buildings = buildings;
    }

    /**
     * Within this file the name Building means this inner class, so the Buildings list holds these
     * entries and not the package-level Building used by BuildingListResult. Because the class is
     * non-static, it is created with outer.new Building() or from inside an outer instance.
     */
    public class Building implements Serializable {

        public long Id;
        public String Name;
        public String Address;
        public double GisLng;

        // The longitude accessors read and write the BLng field, and the latitude ones the BLat field.
        public Double getBLng() {
            return BLng;
        }

        /**
         * The parameter named BLat goes into the BLng field, which getBLng() returns.
         */
        public void setBLng(Double BLat) {
            this.BLng = BLat;
        }

        public Double getBLat() {
            return BLat;
        }

        /**
         * Here the parameter named BLng is stored in BLat, the field that getBLat() returns.
         */
        public void setBLat(Double BLng) {
            this.BLat = BLng;
        }

        public double GisLat;
        /**
         * BLng and BLat are Double wrappers, so their getters return null when unset, unlike the
         * primitive GisLat and GisLng, which read 0.0.
         */
        private Double BLng;
        private Double BLat;

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public double getGisLat() {
            return GisLat;
        }

        public void setGisLat(double gisLat) {
            GisLat = gisLat;
        }

        public double getGisLng() {
            return GisLng;
        }

        public void setGisLng(double gisLng) {
            GisLng = gisLng;
        }
    }
}
