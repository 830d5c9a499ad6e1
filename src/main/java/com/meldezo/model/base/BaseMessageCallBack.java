/*
 * Handles call outcomes like BaseCallBack but with its own fixed text per error code. onResponse
 * checks the HTTP status, then dispatchResponse maps the body's error code to onSuccess or
 * onError. Unlike BaseCallBack, it does not check for cancellation and passes the raw exception
 * message. Every code outside the listed ones is an error. onStart is called from the constructor
 * before subclass initialisers run.
 */
package com.meldezo.model.base;

import android.text.TextUtils;
import android.util.Log;

import com.calvator.fangtoo.bean.BaseResponse;

import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.AppUtils2;
import unnamed.Response2;

public abstract class BaseMessageCallBack<T extends BaseResponse> implements ApiCallback<T>{

    public BaseMessageCallBack() {
        onStart();
    }

    public abstract void onStart();

    public abstract void onSuccess(T t);

    public abstract void onError(String error);

    @Override
    public void onResponse(ApiCall<T> call, Response2<T> response) {
        if (response.raw().code() == 200) {
            // A 200 reply with no body or an empty error code is reported through onError,
            // so the caller always gets a result.
            if (response.body()!=null&&!TextUtils.isEmpty(response.body().getErrorCode())){
                dispatchResponse(response.body());
            } else {
                // The error text here is the raw response description rather than a fixed message.
                onError(response.raw().toString());
            }
        } else if (response.raw().code() == 401) {
            // 401 passes the HTTP status message; every other status, including 400, passes the
            // raw response description.
            onError(response.message());
        } else {
            onError(response.raw().toString());
        }
    }

    @Override
    public void onFailure(ApiCall<T> call, Throwable t) {
        Log.i("BaseCallBack", t.getMessage()+"");
        // A cancelled call also arrives here and reaches onError, and the message may be null.
        onError(t.getMessage());
    }

    private void dispatchResponse(T t) {
        // Codes 0 and 1 succeed; 2 to 7 and -1 use fixed texts, so the server's msg is ignored for
        // them.
        int errorCode=AppUtils2.parseIntSafe(t.getErrorCode());
        switch (errorCode){
            case 0:
                onSuccess(t);
                break;
            case 1:
                onSuccess(t);
                break;
            case 2:
                onError("失败");
                break;
            case 3:
                onError("信息重复，请重新修改");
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
                // Every remaining code is reported with the server's own msg, including large
                // positive ones; for example "10001" is an error here, while BaseCallBack treats
                // it as success.
                onError(t.getMsg());
                break;
        }
    }
}
