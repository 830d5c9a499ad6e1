package com.calvator.fangtoo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One image group of a new house: a category and its image urls.
 */
public class NewHouseImg implements Serializable {

    private static final long serialVersionUID = -2290613587424380816L;

    public String category;
    public List<String> urls;

    public String getCategory() {
        return category;
    }

    public List<String> getUrls() {
        return urls;
    }
}
