/*
 * Response carrying a customer name and a photo string, both null until their setters are called.
 */
package com.meldezo.model.message;

import com.calvator.fangtoo.bean.BaseResponse;

public class SessionInfoResponse extends BaseResponse{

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
