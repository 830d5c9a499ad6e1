package unnamed;

/**
 * Row of table "city" (CityDao). Column mapping as CityDao binds it: name is REGION_CODE, city is NAME,
 * address is DOMAIN, latitude and longitude are GIS_LAT and GIS_LNG.
 */
public class GeoLocation {

    private Long id;
    private String name;
    private String city;
    private String address;
    private double latitude;
    private double longitude;

    public GeoLocation(Long id, String name, String city, String address, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.city = city;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
