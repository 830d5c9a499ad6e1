/*
 * Carries a page of BasePublish items on top of PageResultBean; the List field is null until set.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class SellResult extends PageResultBean {
    public ArrayList<BasePublish> List;

    public ArrayList<BasePublish> getList() {
        return List;
    }

    public void setList(ArrayList<BasePublish> list) {
        List = list;
    }
}
