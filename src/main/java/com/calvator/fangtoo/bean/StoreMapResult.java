/*
 * Returns a StoreList of StoreBean entries on BaseResponse through its public field.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class StoreMapResult extends BaseResponse {

    private static final long serialVersionUID = 7264676543681481321L;
    public ArrayList<StoreBean> StoreList;

}
