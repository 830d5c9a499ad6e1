package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class RemoveBean extends CityBean {
    private static final long serialVersionUID = -6860999299233942935L;
    /**
     * A list of ids rather than a single id; it is null until set, and nothing here rejects an
     * empty list.
     */
    public ArrayList<Long> Id;
    public Integer Type;
    /**
     * Package-private primitive int, so it reads 0 when never set.
     */
    int CustId;
    /**
     * @return the id
     */
    public ArrayList<Long> getId() {
        return Id;
    }
    /**
     * @param id the id to set
     */
    public void setId(ArrayList<Long> id) {
        Id = id;
    }
    /**
     * @return the type
     */
    public Integer getType() {
        return Type;
    }
    /**
     * @param type the type to set
     */
    public void setType(Integer type) {
        Type = type;
    }
    /**
     * @return the custId
     */
    public int getCustId() {
        return CustId;
    }
    /**
     * @param custId the custId to set
     */
    public void setCustId(int custId) {
        CustId = custId;
    }
}
