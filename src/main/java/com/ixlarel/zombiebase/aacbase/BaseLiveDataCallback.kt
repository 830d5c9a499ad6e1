package com.ixlarel.zombiebase.aacbase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a Retrofit reply to its repository: a body that reports success is saved; a body that
 * reports failure, an HTTP error or a failed call becomes an error state with the message.
 */
open class BaseLiveDataCallback<T : BaseResponse>(private val repository: Repository<*, T>) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            if (body.success) {
                repository.saveData(body)
            } else {
                repository.saveError(response.code(), if (body.msg.isEmpty()) "请求失败" else body.msg)
            }
        } else {
            repository.saveError(response.code(), "网络错误(" + response.code() + ")")
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        repository.saveError(-1, "网络连接失败，请检查网络")
    }
}
