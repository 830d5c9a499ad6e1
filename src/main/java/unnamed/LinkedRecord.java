package unnamed;

/**
 * Row of table "buildsType" (BuildsTypeDao): a named record; parentId is kept in column CODE.
 */
public class LinkedRecord {

    private Long id;
    private String name;
    private long parentId;

    public LinkedRecord(Long id, String name, long parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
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

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
