/*
 * Carries Phone, City, Op and Account on top of BaseRequest as public fields with plain accessors.
 */
package com.calvator.fangtoo.bean;

public class SmsCodeBean extends BaseRequest {
    private static final long serialVersionUID = 411805383929835760L;
    /**
     * SmsCodeModel declares the same four fields with the same types, so values can be copied
     * between the two field by field.
     */
    public String Phone;
    public String City;
    public Integer Op;
    public String Account;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public Integer getOp() {
        return Op;
    }

    public void setOp(Integer op) {
        Op = op;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }
}
