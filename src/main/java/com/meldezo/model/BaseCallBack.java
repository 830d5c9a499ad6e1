/*
 * Turns a network call's outcome into one of two abstract results: onSuccess with the body, or
 * onError with a message string. onResponse sorts replies by HTTP status, and for status 200
 * dispatchResponse maps the body's error code to success or a message. onFailure maps transport
 * exceptions to fixed messages. Both constructors call onStart before any subclass constructor
 * body or field initialiser runs, so subclass fields are still unset inside it.
 */
package com.meldezo.model;

import android.text.TextUtils;
import android.util.Log;

import com.calvator.fangtoo.bean.BaseResponse;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.AppUtils2;
import unnamed.Response2;

public abstract class BaseCallBack<T extends BaseResponse> implements ApiCallback<T> {

    /**
     * Held weakly so a pending call does not keep its owner reachable; stays null when the
     * no-argument constructor is used.
     */
    private WeakReference<Object> owner;

    public BaseCallBack(Object owner) {
        this.owner = new WeakReference<>(owner);
        onStart();
    }

    public BaseCallBack() {
        onStart();
    }

    public abstract void onStart();

    public Object getOwner() {
        // Returns null both when no owner was given and when the owner has been collected, so
        // callers must check.
        return owner == null ? null : owner.get();
    }

    public abstract void onSuccess(T response);

    public abstract void onError(String error);

    @Override
    public void onResponse(ApiCall<T> call, Response2<T> response) {
        if (response.raw().code() == 200) {
            // A 200 reply is dispatched only if it has a body with a non-empty error code;
            // otherwise it is reported as a data error.
            if (response.body() != null && !TextUtils.isEmpty(response.body().getErrorCode())) {
                dispatchResponse(response.body());
            } else {
                onError("数据获取异常");
            }
        } else if (response.raw().code() == 401) {
            onError(response.message());
        } else if (response.raw().code() == 400) {
            // For 400 the server's error body text is preferred; if reading it throws, the HTTP
            // status message is used.
            String error;
            try {
                error = response.errorBody().string();
            } catch (Exception e) {
                error = response.message();
            }
            onError(error);
        } else {
            onError(response.raw().toString());
        }
    }

    @Override
    public void onFailure(ApiCall<T> call, Throwable t) {
        // A cancelled call only logs its URL and reaches neither onSuccess nor onError.
        if (call.isCanceled()) {
            Log.i("BaseCallBack", "call failed because call is canceled " + call.request().url().toString());
        } else {
            Log.i("BaseCallBack", t.getMessage() + "");
            if (t instanceof UnknownHostException) {
                onError("网络没有连接");
            } else if (t instanceof UnknownServiceException) {
                onError("服务器连接异常");
            } else if (t instanceof ConnectException) {
                onError("网络连接错误");
            } else {
                Log.e("onFailure", "call failed because" + t.getMessage());
                onError("网络错误");
            }

        }

    }

    private void dispatchResponse(T t) {
        // Codes 0 and 1 count as success, 2 and 3 pass the server's msg, and 4 to 7 and -1 use
        // fixed texts.
        int errorCode = AppUtils2.parseIntSafe(t.getErrorCode());
        switch (errorCode) {
            case 0:
                onSuccess(t);
                break;
            case 1:
                onSuccess(t);
                break;
            case 2:
                onError(t.getMsg());
                break;
            case 3:
                onError(t.getMsg());
                break;
            case 4:
                onError("不匹配");
                break;
            case 5:
                onError("授权失败");
                break;
            case 6:
                onError("非法请求");
                break;
            case 7:
                onError("网络错误请检查");
                break;
            case -1:
                onError("拒绝，请检测是否授权正常或越权访问");
                break;
            default:
                // Any other code above 10000 also counts as success; for example "10001" succeeds,
                // while exactly 10000, 8 to 9999 and anything below -1 report the server's msg.
                if (errorCode > 10000) {
                    onSuccess(t);
                } else {
                    onError(t.getMsg());
                }
                break;
        }
    }
}
