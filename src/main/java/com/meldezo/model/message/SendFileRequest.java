/*
 * Builds on FileUploadRequest rather than SendMsgRequest. It therefore declares its own copies of
 * Info, To, CustId, ConectionId, City and Platform with matching accessors, plus a Size.
 * SendImageRequest and SendVoiceRequest extend it without adding anything.
 */
package com.meldezo.model.message;

import com.meldezo.model.base.FileUploadRequest;

public class SendFileRequest extends FileUploadRequest {

	private String Info;
	private String To;
	private Long CustId;
	private String ConectionId;
	private String City;
	private String Platform;
	/**
	 * Boxed Double, so a missing size is null rather than 0.0.
	 */
	private Double Size;

	public Double getSize() {
		return Size;
	}

	public void setSize(Double size) {
		Size = size;
	}

	public String getInfo() {
		return Info;
	}

	public void setInfo(String info) {
		Info = info;
	}

	public String getTo() {
		return To;
	}

	public void setTo(String to) {
		To = to;
	}

	public Long getCustId() {
		return CustId;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

	public String getConectionId() {
		return ConectionId;
	}

	public void setConectionId(String conectionId) {
		ConectionId = conectionId;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setPlatform(String platform) {
		Platform = platform;
	}

	public String getPlatform() {
		return Platform;
	}
}
