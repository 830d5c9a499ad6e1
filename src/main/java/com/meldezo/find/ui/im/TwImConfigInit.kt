/*
 * Configures the NetEase IM UI kit and links it to the app's screens and backend. It sets the
 * notification entry activity and the kit's default icons and strings, then registers several
 * pieces of behaviour. Taps on house, estate and trade message attachments open React Native
 * detail screens. The one-to-one chat toolbar gets a phone icon that looks up the agent's number
 * and opens the dialer, and a follow-house action is added to the one-to-one session actions. An
 * ApiBridge passes customer replies and pop-up permission checks to the IM backend and reports the
 * results through consumers. initIm is the only entry point, and it calls initEvent last.
 */
package com.meldezo.find.ui.im

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.util.Consumer
import androidx.core.util.Pair
import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombiebase.UserInfo
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.ApiBridge
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions
import com.netease.nim.uikit.business.session.actions.BaseAction
import com.netease.nim.uikit.business.session.viewholder.MsgViewEventListener
import com.netease.nim.uikit.common.activity.ToolBarOptions
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.meldezo.find.R
import com.meldezo.find.StartActivity
import com.meldezo.find.bean.detail.im.CustomerReplyRequest
import com.meldezo.find.bean.detail.im.CustomerReplyResponse
import com.meldezo.find.bean.detail.im.GetPhoneNumberByIMRequest
import com.meldezo.find.bean.detail.im.GetPhoneNumberByIMResponse
import com.meldezo.find.bean.detail.im.QueryCustomPopRequest
import com.meldezo.find.bean.detail.im.QueryCustomPopResponse
import com.meldezo.find.common.ReactNativeParam
import com.meldezo.find.common.react.React
import com.meldezo.find.webapi.Api
import com.tw.im.login.IMLoginHelper
import com.tw.im.session.SessionHelper
import com.tw.im.session.action.AddFollowHouseAction
import com.tw.im.session.extension.EstateInfoAttachment
import com.tw.im.session.extension.HouseInfoAttachment
import com.tw.im.session.extension.TradeInfoAttachment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class TwImConfigInit {
    companion object {
        fun initIm() {
            // The entrance class is assigned before initNotificationConfig runs, so it is already
            // set when that call happens.
            IMLoginHelper.notificationEntrance = StartActivity::class.java
            IMLoginHelper.initNotificationConfig()
            // Resource IDs are written onto the object returned by NimUIKit.getOptions(). Left
            // avatars fall back to the agent drawable and right avatars to the mipmap head icon.
            var options = NimUIKit.getOptions()
            options.noRecentContractIcon = R.drawable.ic_im_message_icon
            options.noRecentContractText = R.string.no_recent_contract_text
            options.messageContentTips = R.string.message_content_tips
            options.commonMsgTipsArray = R.array.message_content_common_tips_array
            options.navigateId = R.drawable.ic_left_back_24dp
            options.nimAvatarDefault = R.drawable.ic_agent_defalut
            options.nimAvatarLeftDefault = R.drawable.ic_agent_defalut
            options.nimAvatarRightDefault = R.mipmap.icon_default_head
            initEvent()
        }


        private fun initEvent(){
            NimUIKit.setMsgViewEventListener(object : MsgViewEventListener {
                // Only the three attachment types below do anything. A null or unknown attachment,
                // or one whose inner info is null, is ignored. Each branch starts from
                // ReactNativeParam.startParam(), adds its IDs as strings and passes an empty
                // HashMap as the fourth argument.
                override fun onMsgClicked(context: Context?, attachment: MsgAttachment?, message: IMMessage?, callback: MsgViewEventListener.Callback?) {
                    if (attachment is HouseInfoAttachment) {
                        val bundle = ReactNativeParam.startParam()
                        val houseInfo = attachment.houseInfo
                        if (houseInfo != null) {
                            bundle.putString("propertyEffectiveId", houseInfo.propertyEffectiveId);
                            bundle.putString("propertyNumber", houseInfo.propertyNumber);
                            bundle.putString("propertyId", houseInfo.propertyId);
                            bundle.putString("id", houseInfo.id);
                            // Only a type of exactly "1" opens RentHouseDetail. Any other value,
                            // including null, opens SaleHouseDetail; for example, a type of "2"
                            // goes to the sale screen.
                            if ("1" == houseInfo.type) {
                                React.startScreen(context!!, "RentHouseDetail",bundle,HashMap())
                            } else {
                                React.startScreen(context!!, "SaleHouseDetail",bundle,HashMap());
                            }
                        }
                    } else if (attachment is EstateInfoAttachment) {
                        val bundle = ReactNativeParam.startParam()
                        val estateInfo = attachment.estateInfo
                        if (estateInfo != null) {
                            bundle.putString("estateId", estateInfo.estateId)
                            React.startScreen(context!!,"EstateDetail",bundle, HashMap())
                        }
                    } else if (attachment is TradeInfoAttachment) {
                        val bundle = ReactNativeParam.startParam()
                        val tradeInfo = attachment.tradeInfo
                        if (tradeInfo != null) {
                            // A trade screen needs both tradeNo and companyFlag, while the estate
                            // branch above passes only estateId.
                            bundle.putString("tradeNo", tradeInfo.tradeNo)
                            bundle.putString("companyFlag", tradeInfo.companyFlag)
                            React.startScreen(context!!, "TradeDetail",bundle,HashMap())
                        }
                    }
                }
            })
            // The toolbar holds a single phone icon. Its listener receives a map from the kit and
            // reads only the "imAccount" key.
            val options =  NimToolBarOptions()
            var icon = ToolBarOptions.Icon()
            icon.iconId = R.drawable.ic_local_phone_blue_24dp
            icon.buttonListener = object : ToolBarOptions.IconClickListener{
                override fun onClick(context: Context?, map: HashMap<Any, Any>?) {
                    // If the map is null or has no imAccount entry, no request is sent and nothing
                    // is shown. The value is passed through toString, so non-string values are
                    // accepted.
                    if (map != null) {
                        val any = map.get("imAccount")
                        if (any != null) {

                            var request = GetPhoneNumberByIMRequest()
                            request.imAccount = any.toString()
                            val call = Api.getIMApi().getPhoneNumber(request)
                            // The lookup runs asynchronously, and both callbacks use the context
                            // captured from the click.
                            call.enqueue(object : Callback<GetPhoneNumberByIMResponse>{
                                // A transport failure shows a retry-later dialog, but only when
                                // the context is not null.
                                override fun onFailure(call: Call<GetPhoneNumberByIMResponse>, t: Throwable) {
                                    if (context != null) {
                                        DialogBuilder.showSBTSDialog(context, "网络异常，请稍后重试")
                                    }
                                }

                                override fun onResponse(call: Call<GetPhoneNumberByIMResponse>, response: Response<GetPhoneNumberByIMResponse>) {
                                    // TextUtils.isEmpty treats a null body, null data, a null
                                    // number and an empty number alike, so all four fall through
                                    // to the not-available dialog. A number such as 10086 becomes
                                    // the Uri "tel:10086". ACTION_DIAL opens the dialer with the
                                    // number filled in but does not place the call.
                                    if (!TextUtils.isEmpty(response.body()?.data?.phoneNumber)){
                                        var uri = Uri.parse("tel:" + response.body()?.data?.phoneNumber)
                                        val intent = Intent(Intent.ACTION_DIAL, uri)
                                        context!!.startActivity(intent)
                                    } else{
                                        DialogBuilder.showSBTSDialog(context!!,"抱歉，该顾问尚未开通电话功能，我们会尽快开通，请耐心等待！")
                                    }
                                }

                            })
                        }
                    }
                }
            }
            options.icons = arrayOf(icon)

            // This assignment sets the toolbar options that the kit uses for one-to-one sessions.
            NimUIKit.getOptions().p2pToolBarOptions = options
            var p2pCustomization = SessionHelper.getP2pCustomization()
            var action = AddFollowHouseAction()
            action.setOnClickListener(object : AddFollowHouseAction.OnClickListener{
                override fun onClick(context: Context) {
                    var bundle = ReactNativeParam.startParam()
                    // The request code is produced by action.makeRequestCode(10) rather than the
                    // raw 10.
                    React.startScreen(context, "FollowList",bundle,HashMap(),action.makeRequestCode(10))
                }
            })
            // Any exception thrown while reading or updating the actions is printed and swallowed,
            // so setup still reaches the ApiBridge registration below.
            try {
                var actions:ArrayList<BaseAction>? = null
                // If the actions list is null, nothing is added and the customization is not
                // registered again.
                actions = p2pCustomization.actions
                if (actions != null) {
                    // Only add the follow-house action if an equal one is not registered yet
                    val j = actions.find {
                        var baseAction: BaseAction = it as BaseAction
                        return@find baseAction.titleId == action.titleId && baseAction.iconResId == action.iconResId
                    }
                    // Duplicates are detected by title and icon, so calling initIm a second time
                    // leaves a single follow-house action. The customization is registered again
                    // only when the list has actually changed.
                    if (j == null) {
                        actions.add(action)
                        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization)
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

            // Both bridge methods send sessionId as empAccid and the current UserInfo.accid as
            // userAccid. Each one answers through a consumer that may be null, in which case the
            // result is dropped.
            NimUIKit.setApiBridge(object :ApiBridge{

                // The id is sent as status and echoed back in the Pair so the caller can match the
                // reply to its request. For example, id 2 yields Pair(2, true) on a successful
                // body and Pair(2, false) on any failure.
                override fun sendCustomerResponse(sessionId: String, id: Int, consumer: Consumer<Pair<Int, Boolean>>?) {
                    var imApi = Api.getIMApi()
                    val request = CustomerReplyRequest()
                    request.empAccid = sessionId
                    request.userAccid = UserInfo.accid
                    request.status = id
                    val call = imApi.customerReply(request)
                    call.enqueue(object :Callback<CustomerReplyResponse>{
                        override fun onFailure(call: Call<CustomerReplyResponse>, t: Throwable) {
                            consumer?.accept(Pair(id, false))
                        }

                        override fun onResponse(call: Call<CustomerReplyResponse>, response: Response<CustomerReplyResponse>) {
                            val body = response.body()
                            // A null body or a success that is not true reports false to the
                            // consumer, as onFailure does.
                            if(body?.success == true) {

                                consumer?.accept(Pair(id, true))
                            } else {
                                consumer?.accept(Pair(id, false))
                            }
                        }
                    })
                }

                override fun isAllowPhoneAskPop(sessionId: String, consumer: Consumer<Boolean>?) {
                    var imApi = Api.getIMApi()
                    val request = QueryCustomPopRequest()
                    request.empAccid = sessionId
                    request.userAccid = UserInfo.accid
                    val call = imApi.customerPop(request)
                    call.enqueue(object :Callback<QueryCustomPopResponse>{
                        override fun onFailure(call: Call<QueryCustomPopResponse>, t: Throwable) {
                            // A network failure reports false, the same as a response that does
                            // not allow the pop-up.
                            consumer?.accept(false)
                        }

                        override fun onResponse(call: Call<QueryCustomPopResponse>, response: Response<QueryCustomPopResponse>) {
                            if(consumer != null) {
                                // This reports true only when the body's data equals 0. A null
                                // body, null data or any other value reports false.
                                consumer?.accept(response.body()?.data == 0)
                            }
                        }
                    })
                }

            })

        }


    }
}
