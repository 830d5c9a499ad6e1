package com.calvator.fangtoo.bean;

import java.util.ArrayList;

/**
 * 获取人找房列表结果
 */
public class ReqListResult extends PageResultBean {

    private static final long serialVersionUID = 4292655329466659470L;
    /**
     * Holds BaseReq elements, not ReqBean; null until set, and the getter returns the list itself.
     */
    public ArrayList<BaseReq> List;
    /**
     * @return the list
     */
    public ArrayList<BaseReq> getList() {
        return List;
    }
    /**
     * @param list the list to set
     */
    public void setList(ArrayList<BaseReq> list) {
        List = list;
    }
}
