package com.calvator.fangtoo.bean;

/**
 * Extends CityBean with a keyword and two ints, Pi and Ps. The fields are package-private, so
 * other packages must use the accessors, and both ints read 0 until set.
 */
public class QueryTipsModel extends CityBean {

    String Keyword;
    int Pi, Ps;

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public int getPi() {
        return Pi;
    }

    public void setPi(int Pi) {
        this.Pi = Pi;
    }

    public int getPs() {
        return Ps;
    }

    public void setPs(int Ps) {
        this.Ps = Ps;
    }

}
