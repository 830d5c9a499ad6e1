/*
 * Groups a data stream, its network-state stream and a retry callback.
 */
package com.ixlarel.zombiebase.aacbase

import androidx.lifecycle.LiveData

open class BaseCoreResult<T>(
    open var data: LiveData<T>,
    open var netWorkState: LiveData<NetworkState>,
    open var retry: (() -> Unit)
)
