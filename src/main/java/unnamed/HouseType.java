/*
 * Plain data holder for one house type row: the constructor fills all four fields in the order
 * given, and each getter or setter reads or writes one field with no checks or conversion.
 */
package unnamed;

/**
 * Row of table "houseType" (HouseTypeDao): updateTime is column CODE, sort is column TYPE.
 */
public class HouseType {

    /**
     * A boxed Long, so unlike the primitive updateTime and sort it can hold null.
     */
    private Long id;
    private String name;
    private long updateTime;
    private int sort;

    public HouseType(Long id, String name, long updateTime, int sort) {
        this.id = id;
        this.name = name;
        this.updateTime = updateTime;
        this.sort = sort;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
