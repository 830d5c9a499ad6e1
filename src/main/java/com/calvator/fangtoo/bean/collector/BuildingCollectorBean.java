/*
 * Extends BaserCollectorBean with a nested building record, BuildingInfo, and a CustId. The nested
 * static class uses the same fields as Building, except for BirthYear and NewId.
 */
package com.calvator.fangtoo.bean.collector;

public class BuildingCollectorBean extends BaserCollectorBean {

	private static final long serialVersionUID = -476090146654747771L;
	/**
	 * The nested record has only public fields and no accessors, so callers read and write those
	 * fields directly.
	 */
	public static class BuildingCollectorBeanBuilding {
		public long Id;
		public String RegionName;
		public String BoardName;
		public String BuildingName;
		public String Photo;
		public Double BuildAvgPrice;
		public Double HangRate;
		public long LeaseCount;
		public long TradeCount;
	}

	public BuildingCollectorBeanBuilding BuildingInfo;
	/**
	 * CustId has package-private access, so code outside this package must use getCustId and
	 * setCustId; it defaults to 0.
	 */
	int CustId;

	public int getCustId() {
		return CustId;
	}

	public void setCustId(int custId) {
		CustId = custId;
	}

	public BuildingCollectorBeanBuilding getBuildingInfo() {
		return BuildingInfo;
	}

	public void setBuildingInfo(BuildingCollectorBeanBuilding buildingInfo) {
		BuildingInfo = buildingInfo;
	}

}
