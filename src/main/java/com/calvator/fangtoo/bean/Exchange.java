/*
 * Holds one Exchange record: floor, floor count, room and HollCount counts, building name,
 * picture, floor type, broker name, Directed and Deck texts, address, area, price, Single, ExDate
 * and ExCompany. The floor values and counts are ints that start at 0. Every other value is a
 * String that starts at null, so price, area and date stay unparsed text here.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * The fixed serialVersionUID lets serialized copies keep loading after fields are added; fields
 * missing from an old copy keep their defaults.
 */
public class Exchange implements Serializable {
    private static final long serialVersionUID = -6096906207648439933L;
    
	 	private int Floor;
	    private int FloorCount;
	    
	    private int RoomCount;
	    private int HollCount;
	    private String BuildingName;
	    private String Pic;

		public String getFloorType() {
			return FloorType;
		}

		public void setFloorType(String floorType) {
			FloorType = floorType;
		}

		private String FloorType;
	    
	    public String getBrokerName() {
			return BrokerName;
		}

		public void setBrokerName(String brokerName) {
			BrokerName = brokerName;
		}

		private String BrokerName;
	    
	    public String getDirected() {
			return Directed;
		}

		public void setDirected(String directed) {
			Directed = directed;
		}

		public String getDeck() {
			return Deck;
		}

		public void setDeck(String deck) {
			Deck = deck;
		}

		public int getFloor() {
			return Floor;
		}

		public void setFloor(int floor) {
			Floor = floor;
		}

		public int getFloorCount() {
			return FloorCount;
		}

		public void setFloorCount(int floorCount) {
			FloorCount = floorCount;
		}

		public int getRoomCount() {
			return RoomCount;
		}

		public void setRoomCount(int roomCount) {
			RoomCount = roomCount;
		}

		public int getHollCount() {
			return HollCount;
		}

		public void setHollCount(int hollCount) {
			HollCount = hollCount;
		}

		public String getBuildingName() {
			return BuildingName;
		}

		public void setBuildingName(String buildingName) {
			BuildingName = buildingName;
		}

		public String getPic() {
			return Pic;
		}

		public void setPic(String pic) {
			Pic = pic;
		}

		public String getAddr() {
			return Addr;
		}

		public void setAddr(String addr) {
			Addr = addr;
		}

		public String getArea() {
			return Area;
		}

		public void setArea(String area) {
			Area = area;
		}

		/**
		 * Directed and Deck are plain Strings, not the Direct and Deck classes of this package, so
		 * no Id travels with them.
		 */
		private String Directed;
	    private String Deck;
        /**
         * Unlike the private fields above, Addr through ExCompany are public and can be changed
         * without their setters.
         */
        public String Addr;
        public String Area;
        public String Price;
        public String Single;
        public String ExDate;
        public String ExCompany;

		public String getPrice() {
			return Price;
		}

		public void setPrice(String price) {
			Price = price;
		}

		public String getSingle() {
			return Single;
		}

		public void setSingle(String single) {
			Single = single;
		}

		public String getExDate() {
			return ExDate;
		}

		public void setExDate(String exDate) {
			ExDate = exDate;
		}

		public String getExCompany() {
			return ExCompany;
		}

		public void setExCompany(String exCompany) {
			ExCompany = exCompany;
		}

}
