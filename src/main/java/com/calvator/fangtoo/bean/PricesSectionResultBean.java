/*
 * Response wrapping a list of PriceSection entries. It matches PricesSectionResult in fields and
 * accessors and differs only in declaring no serialVersionUID.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class PricesSectionResultBean extends BaseResponse {


    public ArrayList<PriceSection> PricesSection;

    public ArrayList<PriceSection> getPricesSection() {
        return PricesSection;
    }

    public void setPricesSection(ArrayList<PriceSection> pricesSection) {
        PricesSection = pricesSection;
    }
}
