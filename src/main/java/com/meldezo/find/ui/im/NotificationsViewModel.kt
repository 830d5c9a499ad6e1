/*
 * View model exposing a fixed placeholder string as read-only LiveData, set once at construction
 * from a private mutable holder.
 */
package com.meldezo.find.ui.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
