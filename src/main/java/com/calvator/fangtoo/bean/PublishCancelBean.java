/*
 * Extends CityBean with a customer id, a client id and a publish id. The two numeric ids are boxed
 * Longs returned as they are, so an unset one reads as null rather than 0.
 */
package com.calvator.fangtoo.bean;

public class PublishCancelBean extends CityBean {

    private static final long serialVersionUID = 8726548860933670612L;
    public Long CustId;
    public String ClientId;
    public Long PublishId;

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

    public Long getPublishId() {
        return PublishId;
    }

    public void setPublishId(Long publishId) {
        PublishId = publishId;
    }

}
