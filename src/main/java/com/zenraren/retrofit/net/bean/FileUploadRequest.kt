package com.zenraren.retrofit.net.bean

/**
 * A request that uploads files: part A's, whose files go as multipart parts and its other
 * properties as form fields (unnamed.ApiFactory.multipartBody, which part B's Api uses too).
 */
typealias FileUploadRequest = com.meldezo.model.base.FileUploadRequest
