/*
 * Paged result that adds a list of BasePublish entries to the totals from PageResultBean, held in
 * a public field with a getter and setter.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class PublishListResult extends PageResultBean {

    private static final long serialVersionUID = 5680561668436914951L;

    public ArrayList<BasePublish> List;

    public ArrayList<BasePublish> getList() {
        return List;
    }

    public void setList(ArrayList<BasePublish> list) {
        List = list;
    }

}
