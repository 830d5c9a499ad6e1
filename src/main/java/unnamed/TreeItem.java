package unnamed;

import java.util.ArrayList;

/**
 * One option of a filter list: its shown name and the code it stands for. A group of the 更多 panel
 * carries its options as children and its chosen code(s) as its own code; region, board and station
 * options carry their position (weight latitude, ratio longitude).
 */
public class TreeItem {
    private String name;
    private String code;
    private Double ratio;
    private Double weight;
    private Integer level;
    private ArrayList<TreeItem> children = new ArrayList<>();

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

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Integer getLevel() {
        return level;
    }

    public ArrayList<TreeItem> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<TreeItem> children) {
        this.children = children;
    }
}
