/*
 * Holds four float values, DeliveryDate, NewStatus, Price and Area, which HouseVersion reaches
 * through its New field. DeliveryDate is a float like the others, so no date parsing or formatting
 * happens here.
 */
package com.calvator.fangtoo.bean.DataVersion;

public class NewVersion {
		public float DeliveryDate;
		public float NewStatus;
		public float Price;
		public float Area;
		public float getDeliveryDate() {
			return DeliveryDate;
		}
		public void setDeliveryDate(float deliveryDate) {
			DeliveryDate = deliveryDate;
		}
		public float getNewStatus() {
			return NewStatus;
		}
		public void setNewStatus(float newStatus) {
			NewStatus = newStatus;
		}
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

}
