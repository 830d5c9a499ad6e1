/*
 * Serializable album photo record with public fields only: id, file name, URL, nullable source
 * flag, upload note, and code/name pairs for picture and attachment type.
 */
package com.ixlarel.zombiebase.common.imagepager;

import java.io.Serializable;

/**
 * 相册-图片信息
 *
 **/
public class PhotoItemInfo implements Serializable {

	// 文件类型
	public String dataType;
	
	// ID
	public String id;

	// 图片名称
	public String sourceName;

	//来源
	public Integer sourcesFlag;

	// 图片URL地址
	public String url;

	//上传说明
	public String uploadDescribe;

	//房源状态
	public String propertyPictureTypeName;
	public String propertyPictureTypeCode;

	//文件状态
	public String propertyAttachTypeCode;
	public String propertyAttachTypeName;

}
