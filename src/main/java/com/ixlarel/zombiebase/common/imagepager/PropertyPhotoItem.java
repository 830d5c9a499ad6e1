/*
 * Serializable wrapper for an album photo list, which stays null until assigned.
 */
package com.ixlarel.zombiebase.common.imagepager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册-入参
 *
 **/
public class PropertyPhotoItem implements Serializable {


	// 相册列表
	public ArrayList<PropertyPhoto> propertyPhotoList = null;

	/**
	 * Package-private nested type with the same fields as PhotoItemInfo, so code outside this
	 * package cannot name the list's element type.
	 */
	static class PropertyPhoto implements Serializable {

		public String dataType;

		public String id;

		public String sourceName;

		// 图片URL地址
		public String url;

		//来源
		public Integer sourcesFlag;

		//上传说明
		public String uploadDescribe;

		//房源状态
		public String propertyPictureTypeCode;
		public String propertyPictureTypeName;

		//文件状态
		public String propertyAttachTypeCode;
		public String propertyAttachTypeName;
	}

}
