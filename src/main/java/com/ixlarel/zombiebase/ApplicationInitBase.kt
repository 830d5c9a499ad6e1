package com.ixlarel.zombiebase

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's shared executors: network and disk work off the main thread.
 */
object ApplicationInitBase {

    class AppExecutors(private val networkIO: Executor, private val diskIO: Executor) {
        fun networkIO(): Executor = networkIO
        fun diskIO(): Executor = diskIO
    }

    private val executors by lazy {
        AppExecutors(Executors.newFixedThreadPool(3), Executors.newSingleThreadExecutor())
    }

    @JvmStatic
    fun getInstanceExecutors(): AppExecutors = executors
}
