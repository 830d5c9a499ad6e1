/*
 * A mutable record of a nullable Long id, a name and a long updateTime, each read and replaced
 * through a getter and setter pair with no checks.
 */
package unnamed;

/**
 * Row of table "leaseWay" (LeaseWayDao): updateTime is column CODE.
 */
public class LeaseWay2 {

    /**
     * A boxed Long, so it may be null, while updateTime is a primitive and cannot be.
     */
    private Long id;
    private String name;
    private long updateTime;

    public LeaseWay2(Long id, String name, long updateTime) {
        this.id = id;
        this.name = name;
        this.updateTime = updateTime;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
