/*
 * Label and Section string pair, each exposed as a public field and through a getter and setter.
 */
package com.calvator.fangtoo.bean;

public class PriceSection {

    public String Label;
    public String Section;

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

}
