package com.calvator.fangtoo.bean;

/**
 * Title: 人找房撤销
 */
public class ReqCancelBean extends CityBean {
    /**
     * Boxed ids, null until set; nothing here requires ReqId, CustId and ClientId to be present
     * together.
     */
    public Long ReqId;//请求id
    public Long CustId;//客源id
    /**
     * ClientId is a String while CustId is a Long, so the two ids are not interchangeable.
     */
    public String ClientId;
    /**
     * @return the reqId
     */
    public Long getReqId() {
        return ReqId;
    }
    /**
     * @param reqId the reqId to set
     */
    public void setReqId(Long reqId) {
        ReqId = reqId;
    }
    /**
     * @return the custId
     */
    public Long getCustId() {
        return CustId;
    }
    /**
     * @param custId the custId to set
     */
    public void setCustId(Long custId) {
        CustId = custId;
    }
    /**
     * @return the clientId
     */
    public String getClientId() {
        return ClientId;
    }
    /**
     * @param clientId the clientId to set
     */
    public void setClientId(String clientId) {
        ClientId = clientId;
    }
    
    
}
