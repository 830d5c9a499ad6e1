/*
 * New-house detail response that extends HouseDetailResultBean with sale flags, a fee, project and
 * developer text, a HangPriceChart and recommended houses. Unlike LeaseDetailResultBean, every
 * flag getter here returns the nullable Boolean as stored, so callers must check for null before
 * unboxing. All fields are public, so direct reads and getters always agree.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class NewDetailResultBean extends HouseDetailResultBean {
	private static final long serialVersionUID = 1314930279501590476L;
	public Boolean IsTaxless;// 是否免税
	public Boolean IsSchoolHouse;// 是否学区房
	public Boolean IsUrgentSale;// 是否急售
	public Boolean IsHot;// 是否热卖

	/**
	 * Double wrapper, so an absent value stays null rather than 0.
	 */
	public Double FixManagePrice;
	/**
	 * Dates such as DeliveryDate and ActiveDate are plain strings like the other text fields, so
	 * no date parsing happens in this class.
	 */
	public String MatialComp;// 装修标准
	public String ProjectArea;// 占地面积
	public String DeliveryDate;// 交房时间
	public String ActiveDate;// 开盘时间
	public String DevelopCompany;// 开发商
	public String HouseLife;// 产权年限
	public String NewHouseType;
	public String HouseNo;
	/**
	 * Chart object carried as received; it is null when never set.
	 */
	public HangPriceChart HangChart;
	public ArrayList<RecommendHouse> RecommentList;

	public Boolean getIsTaxless() {
		return IsTaxless;
	}

	public void setIsTaxless(Boolean isTaxless) {
		IsTaxless = isTaxless;
	}

	/**
	 * Returns null when unset, whereas LeaseDetailResultBean.getIsSchoolHouse turns null into
	 * false.
	 */
	public Boolean getIsSchoolHouse() {
		return IsSchoolHouse;
	}

	public void setIsSchoolHouse(Boolean isSchoolHouse) {
		IsSchoolHouse = isSchoolHouse;
	}

	public Boolean getIsUrgentSale() {
		return IsUrgentSale;
	}

	public void setIsUrgentSale(Boolean isUrgentSale) {
		IsUrgentSale = isUrgentSale;
	}

	public Boolean getIsHot() {
		return IsHot;
	}

	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}

	public Double getFixManagePrice() {
		return FixManagePrice;
	}

	public void setFixManagePrice(Double fixManagePrice) {
		FixManagePrice = fixManagePrice;
	}

	public String getMatialComp() {
		return MatialComp;
	}

	public void setMatialComp(String matialComp) {
		MatialComp = matialComp;
	}

	public String getDeliveryDate() {
		return DeliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		DeliveryDate = deliveryDate;
	}

	public String getNewHouseType() {
		return NewHouseType;
	}

	public void setNewHouseType(String newHouseType) {
		NewHouseType = newHouseType;
	}

	public String getHouseNo() {
		return HouseNo;
	}

	public void setHouseNo(String houseNo) {
		HouseNo = houseNo;
	}

	public HangPriceChart getHangChart() {
		return HangChart;
	}

	public void setHangChart(HangPriceChart hangChart) {
		HangChart = hangChart;
	}

	public ArrayList<RecommendHouse> getRecommentList() {
		return RecommentList;
	}

	public void setRecommentList(ArrayList<RecommendHouse> recommentList) {
		RecommentList = recommentList;
	}

	public String getProjectArea() {
		return ProjectArea;
	}

	public void setProjectArea(String projectArea) {
		ProjectArea = projectArea;
	}

	public String getDevelopCompany() {
		return DevelopCompany;
	}

	public void setDevelopCompany(String developCompany) {
		DevelopCompany = developCompany;
	}

	public String getHouseLife() {
		return HouseLife;
	}

	public void setHouseLife(String houseLife) {
		HouseLife = houseLife;
	}

	public String getActiveDate() {
		return ActiveDate;
	}

	public void setActiveDate(String activeDate) {
		ActiveDate = activeDate;
	}
}
