/*
 * Plain mutable holder for one price option: an id, a display name, a code and a sort value. The
 * constructor sets all four, and each has a getter and a setter with no checks.
 */
package unnamed;

/**
 * Row of table "price" (PriceDao): code is column CODE, sort is column TYPE.
 */
public class Price {

    /**
     * The id is a boxed Long, so it can be null, which a primitive long could not be.
     */
    private Long id;
    private String name;
    private String code;
    private int sort;

    public Price(Long id, String name, String code, int sort) {
        this.id = id;
        this.name = name;
        this.code = code;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
