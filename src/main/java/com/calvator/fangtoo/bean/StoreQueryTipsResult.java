/*
 * Response payload carrying a list of store suggestions on top of the BaseResponse fields. Each
 * suggestion holds an id, a name, a latitude/longitude pair and a distance.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreQueryTipsResult extends BaseResponse {
	ArrayList<StoreQueryTips> TipsList;

	public ArrayList<StoreQueryTips> getTipsList() {
		return TipsList;
	}

	public void setTipsList(ArrayList<StoreQueryTips> tipsList) {
		TipsList = tipsList;
	}

	/**
	 * Static nested class, so a suggestion can be built without an enclosing result.
	 */
	public static class StoreQueryTips implements Serializable {
		String StoreId;
		String StoreName;
		Double BLat;
		Double BLng;
		/**
		 * Dist is public with no getter or setter, so it is read and written directly, and the
		 * distance stays text rather than a number.
		 */
		public String Dist;

		public String getStoreId() {
			return StoreId;
		}

		public void setStoreId(String storeId) {
			StoreId = storeId;
		}

		public String getStoreName() {
			return StoreName;
		}

		public void setStoreName(String storeName) {
			StoreName = storeName;
		}

		public Double getBLat() {
			return BLat;
		}

		public void setBLat(Double bLat) {
			BLat = bLat;
		}

		public Double getBLng() {
			return BLng;
		}

		public void setBLng(Double bLng) {
			BLng = bLng;
		}

	}
}
