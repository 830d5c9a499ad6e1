/*
 * Extends CityBean with a boxed Integer Type and four strings: phone, customer name, code and
 * password. Each is a public field with a getter and setter, so callers can use either path.
 */
package com.calvator.fangtoo.bean;

public class RegBean extends CityBean {

    private static final long serialVersionUID = 5216411958625763144L;

    /**
     * Type is boxed, so getType returns null rather than 0 when no type was set.
     */
    public Integer Type;
    public String Phone;

    public String CustName;

    public String getCustName() {
        return CustName;
    }

    /**
     * The parameter cusName is stored directly into CustName, and a null passes through unchanged.
     */
    public void setCustName(String cusName) {
        CustName = cusName;
    }

    public String Code;
    public String Password;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

}
