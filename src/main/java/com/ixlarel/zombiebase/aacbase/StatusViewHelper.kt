package com.ixlarel.zombiebase.aacbase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixlarel.zombielibrary.databinding.BaseStatusLayoutBinding

/**
 * The loading / error / empty layer laid over a screen: it shows the given network state, and its
 * retry button calls the refresh click.
 */
class StatusViewHelper(inflater: LayoutInflater, container: ViewGroup?) {

    private val binding: BaseStatusLayoutBinding = BaseStatusLayoutBinding.inflate(inflater, container, false)
    private var refreshClick: (() -> Unit)? = null

    init {
        binding.handlerClick = HandlerClick()
        binding.state = NetworkState.LOADING
    }

    inner class HandlerClick {
        fun refreshClick() {
            refreshClick?.invoke()
        }
    }

    fun getBaseStatusLayout(): View? = binding.root

    fun setNetworkState(networkState: NetworkState) {
        binding.state = networkState
    }

    fun setRefreshClick(click: () -> Unit) {
        refreshClick = click
    }
}
