/*
 * Paged result that adds a list of BrokerList entries to the count and page totals inherited from
 * PageResultBean.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class PublishCustListResult extends PageResultBean {

    private static final long serialVersionUID = 9127378877627019248L;

    public ArrayList<BrokerList> List;

    public ArrayList<BrokerList> getList() {
        return List;
    }

    public void setList(ArrayList<BrokerList> list) {
        List = list;
    }

}
