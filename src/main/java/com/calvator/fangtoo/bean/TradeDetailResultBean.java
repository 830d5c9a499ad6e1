/*
 * Response for the detail page of a house on sale, extending HouseDetailResultBean with listing
 * flags, exchange records, price and broker figures, nearby recommendations, a price chart and a
 * nested building profile. Flags held in private fields (IsOnly, IsFullFive, HasKey, IsExclusive,
 * HasParking, HasSubway) are read through getters that turn null into false. The public flags come
 * back as raw Boolean and may be null. TradeBuilding is an inner class, so each building profile
 * is tied to the response that creates it.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *TradeDetailResultBean
 */
public class TradeDetailResultBean extends HouseDetailResultBean {

	private static final long serialVersionUID = 3677953623534754482L;
	
	private Boolean IsOnly;
	
	private Boolean IsFullFive;
	
	private Boolean HasKey;
	
	private Boolean IsExclusive;
	
	private Boolean HasParking;
	
	private Boolean HasSubway;
	
	/**
	 * Starts as an empty list, so getExchanges returns a list with no entries rather than null
	 * when none arrive; setExchanges can still replace it with null.
	 */
	private ArrayList<Exchange> Exchanges = new ArrayList<Exchange>();
	
	/**
	 * Primitive float, so a missing average reads as 0.0 and can't be told apart from a real zero.
	 */
	private float TradeExPriceAvg;
	
	//免税
	public Boolean IsTaxless;
	
	//是否学区房
	public Boolean IsSchoolHouse;
	
	//是否急售
	public Boolean IsUrgentSale;
	
	//是否热门
	public Boolean IsHot;
	
	//交易数
	public Integer TradeAcount;
	
	//附近推荐房源
	public ArrayList<RecommendHouse> RecommentList;
	
	//整栋价格走势图
	public HangPriceChart HangChart;
	
	//学区Ids，半角，分割
	public String SchoolIds;
	
	//是否新房
	public Boolean IsNew;
	
	//楼盘详情
	public TradeBuilding BuildingInfo;
	
	/**
	 * Has no access modifier, so code outside this package reaches it only through the accessors;
	 * it reads 0 when unset.
	 */
	int BrokerSeeCount;
	
	private String TimeInterval;
	
	public int getBrokerSeeCount() {
		return BrokerSeeCount;
	}

	public void setBrokerSeeCount(int brokerSeeCount) {
		BrokerSeeCount = brokerSeeCount;
	}

	public String getTimeInterval() {
		return TimeInterval;
	}

	public void setTimeInterval(String timeInterval) {
		TimeInterval = timeInterval;
	}

	public float getTradeExPriceAvg() {
		return TradeExPriceAvg;
	}

	public void setTradeExPriceAvg(float tradeExPriceAvg) {
		TradeExPriceAvg = tradeExPriceAvg;
	}

	/**
	 * Returns false for a null flag instead of letting unboxing throw; the five getters below use
	 * the same pattern for the other private flags.
	 */
	public boolean getIsOnly() {
		return IsOnly == null ? false : IsOnly;
	}

	public void setIsOnly(Boolean isOnly) {
		IsOnly = isOnly;
	}

	public boolean getIsFullFive() {
		return IsFullFive == null ? false : IsFullFive;
	}

	public void setIsFullFive(Boolean isFullFive) {
		IsFullFive = isFullFive;
	}

	public boolean getHasKey() {
		return HasKey == null ? false : HasKey;
	}

	public void setHasKey(Boolean hasKey) {
		HasKey = hasKey;
	}

	public boolean getIsExclusive() {
		return IsExclusive == null ? false : IsExclusive;
	}

	public void setIsExclusive(Boolean isExclusive) {
		IsExclusive = isExclusive;
	}

	public boolean getHasParking() {
		return HasParking == null ? false : HasParking;
	}

	public void setHasParking(Boolean hasParking) {
		HasParking = hasParking;
	}

	public boolean getHasSubway() {
		return HasSubway == null ? false : HasSubway;
	}

	public void setHasSubway(Boolean hasSubway) {
		HasSubway = hasSubway;
	}

	public ArrayList<Exchange> getExchanges() {
		return Exchanges;
	}

	public void setExchanges(ArrayList<Exchange> exchanges) {
		Exchanges = exchanges;
	}

	public Boolean getIsTaxless() {
		return IsTaxless;
	}

	public void setIsTaxless(Boolean isTaxless) {
		IsTaxless = isTaxless;
	}

	/**
	 * Unlike Trade.getIsSchoolHouse, this getter passes null through, so callers must check for
	 * null before unboxing.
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

	/**
	 * Returns the Integer as stored, so an absent count is null, not zero.
	 */
	public Integer getTradeAcount() {
		return TradeAcount;
	}

	public void setTradeAcount(Integer tradeAcount) {
		TradeAcount = tradeAcount;
	}

	public ArrayList<RecommendHouse> getRecommentList() {
		return RecommentList;
	}

	public void setRecommentList(ArrayList<RecommendHouse> recommentList) {
		RecommentList = recommentList;
	}

	public HangPriceChart getHangChart() {
		return HangChart;
	}

