package com.calvator.fangtoo.bean;

/**
 * Title: 牛推经纪人列表请求实体类
 */
public class ReqCustListBean extends CityListBean {

    /**
     * Same three ids as ReqCancelBean, but this class extends CityListBean instead of CityBean.
     */
    public Long ReqId;//人找房需求Id
    public Long CustId;//客源id
    /**
     * All three fields are reference types and read null when unset.
     */
    public String ClientId;//用户id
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
