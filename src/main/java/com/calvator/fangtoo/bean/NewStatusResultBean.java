/*
 * Response wrapping a list of NewStatus entries, reachable directly through the public field or
 * through its getter and setter.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class NewStatusResultBean extends BaseResponse {

    public ArrayList<NewStatus> NewStatusList;

    public ArrayList<NewStatus> getNewStatusList() {
        return NewStatusList;
    }

    public void setNewStatusList(ArrayList<NewStatus> newStatusList) {
        NewStatusList = newStatusList;
    }

}
