/*
 * Shows network request logs in a list, with the newest first. In onCreate the activity registers
 * itself with LogManager as the add listener, and each reported log is inserted at position 0 of
 * the adapter's list. clear empties both the adapter's list and LogManager's data. close switches
 * logging off through NetworkLogConfig and then finishes.
 */
package com.zenraren.networklog.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.zenraren.networklog.LogManager
import com.zenraren.networklog.NetworkLogConfig
import com.zenraren.networklog.OkHttpRequestLog
import com.zenraren.networklog.R

class DebugLogActivity : AppCompatActivity(), LogManager.LogAddListener {


    /**
     * Holds the rows shown; onAddLog and clear change its data list directly and then notify it.
     */
    private val logListAdapter = LogListAdapter(this@DebugLogActivity)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.debug_log_list_activity)
        val lv = findViewById<ListView>(R.id.list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        lv.adapter = logListAdapter

        LogManager.setLogAddListener(this)

    }

    override fun onAddLog(log: OkHttpRequestLog) {
        // The adapter and its list are changed only on the UI thread, so the callback is posted
        // there whatever thread it arrives on.
        runOnUiThread(Runnable {
            logListAdapter.data.add(0, log)
            logListAdapter.notifyDataSetChanged()
        })

    }

    fun clear(view: View) {
        runOnUiThread(Runnable {
            logListAdapter.data.clear()
            // Also empties LogManager's own list, so the two lists are both empty after a clear.
            LogManager.getData()
                .clear()
            logListAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Exceptions are logged. If closeLog throws, finish is skipped and the activity stays open.
     */
    fun close(view: View) {
        try {
            NetworkLogConfig.getInstance().closeLog(this)
            finish()
        } catch (e: Exception) {
            Log.e("DebugLogActivity", "closeLog failed", e)
        }
    }
}
