/*
 * Update-check response: a version string, a download URL, a size in MB, description text and a
 * forced-update flag.
 */
package com.calvator.fangtoo.bean;

/**
 * 版本更新响应对象
 * 
 */
public class VersionResponse extends BaseResponse {
	/** 新版本号，如：7.2.1 **/
	private String Version;
	/** 下载地址 **/
	private String Url;
	/** 新版本大小（MB） **/
	private Float Size;
	/** 版本说明 **/
	private String Content;
	private boolean IsForcedUpdate;

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public Float getSize() {
		return Size;
	}

	public void setSize(Float size) {
		Size = size;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	/**
	 * Size is a Float object and may be null, while IsForcedUpdate is a primitive boolean that
	 * reads false when never set.
	 */
	public boolean isForcedUpdate() {
		return IsForcedUpdate;
	}

	public void setIsForcedUpdate(boolean isForcedUpdate) {
		IsForcedUpdate = isForcedUpdate;
	}

}
