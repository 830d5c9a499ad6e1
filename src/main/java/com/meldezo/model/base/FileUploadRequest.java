package com.meldezo.model.base;

import com.meldezo.common.utils.FormFile;

/**
 * A request that uploads files: the files go as multipart parts, the bean's other properties as
 * form fields.
 */
public class FileUploadRequest {
    private transient FormFile[] files;

    public FormFile[] getFiles() {
        return files;
    }

    public void setFiles(FormFile[] files) {
        this.files = files;
    }
}
