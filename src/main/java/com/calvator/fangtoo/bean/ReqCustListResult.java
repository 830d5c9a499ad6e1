package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * Title: 获取人找房，推荐的经纪人列表结果
 */
public class ReqCustListResult extends PageResultBean {

    private static final long serialVersionUID = -23954161840607030L;
    /**
     * Elements are BrokerList; null until set, and the getter returns this list itself, not a
     * copy.
     */
    public ArrayList<BrokerList> List;
    /**
     * @return the list
     */
    public ArrayList<BrokerList> getList() {
        return List;
    }
    /**
     * @param list the list to set
     */
    public void setList(ArrayList<BrokerList> list) {
        List = list;
    }
}
