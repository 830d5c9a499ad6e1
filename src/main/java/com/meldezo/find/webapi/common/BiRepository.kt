/*
 * Adapts any Retrofit method reference into a Repository whose requests pass through the
 * token-checking callback.
 */
package com.meldezo.find.webapi.common

import com.ixlarel.zombiebase.ApplicationInitBase
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.ixlarel.zombiebase.aacbase.Repository
import java.util.concurrent.Executor
import retrofit2.Call

/**
 * 带token身份验证的Repository
 */
class BiRepository<V : BaseRequest, T : BaseResponse> (
    val apiCallFun:(V)->Call<T>,
    executor: Executor = ApplicationInitBase.getInstanceExecutors().networkIO(),
    haveCache: Boolean = false) : Repository<V, T>(executor, haveCache) {

    override fun reqData(baseRequest: V) {
        // Enqueues the call instead of executing it, so results arrive through
        // BaseBiLiveDataCallback, which may withhold a token-timeout response.
        apiCallFun.invoke(baseRequest).enqueue(BaseBiLiveDataCallback(this))
    }

}
