/*
 * Holds two float values, Level and SchoolType, which DataVersionResult reaches through its School
 * field.
 */
package com.calvator.fangtoo.bean.DataVersion;

public class SchoolVersion
{
	public float Level;
	public float SchoolType;
	public float getLevel() {
		return Level;
	}
	public void setLevel(float level) {
		Level = level;
	}
	public float getSchoolType() {
		return SchoolType;
	}
	public void setSchoolType(float schoolType) {
		SchoolType = schoolType;
	}
}
