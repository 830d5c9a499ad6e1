package com.zenraren.retrofit.net.bean

/**
 * A request that uploads files: the files go as multipart parts, the bean's other properties as
 * form fields.
 */
open class FileUploadRequest {
    @Transient
    var files: Array<FormFile>? = null
}
