/*
 * A Label paired with a Section string, both stored as given; nothing here parses the section
 * value.
 */
package com.calvator.fangtoo.bean;

public class AgesSection {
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