	public void setHangChart(HangPriceChart hangChart) {
		HangChart = hangChart;
	}

	/**
	 * Returned as raw text; callers split it on the comma themselves, so "3,17" gives ids 3 and
	 * 17.
	 */
	public String getSchoolIds() {
		return SchoolIds;
	}

	public void setSchoolIds(String schoolIds) {
		SchoolIds = schoolIds;
	}

	public Boolean getIsNew() {
		return IsNew;
	}

	public void setIsNew(Boolean isNew) {
		IsNew = isNew;
	}

	public TradeBuilding getBuildingInfo() {
		return BuildingInfo;
	}

	public void setBuildingInfo(TradeBuilding buildingInfo) {
		BuildingInfo = buildingInfo;
	}

	/**
	 * Non-static inner class: each instance keeps a hidden reference to its enclosing
	 * TradeDetailResultBean and must be created through one. Java serialization of a TradeBuilding
	 * therefore also writes that enclosing response.
	 */
	public class TradeBuilding implements Serializable{
		public Long   Id  ;

		//楼盘名
		public String BuildingName;  

		public String RegionCode;//区县代码

		public String BuildingType; //建筑类别

		public String Address;//楼盘地址

		//建筑年代 2004
		public String BirthYear;                 

		//建筑面积                                
		public String BuildingSize;              

		//总户数                                   
		public Long TotalHouse;                  

		//区县名
		public String RegionName;                

		//物业公司
		public String CompanyName;               

		//建筑材料
		public String MatialComp;                

		//容积率
		public String VolumeRate;                

		//绿化率                                   
		public String GreenRate;   
		
		//物业费
		public Double FixManagePrice;              

		/**
		 * GisLat/GisLng form one coordinate pair and BLat/BLng below form a second, Baidu-based
		 * pair. The two pairs are stored independently, and nothing here converts between them.
		 */
		public Double GisLat;

		public Double GisLng;
		
		/** 交易数 **/
		public Long TradeCount;
		
		/** 出租数 **/
		public Long LeaseCount;

		//百度坐标
		private Double BLat;
		/**
		 * BLat and BLng are private, unlike the other building fields, so code outside
		 * TradeDetailResultBean reads them only through getBLat and getBLng.
		 */
		private Double BLng;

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

		public Long getId() {
			return Id;
		}

		public void setId(Long id) {
			Id = id;
		}

		public String getBuildingName() {
			return BuildingName;
		}

		public void setBuildingName(String buildingName) {
			BuildingName = buildingName;
		}

		public String getRegionCode() {
			return RegionCode;
		}

		public void setRegionCode(String regionCode) {
			RegionCode = regionCode;
		}

		public String getBuildingType() {
			return BuildingType;
		}

		public void setBuildingType(String buildingType) {
			BuildingType = buildingType;
		}

		public String getAddress() {
			return Address;
		}

		public void setAddress(String address) {
			Address = address;
		}

		public String getBuildingSize() {
			return BuildingSize;
		}

		public void setBuildingSize(String buildingSize) {
			BuildingSize = buildingSize;
		}

		/**
		 * Held as a String, so no numeric range is enforced and any parsing is left to callers.
		 */
		public String getBirthYear() {
			return BirthYear;
		}

		public void setBirthYear(String birthYear) {
			BirthYear = birthYear;
		}

		/**
		 * TotalHouse, TradeCount and LeaseCount are Long objects, so an absent count is null
		 * rather than 0.
		 */
		public Long getTotalHouse() {
			return TotalHouse;
		}

		public void setTotalHouse(Long totalHouse) {
			TotalHouse = totalHouse;
		}

		public Long getTradeCount() {
			return TradeCount;
		}

		public void setTradeCount(Long tradeCount) {
			TradeCount = tradeCount;
		}

		public Long getLeaseCount() {
			return LeaseCount;
		}

		public void setLeaseCount(Long leaseCount) {
			LeaseCount = leaseCount;
		}

		public String getRegionName() {
			return RegionName;
		}

		public void setRegionName(String regionName) {
			RegionName = regionName;
		}

		public String getCompanyName() {
			return CompanyName;
		}

		public void setCompanyName(String companyName) {
			CompanyName = companyName;
		}

		public String getMatialComp() {
			return MatialComp;
		}

		public void setMatialComp(String matialComp) {
			MatialComp = matialComp;
		}

		public String getVolumeRate() {
			return VolumeRate;
		}

		public void setVolumeRate(String volumeRate) {
			VolumeRate = volumeRate;
		}

		public String getGreenRate() {
			return GreenRate;
		}

		public void setGreenRate(String greenRate) {
			GreenRate = greenRate;
		}

		/**
		 * The fee is held as a Double and is null when absent, so unboxing it directly would
		 * throw.
		 */
		public Double getFixManagePrice() {
			return FixManagePrice;
		}

		public void setFixManagePrice(Double fixManagePrice) {
			FixManagePrice = fixManagePrice;
		}

		public Double getGisLat() {
			return GisLat;
		}

		public void setGisLat(Double gisLat) {
			GisLat = gisLat;
		}

		public Double getGisLng() {
			return GisLng;
		}

		public void setGisLng(Double gisLng) {
			GisLng = gisLng;
		}
	}
}
