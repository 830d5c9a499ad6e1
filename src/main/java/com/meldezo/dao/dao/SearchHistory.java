package com.meldezo.dao.dao;

/**
 * One entry of a search history (table SEARCH_HISTORY, SearchHistoryDao): typed words or a chosen
 * tip (region, board, estate, subway line or station, new house) with what is needed to search it
 * again. The tip's extra fields are kept in the columns named below.
 */
public class SearchHistory {

    /** Kind of a history entry and of a mixed search tip; code is the tip's BuildType. */
    public enum SearchTipsType {
        AREA(1), BLOCK(2), BUILDHOUSE(3), SUBWAY_LINE(4), SUBWAY_STATION(5), KEYWORD(6), NEWHOUSE(7);

        private final int code;

        SearchTipsType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /** The kind with this code, or null for an unknown code. */
        public static SearchTipsType getType(int code) {
            for (SearchTipsType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Row id, null until stored. */
    private Long id;
    /** What was searched: the typed words or the chosen tip's name. */
    private String keyword;
    /** The chosen tip's address. */
    private String displayName;
    /** Position of the chosen tip. */
    private double latitude;
    private double longitude;
    /** Second position of the tip (map position of a building, or a new house's position). */
    private double minPrice;
    private double maxPrice;
    /** Kind of entry. */
    private SearchTipsType tipsType;
    /** Region code of the chosen tip. */
    private String cityName;
    /** Board id of the chosen tip. */
    private String districtName;
    /** Subway lines of the chosen tip. */
    private String blockName;
    /** Subway line ids of the chosen tip. */
    private String address;
    /** Subway stations of the chosen tip. */
    private String category;
    /** Subway station ids of the chosen tip. */
    private String tag;
    /** When it was last searched (ms). */
    private long searchTime;
    /** Which search it belongs to: the house type 0, 1 or 2 of the house search, 10 the encyclopedia. */
    private int cityId;
    /** Id of the chosen tip (0 for typed words). */
    private int areaId;

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public SearchTipsType getTipsType() {
        return tipsType;
    }

    public void setTipsType(SearchTipsType tipsType) {
        this.tipsType = tipsType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
