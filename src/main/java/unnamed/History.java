package unnamed;

/**
 * Row of table "history" (HistoryDao): title is NAME, count is CODE, content is ADDRESS, latitude and
 * longitude are LAT and LNG, type is TYPE.
 */
public class History {

    private Long id;
    private String title;
    private int count;
    private String content;
    private double latitude;
    private double longitude;
    private int type;

    public History(Long id, String title, int count, String content, double latitude, double longitude, int type) {
        this.id = id;
        this.title = title;
        this.count = count;
        this.content = content;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
