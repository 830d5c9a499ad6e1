/*
 * Runs the same LiveData pipeline as the file-upload view model, keyed by an ArrayList argument
 * against a Repository. Each posted list becomes a BaseCoreResult, whose data and network state
 * are exposed through switchMap, and refresh reruns the current result's retry lambda.
 */
package com.ixlarel.zombiebase.aacbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import java.util.ArrayList

open class BaseViewModelArray<K : ArrayList<*>, T : BaseResponse>(private val repository: Repository<K, T>) :
    ViewModel() {
    private val queryParam: MutableLiveData<K> = MutableLiveData()
    val result: LiveData<BaseCoreResult<T>> = Transformations.map(queryParam) {
        repository.assembleResult(it)
    }
    val liveData: LiveData<T> = Transformations.switchMap(result) { it.data }!!
    val netWorkState: LiveData<NetworkState> = Transformations.switchMap(result) {
        it.netWorkState
    }!!

    /**
     * Returns null until the first posted request has been applied on the main thread.
     */
    fun getQueryParamValue(): K? {
        return queryParam.value
    }

    fun refresh() {
        val listing = result.value
        listing?.retry?.let { it() }
    }

    fun request(value: K) {
        queryParam.postValue(value)
    }
}
