/*
 * Three constants, each tied to a fixed int code, with find mapping a code back to its constant.
 */
package com.meldezo.ui.map.enums;

import java.io.Serializable;

public enum BusinessEnum implements Serializable {

    AREA_BLOCK(0),//区域板块
    SUBWAY(1),//地铁
    NEAR_BY(2);//附近

    private int code;

    BusinessEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Compares the code against each constant in turn; any other code, for example 3 or -1,
     * returns null, so callers must check for null.
     */
    public static BusinessEnum find(int code) {
        if (AREA_BLOCK.getCode() == code) {
            return AREA_BLOCK;
        } else if (SUBWAY.getCode() == code) {
            return SUBWAY;
        } else if (NEAR_BY.getCode() == code) {
            return NEAR_BY;
        }
        return null;
    }



}
