package com.ixlarel.zombiebase.aacbase

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

/**
 * The view model of one repository: [request] posts a parameter, which (while observed) starts the
 * request; [liveData] and [netWorkState] follow the latest one; [retry] runs it again.
 */
open class RepositoryVM<K : BaseRequest, T : BaseResponse>(private val repository: Repository<K, T>) :
    ViewModel() {
    private val queryParam: MutableLiveData<K> = MutableLiveData()
    val result: LiveData<BaseCoreResult<T>> = Transformations.map(queryParam) {
        repository.assembleResult(it)
    }
    val liveData: LiveData<T> = Transformations.switchMap(result) { it.data }
    val netWorkState: LiveData<NetworkState> = Transformations.switchMap(result) { it.netWorkState }

    fun getQueryParamValue(): K? = queryParam.value

    fun retry() {
        result.value?.retry?.let { it() }
    }

    fun request(value: K) {
        queryParam.postValue(value)
    }

    /**
     * Posts [value] and, for [owner]'s lifetime, hands the reply to [success] or, when the state
     * turns to a failure, the state to [fail]. Earlier listeners of [owner] are replaced.
     */
    fun request(owner: LifecycleOwner, value: K, success: (T) -> Unit, fail: (NetworkState) -> Unit) {
        liveData.removeObservers(owner)
        netWorkState.removeObservers(owner)
        var staleData: T? = liveData.value
        var staleState: NetworkState? = netWorkState.value
        liveData.observe(owner, Observer {
            val fresh = it !== staleData
            staleData = null
            if (fresh && it != null && it.success) success(it)
        })
        netWorkState.observe(owner, Observer {
            val fresh = it !== staleState
            staleState = null
            if (fresh && it != null && (it.status == Status.FAILED || it.status == Status.CACHED_FAILED)) fail(it)
        })
        request(value)
    }
}
