/*
 * Exposes instant-messaging actions to React Native JavaScript through the NIM SDK and its UI kit.
 * Every send method follows the same path: it checks the app login in UserInfo, and if the user is
 * logged out it opens EntranceLoginActivity through the inherited startActivityForResult with the
 * caller's promise. Otherwise it builds P2P messages, either text or custom attachments parsed
 * from JSON with fastjson. If the NIM client already reports LOGINED, it opens the chat with
 * account and sends them. If not, it first logs in with the stored accid and wy through
 * IMLoginHelper and sends from that callback. The module also updates one NIM profile field and
 * reports the session unread count.
 */
package com.meldezo.find.common.react.module

import android.content.Intent
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.ixlarel.zombiebase.UserInfo
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.meldezo.find.R
import com.meldezo.find.ui.account.quicklogin.ui.EntranceLoginActivity
import com.tw.im.contact.helper.UserUpdateHelper
import com.tw.im.login.IMLoginHelper
import com.tw.im.main.activity.IMActivity
import com.tw.im.main.helper.SystemMessageUnreadManager
import com.tw.im.session.extension.CustomAttachment
import com.tw.im.session.extension.EstateInfoAttachment
import com.tw.im.session.extension.HouseInfoAttachment
import com.tw.im.session.extension.TradeInfoAttachment

import java.util.ArrayList
import java.util.HashMap

