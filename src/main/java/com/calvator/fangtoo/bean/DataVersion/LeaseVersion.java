/*
 * Holds three float values, Price, Area and Rentway, which HouseVersion reaches through its Lease
 * field; every accessor passes its value straight through.
 */
package com.calvator.fangtoo.bean.DataVersion;

public class LeaseVersion {
		public float Price;
		public float Area;
		public float Rentway;
		public float getPrice() {
			return Price;
		}
		public void setPrice(float price) {
			Price = price;
		}
		public float getArea() {
			return Area;
		}
		public void setArea(float area) {
			Area = area;
		}
		public float getRentway() {
			return Rentway;
		}
		public void setRentway(float rentway) {
			Rentway = rentway;
		}
}
