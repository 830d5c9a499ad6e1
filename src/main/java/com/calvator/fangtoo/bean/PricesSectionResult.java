/*
 * Response wrapping a list of PriceSection in the field PricesSection. PricesSectionResultBean has
 * the same field and accessors but declares no serialVersionUID.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class PricesSectionResult extends BaseResponse {
    private static final long serialVersionUID = -3419709542313270665L;
    public ArrayList<PriceSection> PricesSection;

    public ArrayList<PriceSection> getPricesSection() {
        return PricesSection;
    }

    public void setPricesSection(ArrayList<PriceSection> pricesSection) {
        PricesSection = pricesSection;
    }
}