class IMModule(val context:ReactApplicationContext):ActivityResultModule(context){
    /**
     * The JavaScript side sees this module under the runtime simple class name, which is
     * "IMModule" for this class.
     */
    override fun getName(): String {
        return this::class.java.simpleName
    }
    @ReactMethod
    fun startIm(promise: Promise){
        try{
            if (UserInfo.getHaveLogin()) {
                val  intent = Intent()
                intent.putExtra("account", UserInfo.accid)
                intent.putExtra("token", UserInfo.wy)
                IMActivity.start(context.currentActivity, intent)
            } else{
                if (currentActivity != null) {
                    startActivityForResult(Intent(currentActivity, EntranceLoginActivity::class.java), promise
                    )
                    // The fade animations apply to the transition just started, so this call has
                    // to come after startActivityForResult.
                    currentActivity!!.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                } else {
                    promise.reject("E_NO_ACTIVITY", "No activity in the foreground")
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    @ReactMethod
    fun sendEstateIMMessage(estateInfo:String,account:String,promise: Promise){
        try {
            var fragment = EstateInfoAttachment()
            val estateInfoObject = JSON.parseObject(estateInfo, EstateInfoAttachment.EstateInfo::class.java)
            fragment.setEstateInfo(estateInfoObject)
            // TextUtils.isEmpty is true for both null and "", so {"estateAreaName":""} and a JSON
            // object without that key both get the fixed label.
            val content = if(TextUtils.isEmpty(fragment.getEstateInfo().estateAreaName)){
                "小区信息"
            }else{
                fragment.getEstateInfo().estateAreaName
            }
            sendIMMessage(fragment,content,account,promise)
        }catch (e:Exception){

        }

    }

    @ReactMethod
    fun sendTradeInfoIMMessage(tradeInfo:String,account:String,promise: Promise){
        try {
            var fragment = TradeInfoAttachment()
            val tradeObject = JSON.parseObject(tradeInfo, TradeInfoAttachment.TradeInfo::class.java)
            fragment.setTradeInfo(tradeObject)
            val content = if(TextUtils.isEmpty(fragment.getTradeInfo().certificateAddress)){
                "交易信息"
            }else{
                fragment.getTradeInfo().certificateAddress
            }
            sendIMMessage(fragment,content,account,promise)
        }catch (e:Exception){

        }

    }
    @ReactMethod
    fun sendHouseIMMessage(houseInfo:String,account:String,promise: Promise){
        try {
            var fragment = HouseInfoAttachment()
            val houseObject = JSON.parseObject(houseInfo, HouseInfoAttachment.HouseInfo::class.java)
            fragment.setHouseInfo(houseObject)
            val content = if(TextUtils.isEmpty(fragment.getHouseInfo().estateAreaName)){
                "房源信息"
            }else{
                fragment.getHouseInfo().estateAreaName
            }
            sendIMMessage(fragment,content,account,promise)
        }catch (e:Exception){

        }

    }

    /**
     * This is the shared send path for a single custom attachment. messageContent is both passed
     * to createCustomMessage and set again as the message content. If NIM is not logged in and
     * either stored credential is empty, or no activity is available for the login, nothing is
     * sent.
     */
    private fun sendIMMessage(fragment:CustomAttachment,messageContent:String,account:String,promise: Promise){
        try {
            if (UserInfo.getHaveLogin()) {
                // The message is built with a default CustomMessageConfig.
                val  config = CustomMessageConfig()
                val message = MessageBuilder.createCustomMessage(account,
                        SessionTypeEnum.P2P, messageContent,
                        fragment,
                        config)
                message.setContent(messageContent)
                // The message is built before this check, so the login callback below captures the
                // same instance and sends it once login finishes.
                if (NIMClient.getStatus() === StatusCode.LOGINED) {
                    NimUIKit.startP2PSessionAndSendMessage(context, account, ArrayList<IMMessage>().apply {
                        add(message)
                    })
                } else if (!TextUtils.isEmpty(UserInfo.accid) && !TextUtils.isEmpty(UserInfo.wy)
                ) {
                    val activity = context.currentActivity
                    if (activity != null) {
                        IMLoginHelper.login(activity, UserInfo.accid, UserInfo.wy, IMLoginHelper.ImLoginCallback {
                            NimUIKit.startP2PSessionAndSendMessage(context, account, ArrayList<IMMessage>().apply {
                                add(message)
                            })
                        })
                    }
                }
            }else{
                if (currentActivity != null) {
                    startActivityForResult(Intent(currentActivity, EntranceLoginActivity::class.java), promise
                    )
                    currentActivity!!.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                } else {
                    promise.reject("E_NO_ACTIVITY", "No activity in the foreground")
                }
            }
        }catch (e:Exception){

        }
    }

    @ReactMethod
    fun sendTextIMMessage(content:String?,account:String,promise: Promise){
        try {
            if (UserInfo.getHaveLogin()) {
                var message:IMMessage? = null
                if(!TextUtils.isEmpty(content)){
                    message= MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, content)
                }

                if (NIMClient.getStatus() === StatusCode.LOGINED) {

                    // message?.run yields a one-element list when a message exists and null
                    // otherwise; this@run refers to the message, not to the list.
                    NimUIKit.startP2PSessionAndSendMessage(context, account, message?.run {
                        ArrayList<IMMessage>().apply {
                            add(this@run)
                        }
                    })
                } else if (!TextUtils.isEmpty(UserInfo.accid) && !TextUtils.isEmpty(UserInfo.wy)
                ) {
                    val activity = context.currentActivity
                    if (activity != null) {
                        IMLoginHelper.login(activity, UserInfo.accid, UserInfo.wy, IMLoginHelper.ImLoginCallback {
                            NimUIKit.startP2PSessionAndSendMessage(context, account, message?.run {
                                ArrayList<IMMessage>().apply {
                                    add(this@run)
                                }
                            })
                        })
                    }
                }
            }else{
                if (currentActivity != null) {
                    startActivityForResult(Intent(currentActivity, EntranceLoginActivity::class.java), promise
                    )
                    currentActivity!!.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                } else {
                    promise.reject("E_NO_ACTIVITY", "No activity in the foreground")
                }
            }
        }catch (e:Exception){

        }
    }

    @ReactMethod
    fun sendIMMessages(messages:String,account:String,promise: Promise){
        try {
            if (UserInfo.getHaveLogin()) {
                val list = ArrayList<IMMessage>()
                // The ?. on the next line covers parseArray returning null, so that case adds
                // nothing to the list.
                val messageList = JSON.parseArray(messages, Message::class.java)
                messageList?.forEach {
                    // A null type gives null here, which matches no branch.
                    when(it.type?.toInt()){
                        1->{
                            val message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, it.content)
                            list.add(message)
                        }
                        2->{
                            var fragment = HouseInfoAttachment()
                            val houseObject = JSON.parseObject(it.content, HouseInfoAttachment.HouseInfo::class.java)
                            fragment.setHouseInfo(houseObject)
                            // Here the message text is estateAreaName as it stands, with no
                            // fallback label, so it may be null or empty.
                            val content = fragment.getHouseInfo().estateAreaName
                            val  config = CustomMessageConfig()
                            val message = MessageBuilder.createCustomMessage(account,
                                    SessionTypeEnum.P2P, content,
                                    fragment,
                                    config)
                            message.setContent(fragment.getHouseInfo().estateAreaName)
                            list.add(message)
                        }
                        3->{
                            var fragment = EstateInfoAttachment()
                            val estateInfoObject = JSON.parseObject(it.content, EstateInfoAttachment.EstateInfo::class.java)
                            fragment.setEstateInfo(estateInfoObject)
                            val content = fragment.getEstateInfo().estateAreaName
                            val  config = CustomMessageConfig()
                            val message = MessageBuilder.createCustomMessage(account,
                                    SessionTypeEnum.P2P, content,
                                    fragment,
                                    config)
                            message.setContent(fragment.getEstateInfo().estateAreaName)
                            list.add(message)

                        }
                    }
                }
                // With an empty list, neither sending nor a NIM login is attempted.
                if(list.size>0){
                    if (NIMClient.getStatus() === StatusCode.LOGINED) {
                        NimUIKit.startP2PSessionAndSendMessage(context, account, list)
                    } else if (!TextUtils.isEmpty(UserInfo.accid) && !TextUtils.isEmpty(UserInfo.wy)
                    ) {
                        val activity = context.currentActivity
                        if (activity != null) {
                            IMLoginHelper.login(activity, UserInfo.accid, UserInfo.wy, IMLoginHelper.ImLoginCallback {
                                NimUIKit.startP2PSessionAndSendMessage(context, account, list)
                            })
                        }
                    }
                }

            }else{
                if (currentActivity != null) {
                    startActivityForResult(Intent(currentActivity, EntranceLoginActivity::class.java), promise
                    )
                    currentActivity!!.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                } else {
                    promise.reject("E_NO_ACTIVITY", "No activity in the foreground")
                }
            }
        }catch (e:Exception){

        }
    }

    @ReactMethod
    fun updateImUserInfo(key:Int,value:String,promise: Promise){
        if(currentActivity != null){
            val callback = object : RequestCallbackWrapper<Void>() {
                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                    // Result code 200 resolves true, 408 resolves false rather than rejecting, and
                    // any other code rejects with the code as a string, so 500 rejects with "500".
                    if (code == 200) {
                        promise.resolve(true)
                        return
                    } else if(code == 408){
                        promise.resolve(false)
                        return
                    } else {
                        promise.reject(code.toString(), "update user info returned $code")
                    }
                }
            }
            // The key map is rebuilt on every call, so it holds no state between calls.
            val fieldMap = HashMap<Int, UserInfoFieldEnum>()
            fieldMap[1] = UserInfoFieldEnum.Name
            fieldMap[4] = UserInfoFieldEnum.MOBILE
            fieldMap[6] = UserInfoFieldEnum.SIGNATURE
            fieldMap[5] = UserInfoFieldEnum.EMAIL
            fieldMap[3] = UserInfoFieldEnum.BIRTHDAY
            fieldMap[2] = UserInfoFieldEnum.GENDER
            fieldMap[8] = UserInfoFieldEnum.AVATAR
            val field = fieldMap[key]
            if (field == null) {
                promise.reject("INVALID_KEY", "unknown user info key: $key")
            } else field.run {
                UserUpdateHelper.update(this, value, callback)
            }
        } else {
            promise.reject("NO_ACTIVITY", "no current activity")
        }
    }

    @ReactMethod
    fun  getImUnread(promise: Promise){
        // This reads the current count once from the shared SystemMessageUnreadManager instance
        // and does not follow later changes.
        promise.resolve(SystemMessageUnreadManager.getInstance().sessionMsgUnreadCount)
    }

    /**
     * Holds one entry of the sendIMMessages JSON array. The class has no constructor parameters
     * and nullable var properties, so fastjson can create it and fill in whichever keys are
     * present.
     */
    class Message{
        var type:Int? = null
        var content:String? = null
    }

}
