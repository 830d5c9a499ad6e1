/*
 * Plain mutable holder for one room count option: an id, a name and a code. Each field is set by
 * the constructor and has a getter and a setter with no checks.
 */
package unnamed;

/**
 * Row of table "roomCount" (RoomDao).
 */
public class Room {

    private Long id;
    private String name;
    private String code;

    public Room(Long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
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
}
