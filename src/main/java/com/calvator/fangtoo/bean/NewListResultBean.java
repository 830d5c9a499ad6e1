/*
 * Paged result that adds a list of NewHouse to the TotalCount and TotalPage fields it inherits
 * from PageResultBean.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class NewListResultBean extends PageResultBean {

    private static final long serialVersionUID = 690266647649337546L;

    public ArrayList<NewHouse> List;

    public ArrayList<NewHouse> getList() {
        return List;
    }

    public void setList(ArrayList<NewHouse> list) {
        List = list;
    }

}
