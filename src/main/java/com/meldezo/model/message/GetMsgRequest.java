/*
 * Message-fetch request carrying customer and Cid identity, two read-state flags, a source, a
 * city, an IgnoreIds list, a BeforeId, and Pi and Ps values. Every field is a boxed type or a
 * list, so each one stays null until its setter is called.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseRequest;

import java.util.List;

public class GetMsgRequest extends BaseRequest{

    private Long CustId;
    private String Cid;
    private Boolean IsOnlyUnread;
    private Boolean IsSetRead;
    private String From;
    private String City;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through this
     * request.
     */
    private List<Long> IgnoreIds;
    private Long BeforeId;
    /**
     * Integer rather than int, so an unset value is null, not 0.
     */
    private Integer Pi;
    private Integer Ps;

    public Long getCustId() {
        return CustId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public Boolean getIsOnlyUnread() {
        return IsOnlyUnread;
    }

    public void setIsOnlyUnread(Boolean isOnlyUnread) {
        IsOnlyUnread = isOnlyUnread;
    }

    public String getFrom() {
        return From;
    }

    public void setFrom(String from) {
        From = from;
    }

    public Long getBeforeId() {
        return BeforeId;
    }

    public void setBeforeId(Long beforeId) {
        BeforeId = beforeId;
    }

    public List<Long> getIgnoreIds() {
        return IgnoreIds;
    }

    public void setIgnoreIds(List<Long> ignoreIds) {
        IgnoreIds = ignoreIds;
    }

    public Boolean getIsSetRead() {
        return IsSetRead;
    }

    public void setIsSetRead(Boolean isSetRead) {
        IsSetRead = isSetRead;
    }

    public Integer getPi() {
        return Pi;
    }

    public void setPi(Integer pi) {
        Pi = pi;
    }

    public Integer getPs() {
        return Ps;
    }

    public void setPs(Integer ps) {
        Ps = ps;
    }

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}
}
