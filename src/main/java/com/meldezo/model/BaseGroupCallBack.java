/*
 * Collapses a call's outcome into a CallResult so one listener can gather results from several
 * calls, each tagged by getResultCode. Status 0 means success and 1 means error; the error text
 * and the response body are dropped.
 */
package com.meldezo.model;

import com.calvator.fangtoo.bean.BaseResponse;

public abstract class BaseGroupCallBack<T extends BaseResponse> extends BaseCallBack<T> {

    public static class CallResult {
        public int code = -1;
        public int status = -1;

        public CallResult(int code, int status) {
            this.code = code;
            this.status = status;
        }
    }

    public static interface ResultListener {
        void onResult(CallResult callResult);
    }

    ResultListener listener;

    /**
     * The listener is set after the super constructor has already run onStart, which is empty
     * here; both outcome methods call it.
     */
    public BaseGroupCallBack(ResultListener listener) {
        super();
        this.listener = listener;
    }

    public abstract int getResultCode();

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T t) {
        listener.onResult(new CallResult(getResultCode(), 0));
    }

    @Override
    public void onError(String error) {
        listener.onResult(new CallResult(getResultCode(), 1));
    }
}
