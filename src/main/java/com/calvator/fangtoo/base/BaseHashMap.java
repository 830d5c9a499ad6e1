package com.calvator.fangtoo.base;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A serializable holder of a string map, passed between screens in an Intent or Bundle under
 * "values".
 */
public class BaseHashMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
