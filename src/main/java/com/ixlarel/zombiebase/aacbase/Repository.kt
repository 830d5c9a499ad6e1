package com.ixlarel.zombiebase.aacbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executor

/**
 * One kind of request: [reqData] starts it for the given parameter, the reply comes back through
 * [saveData] (or [saveError]), and each [assembleResult] hands out the data, the network state and a
 * retry for that parameter. [executor] runs work off the main thread; with [haveCache] a failure
 * keeps the last data and reports a cached failure.
 */
abstract class Repository<K, T>(val executor: Executor, val haveCache: Boolean) {

    private var dataSource: MutableLiveData<T> = MutableLiveData()
    var netWorkState: MutableLiveData<NetworkState> = MutableLiveData()

    abstract fun reqData(baseRequest: K)

    fun assembleResult(args: K): BaseCoreResult<T> {
        if (!haveCache) {
            dataSource = MutableLiveData()
        }
        superRefresh(args)
        return BaseCoreResult(
            data = dataSource,
            netWorkState = netWorkState,
            retry = { superRefresh(args) }
        )
    }

    private fun superRefresh(args: K) {
        netWorkState.postValue(NetworkState.LOADING)
        reqData(args)
    }

    fun saveData(t: T) {
        dataSource.postValue(t)
        netWorkState.postValue(NetworkState.LOADED)
    }

    fun saveError(code: Int, msg: String?) {
        netWorkState.postValue(
            if (haveCache && dataSource.value != null) NetworkState.cachedError(code, msg)
            else NetworkState.error(code, msg)
        )
    }

    fun getData(): LiveData<T> = dataSource
}
