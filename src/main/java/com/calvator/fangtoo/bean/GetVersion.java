/*
 * Request bean that adds a single Version string to the BaseRequest fields.
 */
package com.calvator.fangtoo.bean;

public class GetVersion extends BaseRequest {
	String Version;

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

}
