/*
 * Shows logged requests in a list through BaseAdapter. The adapter takes a copy of LogManager's
 * entries once, when it is built. getView then fills a row from debug_log_list_item, using shorten
 * to cap each long body.
 */
package com.zenraren.networklog.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenraren.networklog.LogManager
import com.zenraren.networklog.OkHttpRequestLog
import com.zenraren.networklog.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Rows of the request log: "METHOD status · time · ms", the URL, the request body and the reply's
 * body (or the error). Starts with the requests logged so far, newest first.
 */
class LogListAdapter(private val context: Context) : BaseAdapter() {

    /**
     * The copy is taken while holding the lock of the object LogManager.getData() returns.
     * Requests logged later do not appear unless data is changed.
     */
    val data: MutableList<OkHttpRequestLog> = synchronized(LogManager.getData()) {
        ArrayList(LogManager.getData())
    }

    /**
     * Formats the time of day in 24-hour form, in the device's locale.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): OkHttpRequestLog = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused, and every field below is set again so that nothing from its
        // earlier entry remains.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.debug_log_list_item, parent, false)
        val log = getItem(position)
        // A failed call shows "失败" in place of its code, e.g. "GET 失败 · 09:15:02 · 30ms".
        val status = if (log.error != null) "失败" else log.code.toString()
        view.findViewById<TextView>(R.id.log_title).text =
            log.method + " " + status + " · " + timeFormat.format(Date(log.time)) + " · " + log.tookMs + "ms"
        view.findViewById<TextView>(R.id.log_url).text = log.url
        val request = view.findViewById<TextView>(R.id.log_request)
        request.text = log.requestBody?.let { shorten(it) }
        // The request line is hidden when there is no body or it is empty.
        request.visibility = if (log.requestBody.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The error takes priority over the reply body, and the line is blank when there is
        // neither.
        view.findViewById<TextView>(R.id.log_response).text = shorten(log.error ?: log.responseBody ?: "")
        return view
    }

    private fun shorten(text: String): String {
        // A 1500-character body becomes its first 1000 characters plus "…".
        return if (text.length > MAX_SHOWN) text.substring(0, MAX_SHOWN) + "…" else text
    }

    companion object {
        private const val MAX_SHOWN = 1000
    }
}
