package com.meldezo.find.bean.detail

/**
 * Upload of one image or video: the file goes as a part, [type], [parameter2] (image / video) and
 * [sysName] (the calling system's code) as form fields.
 */
class FileUploadRequest : com.zenraren.retrofit.net.bean.FileUploadRequest() {
    var type: String? = null
    var parameter2: String? = null
    var sysName: String? = null
}
