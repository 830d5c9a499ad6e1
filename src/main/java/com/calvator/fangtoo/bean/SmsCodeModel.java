/*
 * Carries Phone, City, Op and Account on top of BaseRequest with plain accessors, matching
 * SmsCodeBean field for field.
 */
package com.calvator.fangtoo.bean;

public class SmsCodeModel extends BaseRequest {

    private static final long serialVersionUID = 6737356219363336670L;

    /**
     * Phone : string Op : integer City : string  Account : string
     */

    public String Phone;
    public String City;
    public Integer Op;
    public String Account;

    public String getPhone() {
        return Phone;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is what makes the assignment
     * reach the field; without it the setter would only reassign its parameter.
     */
    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }


    public Integer getOp() {
        return Op;
    }

    public void setOp(Integer Op) {
        this.Op = Op;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }
}
