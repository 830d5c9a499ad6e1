/*
 * Response wrapping a list of City entries in a public field with a matching getter and setter.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class OpenCitiesResultBean extends BaseResponse {
    public ArrayList<City> Cities;

    public ArrayList<City> getCities() {
        return Cities;
    }

    public void setCities(ArrayList<City> cities) {
        Cities = cities;
    }


}
