/*
 * Request carrying the strings regId, mobilePhone and source as public fields.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class PushIdRequest extends BaseRequest implements Serializable {
	public String regId;
	public String mobilePhone;
	public String source;
}
