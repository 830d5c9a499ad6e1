package com.tw.im.session

import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.session.SessionCustomization
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.tw.im.session.extension.CustomAttachParser

/** Session set-up: the app's attachment parser and the p2p session's actions. */
object SessionHelper {
    private var p2pCustomization: SessionCustomization? = null

    @JvmStatic
    fun init() {
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization())
    }

    @JvmStatic
    fun getP2pCustomization(): SessionCustomization {
        if (p2pCustomization == null) {
            p2pCustomization = SessionCustomization().apply { actions = ArrayList<BaseAction>() }
        }
        return p2pCustomization!!
    }
}
