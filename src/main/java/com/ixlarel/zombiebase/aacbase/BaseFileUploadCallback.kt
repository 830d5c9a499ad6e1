package com.ixlarel.zombiebase.aacbase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands an upload's answer to its repository: the body when the server took the file, else the
 * failure with its message.
 */
class BaseFileUploadCallback<T : BaseResponse>(private val repository: FileUploadRepository<*, T>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null && body.success) {
            repository.saveData(body)
        } else if (response.isSuccessful && body != null) {
            repository.netWorkState.postValue(NetworkState.error(response.code(), if (body.msg.isEmpty()) "上传失败" else body.msg))
        } else {
            repository.netWorkState.postValue(NetworkState.error(response.code(), "网络错误(" + response.code() + ")"))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (!call.isCanceled) repository.netWorkState.postValue(NetworkState.error(-1, "网络连接失败，请检查网络"))
    }
}
