/*
 * Request that sends a feedback Content with CustId, Person, Link and an IsPublic flag, plus the
 * City inherited from CityBean. CustId and IsPublic are wrappers, so they stay null when unset.
 */
package com.calvator.fangtoo.bean;

public class FeedbackBean extends CityBean {

    public Long CustId;
    /**
     * 意见内容
     */
    public String Content;

    public String Person;

    public String Link;

    public Boolean IsPublic;

    public Long getCustId() {
        return CustId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPerson() {
        return Person;
    }

    public void setPerson(String person) {
        Person = person;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    /**
     * The only accessor for IsPublic is isIsPublic, which returns the Boolean as is, possibly
     * null.
     */
    public Boolean isIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(Boolean isPublic) {
        IsPublic = isPublic;
    }

}
