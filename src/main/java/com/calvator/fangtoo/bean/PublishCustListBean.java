/*
 * Extends CityListBean with PublishId, CustId and ClientId. Both numeric ids are boxed Longs, and
 * their getters return null, not 0, when the id was never set.
 */
package com.calvator.fangtoo.bean;

public class PublishCustListBean extends CityListBean {

    private static final long serialVersionUID = -6268351827777158331L;
    public Long PublishId;
    public Long CustId;
    public String ClientId;

    public Long getPublishId() {
        return PublishId;
    }

    public void setPublishId(Long publishId) {
        PublishId = publishId;
    }

    public Long getCustId() {
        return CustId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

}
