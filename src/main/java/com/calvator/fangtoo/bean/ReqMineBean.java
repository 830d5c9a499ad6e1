package com.calvator.fangtoo.bean;

/**
 * Title: 我发布的人找房
 */
public class ReqMineBean extends CityListBean {

    /**
     * Same CustId and ClientId pair as the other request beans, on top of CityListBean.
     */
    public Long CustId;
    public String ClientId;
    /**
     * Boxed Integer, so an unset ReqType reads null rather than 0; unboxing it into an int throws
     * NullPointerException.
     */
    public Integer ReqType;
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
    /**
     * @return the reqType
     */
    public Integer getReqType() {
        return ReqType;
    }
    /**
     * @param reqType the reqType to set
     */
    public void setReqType(Integer reqType) {
        ReqType = reqType;
    }
    
    
}
