/*
 * Holds three float values, Price, Area and Age, which HouseVersion reaches through its Trade
 * field; every accessor passes its value straight through.
 */
package com.calvator.fangtoo.bean.DataVersion;

public class TradeVersion {
		public float Price;
		public float Area;
		public float Age;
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
		public float getAge() {
			return Age;
		}
		public void setAge(float age) {
			Age = age;
		}

}
