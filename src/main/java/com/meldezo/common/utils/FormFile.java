package com.meldezo.common.utils;

import java.io.File;

/**
 * One file of a multipart upload: the file (or its bytes already in memory), the name it is sent
 * under, the form field that carries it and its content type (null when unknown).
 */
public class FormFile {
    private final String fileName;
    private final File file;
    private final byte[] data;
    private final String parameterName;
    private final String contentType;

    public FormFile(String fileName, File file, String parameterName, String contentType) {
        this(fileName, file, null, parameterName, contentType);
    }

    public FormFile(String fileName, byte[] data, String parameterName, String contentType) {
        this(fileName, null, data, parameterName, contentType);
    }

    private FormFile(String fileName, File file, byte[] data, String parameterName, String contentType) {
        this.fileName = fileName;
        this.file = file;
        this.data = data;
        this.parameterName = parameterName;
        this.contentType = contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return file;
    }

    public byte[] getData() {
        return data;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getContentType() {
        return contentType;
    }
}
