package com.calvator.fangtoo.bean;

/**
 * Not Serializable; every field is primitive except Name and PayDate, so unset numbers read 0 or
 * 0.0.
 */
public class SchoolBuilding {

	public long Id;// 楼盘Id
	public String Name;// 楼盘名称
	public long TradeCount;// 在售数据
	public double HangPrice;// 平均价格

	public long IsUrgentSaleCount;// 急售房源数量
	public long IsFreeDutyCount;// 随时看房数量
	/**
	 * PayDate is a plain String; no date format is parsed or checked here.
	 */
	public String PayDate;// 交房日期
	/**
	 * A double, while RoundBuildingDist keeps distance as BigDecimal; moving a value across can
	 * lose exact decimals, as 0.1 has no exact double form.
	 */
	public double Distance;// 距离
	public long SellCount;// 月成交数量
	/**
	 * Rate and HangPrice are stored as given, with no range or unit enforced.
	 */
	public double Rate;// 降价幅度

	/**
	 * Method:楼盘id
	 * 
	 * @return the id
	 */
	public long getId() {
		return Id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		Id = id;
	}

	/**
	 * Method:楼盘名称
	 * 
	 * @return the name
	 */
	public String getName() {
		return Name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	/**
	 * Method:在售数据
	 * 
	 * @return the tradeCount
	 */
	public long getTradeCount() {
		return TradeCount;
	}

	/**
	 * @param tradeCount
	 *            the tradeCount to set
	 */
	public void setTradeCount(long tradeCount) {
		TradeCount = tradeCount;
	}

	/**
	 * Method:当前在售平均价格
	 * 
	 * @return the hangPrice
	 */
	public double getHangPrice() {
		return HangPrice;
	}

	/**
	 * @param hangPrice
	 *            the hangPrice to set
	 */
	public void setHangPrice(double hangPrice) {
		HangPrice = hangPrice;
	}

	/**
	 * Method:急售房源数量
	 * 
	 * @return the isUrgentSaleCount
	 */
	public long getIsUrgentSaleCount() {
		return IsUrgentSaleCount;
	}

	/**
	 * @param isUrgentSaleCount
	 *            the isUrgentSaleCount to set
	 */
	public void setIsUrgentSaleCount(long isUrgentSaleCount) {
		IsUrgentSaleCount = isUrgentSaleCount;
	}

	/**
	 * Method:随时看房数量
	 * 
	 * @return the isFreeDutyCount
	 */
	public long getIsFreeDutyCount() {
		return IsFreeDutyCount;
	}

	/**
	 * @param isFreeDutyCount
	 *            the isFreeDutyCount to set
	 */
	public void setIsFreeDutyCount(long isFreeDutyCount) {
		IsFreeDutyCount = isFreeDutyCount;
	}

	/**
	 * Method:交房日期
	 * 
	 * @return the payDate
	 */
	public String getPayDate() {
		return PayDate;
	}

	/**
	 * @param payDate
	 *            the payDate to set
	 */
	public void setPayDate(String payDate) {
		PayDate = payDate;
	}

	/**
	 * Method:距离
	 * 
	 * @return the distance
	 */
	public double getDistance() {
		return Distance;
	}

	/**
	 * @param distance
	 *            the distance to set
	 */
	public void setDistance(double distance) {
		Distance = distance;
	}

	/**
	 * Method:本月成交数量
	 * 
	 * @return the sellCount
	 */
	public long getSellCount() {
		return SellCount;
	}

	/**
	 * @param sellCount
	 *            the sellCount to set
	 */
	public void setSellCount(long sellCount) {
		SellCount = sellCount;
	}

	/**
	 * Method:降价幅度
	 * 
	 * @return the rate
	 */
	public double getRate() {
		return Rate;
	}

	/**
	 * @param rate
	 *            the rate to set
	 */
	public void setRate(double rate) {
		Rate = rate;
	}
}
