/*
 * Pairs the paging data of PageResultBean with a list of Exchange records. The list is stored and
 * returned by reference, never copied.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BuildingExchangeResultBean extends PageResultBean {

    private static final long serialVersionUID = 5096134351059379548L;
    public ArrayList<Exchange> Exchanges;

    public ArrayList<Exchange> getExchanges() {
        return Exchanges;
    }

    public void setExchanges(ArrayList<Exchange> exchanges) {
        Exchanges = exchanges;
    }


}
