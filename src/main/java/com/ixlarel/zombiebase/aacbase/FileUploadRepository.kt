/*
 * Subclasses implement reqData to start a request and call saveData with the response. Each
 * assembleResult call makes a fresh dataSource, posts LOADING and calls reqData. The returned
 * retry repeats those steps on the same arguments without replacing dataSource. netWorkState is
 * one object shared by every result this repository builds.
 */
package com.ixlarel.zombiebase.aacbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenraren.retrofit.net.bean.FileUploadRequest

abstract class FileUploadRepository<V : FileUploadRequest, T : BaseResponse> {

    private lateinit var dataSource: LiveData<T>

    var netWorkState: MutableLiveData<NetworkState> = MutableLiveData()

    abstract fun reqData(args: V)

    fun assembleResult(args: V): BaseCoreResult<T> {
        dataSource = MutableLiveData()

        superRefresh(args)

        return BaseCoreResult(
            data = dataSource,
            netWorkState = netWorkState,
            retry = {
                superRefresh(args)
            }
        )
    }

    private fun superRefresh(args: V) {
        // update network states.
        netWorkState. postValue( NetworkState.LOADING)
        reqData(args)
    }

    /**
     * Posts to the dataSource of the latest assembleResult call; calling it before any such call
     * throws, since dataSource is lateinit.
     */
    fun saveData(t: T) {
        (dataSource as MutableLiveData<T>).postValue(t)
        netWorkState.postValue(NetworkState.LOADED)
    }
}
