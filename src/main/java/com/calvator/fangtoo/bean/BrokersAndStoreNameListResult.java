/*
 * BaseResponse subclass carrying a list of broker and store name entries along with TotalCount and
 * TotalPage. Its fields have package access, so other packages reach them only through the
 * accessors.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

//经纪人以及所在连锁店
public class BrokersAndStoreNameListResult extends BaseResponse {

	 ArrayList<BrokersAndStoreName> BrokersAndStoreNameList;
	 /**
	  * These are primitive ints, so both read 0 when never set.
	  */
	 int TotalCount;
	 int TotalPage;
	public ArrayList<BrokersAndStoreName> getBrokersAndStoreNameList() {
		return BrokersAndStoreNameList;
	}
	public void setBrokersAndStoreNameList(
			ArrayList<BrokersAndStoreName> brokersAndStoreNameList) {
		BrokersAndStoreNameList = brokersAndStoreNameList;
	}
	public int getTotalCount() {
		return TotalCount;
	}
	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}
	public int getTotalPage() {
		return TotalPage;
	}
	public void setTotalPage(int totalPage) {
		TotalPage = totalPage;
	}
	/**
	 * This type is static nested, so entries can be created without an enclosing result; BrokerId
	 * here is an int, unlike the Long ids in the other beans.
	 */
	public static class BrokersAndStoreName implements Serializable{
		int BrokerId;
		String BrokerName;
		String StoreName;
		public int getBrokerId() {
			return BrokerId;
		}
		public void setBrokerId(int brokerId) {
			BrokerId = brokerId;
		}
		public String getBrokerName() {
			return BrokerName;
		}
		public void setBrokerName(String brokerName) {
			BrokerName = brokerName;
		}
		public String getStoreName() {
			return StoreName;
		}
		public void setStoreName(String storeName) {
			StoreName = storeName;
		}
		
		
	}
}
