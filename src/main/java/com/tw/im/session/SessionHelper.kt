package com.tw.im.session

import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.session.SessionCustomization
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.tw.im.session.extension.CustomAttachParser
import com.tw.im.session.extension.EstateInfoAttachment
import com.tw.im.session.extension.GetNumberAskAttachment
import com.tw.im.session.extension.HouseInfoAttachment
import com.tw.im.session.extension.TradeInfoAttachment
import com.tw.im.session.viewholder.MsgViewHolderEstateInfo
import com.tw.im.session.viewholder.MsgViewHolderGetNumberAsk
import com.tw.im.session.viewholder.MsgViewHolderHouseInfo
import com.tw.im.session.viewholder.MsgViewHolderTradeInfo

/** Session set-up: the app's attachment parser, the p2p session's actions and the cards' view holders. */
object SessionHelper {
    private var p2pCustomization: SessionCustomization? = null

    @JvmStatic
    fun init() {
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization())
        registerViewHolders()
    }

    /** The session shows the app's cards with the app's view holders. */
    private fun registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(HouseInfoAttachment::class.java, MsgViewHolderHouseInfo::class.java)
        NimUIKit.registerMsgItemViewHolder(EstateInfoAttachment::class.java, MsgViewHolderEstateInfo::class.java)
        NimUIKit.registerMsgItemViewHolder(TradeInfoAttachment::class.java, MsgViewHolderTradeInfo::class.java)
        NimUIKit.registerMsgItemViewHolder(GetNumberAskAttachment::class.java, MsgViewHolderGetNumberAsk::class.java)
    }

    @JvmStatic
    fun getP2pCustomization(): SessionCustomization {
        if (p2pCustomization == null) {
            p2pCustomization = SessionCustomization().apply { actions = ArrayList<BaseAction>() }
        }
        return p2pCustomization!!
    }
}
