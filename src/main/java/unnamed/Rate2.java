/*
 * Plain mutable holder for one rate row: an id, a title-like name and two float values. The
 * constructor sets all four, and the getters and setters pass values through with no checks or
 * rounding.
 */
package unnamed;

/**
 * Row of table "rate" (RateDao): name is TITLE, value is PROVIDENT_RATE, weight is BIZ_RATE.
 */
public class Rate2 {

    private Long id;
    private String name;
    /**
     * value and weight are floats, so rates keep only about seven significant digits.
     */
    private float value;
    private float weight;

    public Rate2(Long id, String name, float value, float weight) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.weight = weight;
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

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
