/*
 * Provides one shared MutableLiveData of MessageBean. It is created on first access through a
 * private holder object, so every caller posts to and observes the same instance.
 */
package com.meldezo.find.ui.mine.utils

import androidx.lifecycle.MutableLiveData
import com.meldezo.find.ui.mine.bean.MessageBean

class MineLiveData private constructor() : MutableLiveData<MessageBean>() {


    private object Holder { val instance = MineLiveData() }
    companion object {
        val  instance: MineLiveData
        get() = Holder.instance
    }
}
