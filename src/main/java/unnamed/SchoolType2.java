/*
 * Plain mutable holder for one school type row: an id, a name, an enabled flag and a parent id.
 * The constructor sets all four fields, and the getters and setters pass them through unchanged
 * with no checks.
 */
package unnamed;

/**
 * Row of table "schoolType" (SchoolTypeDao): enabled is IS_DEFAULT, parentId is CODE.
 */
public class SchoolType2 {

    private Long id;
    private String name;
    private boolean enabled;
    /**
     * Unlike enabled, the parent id is a boxed Long and so can be null.
     */
    private Long parentId;

    public SchoolType2(Long id, String name, boolean enabled, Long parentId) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
