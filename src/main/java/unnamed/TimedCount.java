/*
 * Plain data holder with one getter and setter per field; nothing is checked, derived or
 * defaulted, so every value is kept exactly as given.
 */
package unnamed;

/**
 * Row of table "deck" (DeckDao): timestamp is column CODE, count is column TYPE.
 */
public class TimedCount {

    /**
     * Boxed, so unlike timestamp and count it can hold null, and the constructor and setId store
     * null as given.
     */
    private Long id;
    private String name;
    private long timestamp;
    private int count;

    public TimedCount(Long id, String name, long timestamp, int count) {
        this.id = id;
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
