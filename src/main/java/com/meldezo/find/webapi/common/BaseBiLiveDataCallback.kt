/*
 * Inspects Retrofit responses for BiRepository requests to catch expired or rejected tokens before
 * normal LiveData delivery. A body whose errorCode matches the timeout code asks the running
 * MainActivity to refresh the token, and that response is then dropped. An HTTP 403 also triggers
 * a refresh but is still passed on to the base callback.
 */
package com.meldezo.find.webapi.common

import com.ixlarel.zombiebase.aacbase.BaseLiveDataCallback
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.MainActivity
import com.meldezo.MyApplication
import retrofit2.Call
import retrofit2.Response

class BaseBiLiveDataCallback<T : BaseResponse>(repository: BiRepository<out BaseRequest, T>)
    : BaseLiveDataCallback<T>(repository){

    companion object {

        private val ERROR_TOKEN_TIMEOUT = "ONF9019"

        fun checkTokenTimeOut(response: BaseResponse): Boolean {
            return if (ERROR_TOKEN_TIMEOUT == response.errorCode) true else false
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // Retrofit leaves body() null for non-2xx responses, so a 403 never matches here and falls
        // through to the next branch.
        if (response.body()!=null &&checkTokenTimeOut(response.body()!!)) {
            if (MyApplication.getInstance().activityLifecycleCallback.mainActivity != null) {
                MyApplication.getInstance().activityLifecycleCallback.mainActivity?.refreshToken()
                return
            }else {
                super.onResponse(call, response)
                return
            }
        } else  if (response.code() == 403) {
            //返回码403 token错误，刷新token
            if (MyApplication.getInstance().activityLifecycleCallback.mainActivity != null){
                MyApplication.getInstance().activityLifecycleCallback.mainActivity?.refreshToken()
            }
        }
        super.onResponse(call, response)
    }
}
