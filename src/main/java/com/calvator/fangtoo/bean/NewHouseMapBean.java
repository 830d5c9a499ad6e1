/*
 * Map query bean that adds a ConditionModel, a NewHouseListBean, on top of what MapBean carries.
 * The model is reachable both as a public field and through its getter and setter.
 */
package com.calvator.fangtoo.bean;

public class NewHouseMapBean extends MapBean {

    private static final long serialVersionUID = 650942107000215564L;

    public NewHouseListBean ConditionModel;

    public NewHouseListBean getConditionModel() {
        return ConditionModel;
    }

    public void setConditionModel(NewHouseListBean conditionModel) {
        ConditionModel = conditionModel;
    }

}
