/*
 * Holds one row of version numbers: a key plus one float for each of twenty-three reference lists.
 * The only constructor takes all twenty-four values by position. Getters return stored values
 * unchanged, and setters overwrite them without any check. Changes made through a setter stay in
 * this object until it is written back through its DAO.
 */
package unnamed;

/**
 * Row of table "dataversion" (DataversionDao): the data version of each reference list, as last saved.
 */
public class Dataversion {

    /**
     * The key is a boxed Long, so both the constructor and setId accept null. Every other field is
     * a primitive float and always holds a number.
     */
    private Long id;
    /**
     * A version stored as a float is the nearest float value, not the exact decimal. For example,
     * a version of 1.1 is kept as about 1.10000002, so comparing getCities() with the double 1.1
     * using == gives false. Comparing with the float literal 1.1f, or with another float read the
     * same way, gives true.
     */
    private float cities;
    private float region;
    private float board;
    private float subWay;
    private float rate;
    private float houseType;
    private float deck;
    private float direct;
    private float roomType;
    private float tradePrice;
    private float tradeArea;
    private float tradeAge;
    private float schoolLevel;
    private float schoolType;
    private float leasePrice;
    private float leaseArea;
    private float leaseRentway;
    private float newDeliveryDate;
    private float newStatus;
    private float buildHouseType;
    private float buildPrice;
    private float newPrice;
    private float newArea;

    /**
     * All twenty-three float arguments share one type. Swapping two of them compiles and quietly
     * stores each version under the other list's field, so arguments must follow the field order
     * declared above.
     */
    public Dataversion(Long id, float cities, float region, float board, float subWay, float rate, float houseType, float deck, float direct, float roomType, float tradePrice, float tradeArea, float tradeAge, float schoolLevel, float schoolType, float leasePrice, float leaseArea, float leaseRentway, float newDeliveryDate, float newStatus, float buildHouseType, float buildPrice, float newPrice, float newArea) {
        this.id = id;
        this.cities = cities;
        this.region = region;
        this.board = board;
        this.subWay = subWay;
        this.rate = rate;
        this.houseType = houseType;
        this.deck = deck;
        this.direct = direct;
        this.roomType = roomType;
        this.tradePrice = tradePrice;
        this.tradeArea = tradeArea;
        this.tradeAge = tradeAge;
        this.schoolLevel = schoolLevel;
        this.schoolType = schoolType;
        this.leasePrice = leasePrice;
        this.leaseArea = leaseArea;
        this.leaseRentway = leaseRentway;
        this.newDeliveryDate = newDeliveryDate;
        this.newStatus = newStatus;
        this.buildHouseType = buildHouseType;
        this.buildPrice = buildPrice;
        this.newPrice = newPrice;
        this.newArea = newArea;
    }

    /**
     * This may return null if no key was given or one was cleared through setId.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Each getter returns exactly the float stored by the constructor or the matching setter, with
     * no rounding or defaulting.
     */
    public float getCities() {
        return cities;
    }

    /**
     * No range check is made, so negative values and NaN are stored as given. After
     * setCities(Float.NaN), getCities() == getCities() is false, and any version comparison built
     * on == or < behaves the same way.
     */
    public void setCities(float cities) {
        this.cities = cities;
    }

    public float getRegion() {
        return region;
    }

    public void setRegion(float region) {
        this.region = region;
    }

    public float getBoard() {
        return board;
    }

    public void setBoard(float board) {
        this.board = board;
    }

    public float getSubWay() {
        return subWay;
    }

    public void setSubWay(float subWay) {
        this.subWay = subWay;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getHouseType() {
        return houseType;
    }

    public void setHouseType(float houseType) {
        this.houseType = houseType;
    }

    public float getDeck() {
        return deck;
    }

    public void setDeck(float deck) {
        this.deck = deck;
    }

    public float getDirect() {
        return direct;
    }

    public void setDirect(float direct) {
        this.direct = direct;
    }

    public float getRoomType() {
        return roomType;
    }

    public void setRoomType(float roomType) {
        this.roomType = roomType;
    }

    public float getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(float tradePrice) {
        this.tradePrice = tradePrice;
    }

    public float getTradeArea() {
        return tradeArea;
    }

    public void setTradeArea(float tradeArea) {
        this.tradeArea = tradeArea;
    }

    public float getTradeAge() {
        return tradeAge;
    }

    public void setTradeAge(float tradeAge) {
        this.tradeAge = tradeAge;
    }

    public float getSchoolLevel() {
        return schoolLevel;
    }

    public void setSchoolLevel(float schoolLevel) {
        this.schoolLevel = schoolLevel;
    }

    public float getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(float schoolType) {
        this.schoolType = schoolType;
    }

    public float getLeasePrice() {
        return leasePrice;
    }

    public void setLeasePrice(float leasePrice) {
        this.leasePrice = leasePrice;
    }

    public float getLeaseArea() {
        return leaseArea;
    }

    public void setLeaseArea(float leaseArea) {
        this.leaseArea = leaseArea;
    }

    public float getLeaseRentway() {
        return leaseRentway;
    }

    public void setLeaseRentway(float leaseRentway) {
        this.leaseRentway = leaseRentway;
    }

    public float getNewDeliveryDate() {
        return newDeliveryDate;
    }

    public void setNewDeliveryDate(float newDeliveryDate) {
        this.newDeliveryDate = newDeliveryDate;
    }

    public float getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(float newStatus) {
        this.newStatus = newStatus;
    }

    public float getBuildHouseType() {
        return buildHouseType;
    }

    public void setBuildHouseType(float buildHouseType) {
        this.buildHouseType = buildHouseType;
    }

    public float getBuildPrice() {
        return buildPrice;
    }

    public void setBuildPrice(float buildPrice) {
        this.buildPrice = buildPrice;
    }

    public float getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public float getNewArea() {
        return newArea;
    }

    /**
     * Like the other setters, this changes only this object. The stored row keeps its old value
     * until the object is saved again.
     */
    public void setNewArea(float newArea) {
        this.newArea = newArea;
    }
}
