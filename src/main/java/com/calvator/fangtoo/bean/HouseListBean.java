/*
 * Search filter for a list of homes. On top of what CityListBean carries, it holds keyword,
 * region, board, building, broker, price, area, room, floor, age, orientation, deck, tag,
 * transport and map-position criteria, plus price and area sort keys. Every field is a boxed type
 * or a string, so an unset criterion stays null rather than 0 or false and can be told apart from
 * a real value. Fields are public and also have accessors, and the Boolean ones use is-prefixed
 * getters such as isIsSubway.
 */
package com.calvator.fangtoo.bean;

public class HouseListBean extends CityListBean {

	/**
	 * Only takes effect if a superclass makes the class Serializable; changing it then stops older
	 * serialized copies from reading back.
	 */
	private static final long serialVersionUID = 4063641246990770430L;

	public String BusId;

	public Integer AreaSort;

	/**
	 * Typed as CharSequence, so it accepts a String or any other text type; a caller that needs a
	 * String must call toString().
	 */
	public CharSequence RefreshDate;

	public Integer Source;

	/**
	 * Set independently of SubwayId; nothing here ties the two together.
	 */
	public Long SubwayStaionId;

	public String Keyword;

	/**
	 * Paired with Lng and IsGisCoord, but nothing here checks that both coordinates are set
	 * together.
	 */
	public Double Lat;

	/**
	 * Long here, while HouseFollowConditionModel uses Integer for a field of the same name.
	 */
	public Long HouseType;

	/**
	 * DirectIds and Direct are two orientation filters held as independent strings.
	 */
	public String DirectIds;

	public Long Deck;

	/**
	 * Price and Area are strings rather than numbers, so whatever text the caller builds passes
	 * through unparsed.
	 */
	public String Price;

	/**
	 * Boxed Boolean: isIsSubway() returns null when unset, and using that result directly in an if
	 * throws NullPointerException; IsBus, IsGisCoord and ExpertFirst behave the same way.
	 */
	public Boolean IsSubway;

	public Long Board;

	public Boolean IsBus;

	public Integer RoomType;

	public Long BusStationId;

	public Long BuildingId;

	public Long SubwayId;

	public String Direct;
	public String Area;

	public Double Lng;

	public String TradeTags;

	public String RegionCode;

	public Boolean IsGisCoord;

	public Integer PriceSort;

	public Boolean ExpertFirst;

	/**
	 * 经纪人ID
	 */
	public Long CustId;

	public String Age;

	public Integer Floor;

	public String getAge() {
		return Age;
	}

	public void setAge(String age) {
		Age = age;
	}

	public Integer getFloor() {
		return Floor;
	}

	public void setFloor(Integer floor) {
		Floor = floor;
	}

	public Long getCustId() {
		return CustId;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public Long getBoard() {
		return Board;
	}

	public void setBoard(Long board) {
		Board = board;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public Integer getRoomType() {
		return RoomType;
	}

	public void setRoomType(Integer roomType) {
		RoomType = roomType;
	}

	public Long getHouseType() {
		return HouseType;
	}

	public void setHouseType(Long houseType) {
		HouseType = houseType;
	}

	public Long getDeck() {
		return Deck;
	}

	public void setDeck(Long deck) {
		Deck = deck;
	}

	public String getDirect() {
		return Direct;
	}

	public void setDirect(String direct) {
		Direct = direct;
	}

	public String getDirectIds() {
		return DirectIds;
	}

	public void setDirectIds(String directIds) {
		DirectIds = directIds;
	}

	public String getTradeTags() {
		return TradeTags;
	}

	public void setTradeTags(String tradeTags) {
		TradeTags = tradeTags;
	}

	public Integer getSource() {
		return Source;
	}

	public void setSource(Integer source) {
		Source = source;
	}

	public CharSequence getRefreshDate() {
		return RefreshDate;
	}

	public void setRefreshDate(CharSequence refreshDate) {
		RefreshDate = refreshDate;
	}

	public Double getLat() {
		return Lat;
	}

	public void setLat(Double lat) {
		Lat = lat;
	}

	public Double getLng() {
		return Lng;
	}

	public void setLng(Double lng) {
		Lng = lng;
	}

	/**
	 * JavaBeans introspection recognises is-getters only for primitive boolean, so tools that
	 * follow that convention may not treat this Boolean wrapper as a readable property.
	 */
	public Boolean isIsGisCoord() {
		return IsGisCoord;
	}

	public void setIsGisCoord(Boolean isGisCoord) {
		IsGisCoord = isGisCoord;
	}

	public Integer getPriceSort() {
		return PriceSort;
	}

	public void setPriceSort(Integer priceSort) {
		PriceSort = priceSort;
	}

	public Integer getAreaSort() {
		return AreaSort;
	}

	public void setAreaSort(Integer areaSort) {
		AreaSort = areaSort;
	}

	public Boolean isExpertFirst() {
		return ExpertFirst;
	}

	public void setExpertFirst(Boolean expertFirst) {
		ExpertFirst = expertFirst;
	}

	public Long getBuildingId() {
		return BuildingId;
	}

	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}

	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	public Boolean isIsSubway() {
		return IsSubway;
	}

	public void setIsSubway(Boolean isSubway) {
		IsSubway = isSubway;
	}

	public Long getSubwayId() {
		return SubwayId;
	}

	public void setSubwayId(Long subwayId) {
		SubwayId = subwayId;
	}

	public Long getSubwayStaionId() {
		return SubwayStaionId;
	}

	public void setSubwayStaionId(Long subwayStaionId) {
		SubwayStaionId = subwayStaionId;
	}

	public String getBusId() {
		return BusId;
	}

	public void setBusId(String busId) {
		BusId = busId;
	}

	public Boolean isIsBus() {
		return IsBus;
	}

	public void setIsBus(Boolean isBus) {
		IsBus = isBus;
	}

	public Long getBusStationId() {
		return BusStationId;
	}

	public void setBusStationId(Long busStationId) {
		BusStationId = busStationId;
	}

}
