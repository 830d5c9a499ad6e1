package com.meldezo.find.bean.detail

import com.ixlarel.zombiebase.aacbase.BaseResponse

/**
 * Reply of an upload: where the stored file can be found.
 */
class FileUploadResponse : BaseResponse() {
    var data: FileData? = null

    class FileData {
        var address: String? = null
        var filename: String? = null
        var absolute_path: String? = null
        var file_type: String? = null
        var host: String? = null
        var relative_path: String? = null
        var uri: String? = null
    }
}
