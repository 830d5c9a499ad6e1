package com.tw.im.event

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider

/** Online state text of a contact: none is shown. */
class NimTwOnlineStateContentProvider : OnlineStateContentProvider {
    override fun getSimpleDisplay(account: String?): String = ""

    override fun getDetailDisplay(account: String?): String = ""
}
