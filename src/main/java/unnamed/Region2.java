/*
 * Plain mutable holder for one region: an id, a name, a code and a map position held as latitude
 * and longitude doubles. The constructor sets every field, and each getter and setter passes its
 * value through unchanged, with no range checks on the coordinates.
 */
package unnamed;

/**
 * Row of table "region" (RegionDao): latitude and longitude are GIS_LAT and GIS_LNG.
 */
public class Region2 {

    /**
     * The boxed Long lets the id be null, unlike the primitive coordinates, which default to 0.0.
     */
    private Long id;
    private String name;
    private String code;
    private double latitude;
    private double longitude;

    public Region2(Long id, String name, String code, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.code = code;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
