/*
 * Drives a FileUploadRepository through LiveData. request posts a request, and map turns each
 * value into a BaseCoreResult via assembleResult. switchMap then exposes that result's data and
 * network-state streams, and retry reruns the latest result's retry lambda.
 */
package com.ixlarel.zombiebase.aacbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zenraren.retrofit.net.bean.FileUploadRequest

open class BaseFileUploadViewModel<K : FileUploadRequest, T : BaseResponse>(private val repository: FileUploadRepository<K, T>) :
    ViewModel() {
    private val queryParam: MutableLiveData<K> = MutableLiveData()
    val result: LiveData<BaseCoreResult<T>> = Transformations.map(queryParam) {
        repository.assembleResult(it)
    }
    val liveData: LiveData<T> = Transformations.switchMap(result) { it.data }
    val netWorkState: LiveData<NetworkState> = Transformations.switchMap(result) {
        it.netWorkState
    }

    fun retry() {
        val listing = result.value
        listing?.retry?.let { it() }
    }

    fun request(value: K) {
        // postValue lets callers use any thread; several quick posts may collapse into the last
        // one.
        queryParam.postValue(value)
    }
}
