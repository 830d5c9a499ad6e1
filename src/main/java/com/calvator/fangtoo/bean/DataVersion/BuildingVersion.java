/*
 * Holds two float values, HouseType and Price, as public fields that the getters and setters read
 * and write directly.
 */
package com.calvator.fangtoo.bean.DataVersion;

public class BuildingVersion {
		public float HouseType;
		public float Price;
		public float getHouseType() {
			return HouseType;
		}
		public void setHouseType(float houseType) {
			HouseType = houseType;
		}
		public float getPrice() {
			return Price;
		}
		public void setPrice(float price) {
			Price = price;
		}
}
