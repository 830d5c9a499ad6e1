package com.zenraren.networklog

import java.util.ArrayList
import java.util.Collections

/**
 * Keeps the logged requests of this process, newest first (at most [MAX_LOGS]), and hands each new
 * one to the listener, on the thread that logged it.
 */
object LogManager {

    interface LogAddListener {
        fun onAddLog(log: OkHttpRequestLog)
    }

    private const val MAX_LOGS = 200

    private val data: MutableList<OkHttpRequestLog> = Collections.synchronizedList(ArrayList())

    @Volatile
    private var listener: LogAddListener? = null

    fun setLogAddListener(listener: LogAddListener?) {
        this.listener = listener
    }

    fun getData(): MutableList<OkHttpRequestLog> {
        return data
    }

    fun addLog(log: OkHttpRequestLog) {
        synchronized(data) {
            data.add(0, log)
            while (data.size > MAX_LOGS) {
                data.removeAt(data.size - 1)
            }
        }
        listener?.onAddLog(log)
    }
}
