/*
 * Carries a page of School items on top of PageResultBean's paging data; Schools is null until
 * set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class SchoolQueryResult extends PageResultBean {

    private static final long serialVersionUID = 3334497408066270021L;

    public ArrayList<School> Schools;

    public ArrayList<School> getSchools() {
        return Schools;
    }

    public void setSchools(ArrayList<School> schools) {
        Schools = schools;
    }
}
