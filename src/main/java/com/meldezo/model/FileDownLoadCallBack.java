/*
 * Reports a file download's outcome. Status 200 hands the body to onSuccess as is, with no null or
 * error-code check; 401 passes the status message, and other statuses pass the raw response text.
 * onStart runs from the constructor before subclass initialisers.
 */
package com.meldezo.model;

import java.io.File;

import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.Response2;

public abstract class FileDownLoadCallBack<T extends File> implements ApiCallback<T> {

    public FileDownLoadCallBack() {
        onStart();
    }

    public abstract void onStart();

    public abstract void onSuccess(T t);

    public abstract void onError(String error);


    @Override
    public void onResponse(ApiCall<T> call, Response2<T> response) {
        if (response.raw().code() == 200) {
            onSuccess(response.body());
        } else if (response.raw().code() == 401) {
            onError(response.message());
        } else {
            onError(response.raw().toString());
        }
    }


    @Override
    public void onFailure(ApiCall<T> call, Throwable t) {
        // Throwable.getMessage may return null, so onError can receive null here.
        onError(t.getMessage());
    }
}
