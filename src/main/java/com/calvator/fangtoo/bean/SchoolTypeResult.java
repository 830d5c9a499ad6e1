/*
 * Wraps a list of SchoolType entries on BaseResponse rather than PageResultBean; Types is null
 * until set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class SchoolTypeResult extends BaseResponse {

    private static final long serialVersionUID = 6881494811558443509L;

    public ArrayList<SchoolType> Types;

    public ArrayList<SchoolType> getTypes() {
        return Types;
    }

    public void setTypes(ArrayList<SchoolType> types) {
        Types = types;
    }
}
