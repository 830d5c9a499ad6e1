package com.meldezo.model.base;

import com.calvator.fangtoo.bean.BaseRequest;

import unnamed.ProgressResponseBody;

/**
 * Where a downloaded file goes (folder and name) and who hears its progress. These fields stay
 * on the device: transient, so they are not sent in the request body.
 */
public class FileDownloadRequest extends BaseRequest {
    private transient String savPath;
    private transient String fileName;
    private transient ProgressResponseBody.ProgressListener progressResponseListener;

    public String getSavPath() {
        return savPath;
    }

    public void setSavPath(String savPath) {
        this.savPath = savPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public ProgressResponseBody.ProgressListener getProgressResponseListener() {
        return progressResponseListener;
    }

    public void setProgressResponseListener(ProgressResponseBody.ProgressListener progressResponseListener) {
        this.progressResponseListener = progressResponseListener;
    }
}
