/*
 * The constructor is private, so instances come only from the companion. It offers the shared
 * LOADED and LOADING values, and factories for empty, cached-failure and failure states carrying a
 * message, an optional code and tips.
 */
package com.ixlarel.zombiebase.aacbase

/**
 * 数据请求的各种状态
 */
data class NetworkState private constructor(
    var status: Status,
    var msg: String? = null,
    var code: Int? = 0,
    var tips: String? = null
) {
    /**
     * code defaults to 0, so the message-only error factories give code 0 rather than null.
     */
    companion object {
        /**
         * These are single shared instances with var fields, so changing one changes it for every
         * holder.
         */
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)

        fun empty(msg: String?, tips: String?): NetworkState {
            return NetworkState(Status.EMPTY, msg, tips = tips)
        }

        fun cachedError(msg: String?): NetworkState {
            return NetworkState(Status.CACHED_FAILED, msg)
        }

        fun cachedError(code: Int, msg: String?): NetworkState {
            return NetworkState(Status.CACHED_FAILED, msg, code)
        }

        fun error(msg: String?): NetworkState {
            return NetworkState(Status.FAILED, msg)
        }

        fun error(code: Int, msg: String?): NetworkState {
            return NetworkState(Status.FAILED, msg, code)
        }
    }

}
