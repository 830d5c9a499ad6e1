/*
 * Adds a customer name and photo to BaseResult's ErrorCode/Msg. It declares no constructor, so
 * only the implicit no-argument one exists and every field is filled by setters.
 */
package com.meldezo.module.message.model;

public class SessionInfoResult extends BaseResult{
    private String CustName;
    private String Photo;

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
