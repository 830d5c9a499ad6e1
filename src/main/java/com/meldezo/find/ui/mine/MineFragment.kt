/*
 * Shows the profile tab. On every resume it switches the header between logged-in and logged-out
 * states and, when logged in, refreshes the profile and counters over the network. It also fetches
 * one remote parameter that decides whether the tool grid includes the contract-check entry.
 * Results arrive through the view model's LiveData holders: each holder is observed once, guarded
 * by a registration flag, while a new request is sent on each call. The grid is built once per
 * view, because initView clears isInitEntrance and initEntrance sets it. The inner HandlerClick
 * opens the target screens, and several of its actions require login first.
 */
package com.meldezo.find.ui.mine

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.Observer
import com.ixlarel.zombiebase.PreferenceUtil
import com.ixlarel.zombiebase.RecycleHelper
import com.ixlarel.zombiebase.RuntimePermissionUtil
import com.ixlarel.zombiebase.UserInfo
import com.ixlarel.zombiebase.aacbase.AACBaseFragment
import com.ixlarel.zombiebase.aacbase.Status
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.meldezo.find.MainActivity
import com.meldezo.find.R
import com.meldezo.find.common.ReactNativeParam
import com.meldezo.find.common.react.React
import com.meldezo.find.databinding.FragmentMineBinding
import com.meldezo.find.ui.mine.activity.SettingActivity
import com.meldezo.find.ui.mine.adapter.IconsAdapter
import com.meldezo.find.ui.mine.bean.CountInputBean
import com.meldezo.find.ui.mine.bean.EntranceInputBean
import com.meldezo.find.ui.mine.bean.IconItem
import com.meldezo.find.ui.mine.bean.InformationInputBean
import com.meldezo.find.ui.mine.utils.MineLiveData
import com.meldezo.find.ui.mine.utils.MineUtil
import com.meldezo.find.ui.qrcode.QRCodeScanActivity
import com.meldezo.find.webapi.Api
import java.util.Calendar

/**
 * layoutId defaults to fragment_mine, and getInstance always uses that default.
 */
class MineFragment(private val layoutId: Int = R.layout.fragment_mine) : AACBaseFragment<FragmentMineBinding, MineViewModel, MineDataRepository>() {

    override fun getLayout(): Int = layoutId

    companion object {
        fun getInstance(): MineFragment {
            return MineFragment()
        }
    }


    /**
     * haveLogin(activity) is the login gate; a false result makes the click handlers below return
     * without navigating.
     */
    val mineUtil = MineUtil()

    /**
     * Called for each new view, so isInitEntrance is reset here and the grid gets rebuilt for the
     * new binding. The isRegistered flags are not reset, because their observers are tied to the
     * fragment's own lifecycle and registering them again would add duplicates.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val handlerClick = HandlerClick()
        isInitEntrance = false
        // Binding a HandlerClick as clickFun lets the layout's click expressions call its methods
        // directly.
        mBinding.clickFun = handlerClick

        mBinding.run {
            // The top layout starts fully transparent, and nothing in this class changes its alpha
            // afterwards.
            topLayout.alpha = 0f
        }

        // MineLiveData is a shared singleton, so it is observed only once per fragment instance.
        if (!isRegistered4) {
            MineLiveData.instance.observe(this, Observer {
                if (it != null) {
                    if (it.type == 1) {
                        // A type 1 event posts message 0 with a 500 ms delay, and the handler then
                        // switches the host activity to its first tab; haveLogin runs immediately.
                        handler.sendEmptyMessageDelayed(0, 500)
                        mineUtil.haveLogin(activity)
                    }
                }
                // Any non-null event has its type reset to 0, so redelivering the same object does
                // not trigger the tab switch again.
                it?.type = 0
            })
            isRegistered4 = true
        }


    }

    /**
     * Fills the tool grid the first time only. It is reached from the entrance response or from a
     * failed request, and the flag turns any later call into a no-op. For example, isShowContract
     * true gives 7 items, and false gives 6.
     */
    fun initEntrance(isShowContract: Boolean) {

        if (!isInitEntrance) {
            isInitEntrance = true

            // A second HandlerClick instance. The class holds no state of its own, so its methods
            // act on this same fragment.
            val handlerClick = HandlerClick()

            context?.let {
                // Four columns, so 7 items lay out as a row of 4 and a row of 3.
                RecycleHelper.initGridLayoutRecycleView(it, mBinding.toolsRecyclerView, 4)
            }

            // The apply block fills items before the adapter is assigned, so the list is complete
            // when attached. If context is null, the adapter is set to null.
            mBinding.toolsRecyclerView.adapter = context?.let {
                IconsAdapter(it).apply {

                    if (isShowContract) {
                        // The final lambda argument is each tile's click action; here it forwards
                        // to the matching HandlerClick method.
                        items.add(IconItem("合同鉴真", R.drawable.ic_icon_appraisal_y, 24, 24) {
                            handlerClick.toTool0()
                        })
                    }
                    items.add(IconItem("房贷计算", R.drawable.ic_icon_my_loan_y, 26, 25) {
                        handlerClick.toTool1()
                    })
                    items.add(IconItem("税费计算", R.drawable.ic_icon_my_count_y, 24, 23) {
                        handlerClick.toTool2()
                    })
                    items.add(IconItem("提前还贷", R.drawable.ic_icon_prepayment_y, 22, 22) {
                        handlerClick.toTool3()
                    })
                    items.add(IconItem("购房评估", R.drawable.ic_icon_qualification_y, 24, 23) {
                        handlerClick.toTool4()
                    })
                    items.add(IconItem("估价", R.drawable.ic_icon_my_estimate_y, 24, 22) {
                        handlerClick.toTool5()
                    })
                    items.add(IconItem("查房价", R.drawable.ic_icon_my_search_y, 25, 23) {
                        handlerClick.toTool6()
                    })
                }
            }
        }

    }

    /**
     * Set once the grid has been built, and checked by getParamByKey to stop further parameter
     * requests.
     */
    private var isInitEntrance = false

    /**
     * Guards one-time observer registration for the profile response in getInformation.
     */
    private var isRegistered2 = false

    /**
     * Guards one-time observer registration for the counter response in getCount.
     */
    private var isRegistered3 = false

    /**
     * Guards the one-time MineLiveData observer in initView.
     */
    private var isRegistered4 = false

    /**
     * Guards the one-time entrance observers in getParamByKey.
     */
    private var isRegistered5 = false

    override fun getViewModelClass(): Class<MineViewModel> = MineViewModel::class.java

    override fun createRepository(): MineDataRepository {
        // The repository wraps the API returned by Api.getmineApi().
        return MineDataRepository(Api.getmineApi())
    }

    /**
     * Runs each time the tab becomes visible. When logged in, it first shows the cached UserInfo
     * name and avatar, then requests fresh data through getInformation and getCount. When logged
     * out, it resets the header and zeroes the counters.
     */
    override fun onResume() {
        super.onResume()
        mBinding.run {
            if (UserInfo.getHaveLogin()) {
                logout0.visibility = View.GONE
                logout1.visibility = View.VISIBLE
                nickName.text = UserInfo.nickName
                nickName2.text = UserInfo.nickName
                activity?.let {
                    it.applicationContext?.let {
                        // The same avatar loads into both the main and top header views. Each load
                        // is circle-cropped, shows a 10% thumbnail first and caches on disk. Using
                        // the application context ties the request to the application, not the
                        // fragment.
                        Glide.with(it).load(UserInfo.headPortrait)
                                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_default_head)
                                .into(imageHead)
                        Glide.with(it).load(UserInfo.headPortrait).apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .thumbnail(0.1f)
                                .placeholder(R.mipmap.icon_default_head)
                                .into(imageHeadTop)
                    }
                }
                getInformation()
                getCount()
            } else {
                logout0.visibility = View.VISIBLE
                logout1.visibility = View.GONE
                nickName2.text = "登录/注册"
                imageHead.setImageResource(R.mipmap.icon_default_head)
                imageHeadTop.setImageResource(R.mipmap.icon_default_head)
                clearCount()
            }
        }

        // The greeting and the parameter request run whether or not the user is logged in.
        setTip()

        getParamByKey()

    }

    /**
     * Picks a greeting from the device's current hour (0–23): 3–7 morning, 8–11 forenoon, 12–17
     * afternoon, 18–23 and 0–2 evening. For example, 14:30 gives hour 14 and the afternoon text.
     */
    private fun setTip() {
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val tip =
                if (3 <= hour && 7 >= hour) "早上好,欢迎回到太屋"
                else if (8 <= hour && 11 >= hour) "上午好,欢迎回到太屋"
                else if (12 <= hour && 17 >= hour) "下午好,欢迎回到太屋"
                else if (18 <= hour && 24 >= hour) "晚上好,欢迎回到太屋"
                else if (0 <= hour && 2 >= hour) "晚上好,欢迎回到太屋"
                else "欢迎回到太屋"
        mBinding.tip.text = tip
    }

    /**
     * Runs only until the grid exists. Observers are registered once, but a request is sent on
     * every call before the grid is built.
     */
    fun getParamByKey() {
        if (!isInitEntrance) {

            if (!isRegistered5) {

                mViewModel.entranceRpyVM.liveData.observe(this@MineFragment,
                        Observer {
                            var isShowContract = false
                            // A null or empty list leaves isShowContract false. Otherwise the
                            // first item with key trade_contract decides: status "0" shows the
                            // contract entry, and any other value hides it.
                            it?.data?.let { list ->
                                if (list.isNotEmpty()) {
                                    for (item in list) {
                                        if (item.paramKey == "trade_contract") {
                                            isShowContract = item.status == "0"
                                            break
                                        }
                                    }
                                }
                            }
                            initEntrance(isShowContract)
                        })
                mViewModel.entranceRpyVM.netWorkState.observe(this@MineFragment,
                        Observer {
                            // On a failed request the grid is still built, only without the
                            // contract entry, so the tools never stay missing.
                            if (it.status === Status.FAILED) {
                                initEntrance(false)
                            }
                        })
                isRegistered5 = true
            }
            // Only the trade_contract key is requested.
            val entranceInputBean = EntranceInputBean()
            entranceInputBean.paramKey = "trade_contract"
            mViewModel.entranceRpyVM.request(entranceInputBean)
        }
    }

    /**
     * Observes the profile response once, then sends a request on every call.
     */
    private fun getInformation() {
        if (!isRegistered2) {

            mViewModel.informationRpyVM.liveData.observe(this@MineFragment,
                    Observer { informationResponse ->
                        informationResponse?.let {
                            // Only non-null response fields overwrite UserInfo, so missing fields
                            // keep their cached values. The names and avatars are then redrawn
                            // from UserInfo.
                            it.data?.let {
                                it.nickName?.let {
                                    UserInfo.nickName = it
                                }
                                it.headPortrait?.let {
                                    UserInfo.headPortrait = it
                                }
                                it.mobilePhone?.let {
                                    UserInfo.mobilePhone = it
                                }
                                it.userId?.let {
                                    UserInfo.userId = it
                                }
                                it.accid?.let {
                                    UserInfo.accid = it
                                }
                                mBinding.nickName.text = UserInfo.nickName
                                mBinding.nickName2.text = UserInfo.nickName
                                activity?.let {
                                    it.applicationContext?.let {
                                        Glide.with(it).load(UserInfo.headPortrait).apply(RequestOptions.bitmapTransform(CircleCrop()))
                                                .thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .placeholder(R.mipmap.icon_default_head)
                                                .into(mBinding.imageHead)
                                        Glide.with(it).load(UserInfo.headPortrait).apply(RequestOptions.bitmapTransform(CircleCrop()))
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .thumbnail(0.1f)
                                                .placeholder(R.mipmap.icon_default_head)
                                                .into(mBinding.imageHeadTop)
                                    }
                                }
                            }
                        }
                    })
            // The network-state observer is empty, so a failed profile request leaves the cached
            // header untouched.
            mViewModel.informationRpyVM.netWorkState.observe(this@MineFragment,
                    Observer {

                    })
            isRegistered2 = true
        }
        val countInputBean = InformationInputBean()
        // The request sends UserInfo.mobile as its phone number.
        countInputBean.mobilePhone = UserInfo.mobile
        mViewModel.informationRpyVM.request(countInputBean)
    }


    /**
     * Logged-out state: all counters show 0, the new-property dot and today badges are hidden, and
     * the trade line reads zero entries.
     */
    private fun clearCount() {
        mBinding.run {
            countSecondhand.text = "0"
            countRent.text = "0"
            countCommunity.text = "0"
            countEmployee.text = "0"
            dotCommunity.visibility = View.INVISIBLE
            csTakeLookToday.visibility = View.INVISIBLE
            czTakeLookToday.visibility = View.INVISIBLE
            csTakeLookToday.text = "0"
            czTakeLookToday.text = "0"
            onSaleCount.text = "0"
            onRentingCount.text = "0"
            tradeCount.text = "有0条交易信息"
        }

    }

    // Switches the host activity back to the first tab
    val handler =
            Handler(Handler.Callback { msg ->
                (activity as MainActivity?)?.switchTab(0)
                // Returning true marks the message handled; the cast fails if the host is not
                // MainActivity, and a detached fragment skips the switch.
                true
            })


    /**
     * Observes the counter response once and requests fresh counts on every call.
     */
    private fun getCount() {
        if (!isRegistered3) {

            mViewModel.countRpyVM.liveData.observe(this@MineFragment,
                    Observer { countResponse ->
                        if (countResponse?.data != null) {
                            mBinding.run {
                                countSecondhand.text = countResponse.data?.sellCount
                                countRent.text = countResponse.data?.leaseCount
                                countEmployee.text = countResponse.data?.employeeCount
                                countCommunity.text = countResponse.data?.estateCount
                                // The dot and the two today badges show only for a non-null value
                                // other than "0". For example, csTakeLookToday "2" shows a badge
                                // reading 2, while "0" or null hides it.
                                dotCommunity.visibility =
                                        if (countResponse.data?.newPropertyCount != null && countResponse.data?.newPropertyCount != "0") View.VISIBLE else View.INVISIBLE
                                csTakeLookToday.visibility =
                                        if (countResponse.data?.csTakeLookToday != null && countResponse.data?.csTakeLookToday != "0") View.VISIBLE else View.INVISIBLE
                                czTakeLookToday.visibility =
                                        if (countResponse.data?.czTakeLookToday != null && countResponse.data?.czTakeLookToday != "0") View.VISIBLE else View.INVISIBLE
                                csTakeLookToday.text = countResponse.data?.csTakeLookToday
                                czTakeLookToday.text = countResponse.data?.czTakeLookToday

                                onSaleCount.text = countResponse.data?.onSaleCount
                                onRentingCount.text = countResponse.data?.onRentingCount

                                // A tradeCount of null or "0" gives the zero message. A value such
                                // as "5" is inserted as is, giving the line for 5 entries.
                                tradeCount.text =
                                        if (countResponse.data?.tradeCount == null || countResponse.data?.tradeCount == "0") "有0条交易信息"
                                        else "有${countResponse.data?.tradeCount}条交易信息"
                            }

                        }
                    })
            mViewModel.countRpyVM.netWorkState.observe(this@MineFragment,
                    Observer {

                    })
            isRegistered3 = true
        }
        val countInputBean = CountInputBean()
        countInputBean.userId = UserInfo.userId
        // appOperateTime is the time toCommunity stored for this user, read under the key
        // COMMUNITY_TIME plus userId, with an empty default before the first visit.
        // newPropertyCount in the response drives the dot above.
        countInputBean.appOperateTime = PreferenceUtil.getInstance("COMMUNITY_MINE").readString("COMMUNITY_TIME" + UserInfo.userId, "")
        mViewModel.countRpyVM.request(countInputBean)
    }

    /**
     * Retry does nothing here.
     */
    override fun retry() {

    }

    /**
     * These handlers are called from the layout binding and the tool grid. Entries that check
     * haveLogin first are the favourites, the viewing and listing entries, profile, agents and
     * trades. The tools, settings and owner submission have no login check.
     */
    inner class HandlerClick {

        /**
         * setting
         */
        fun toSetting() {
            startActivity(Intent(activity, SettingActivity::class.java))
        }

        /**
         * 二手房
         */
        fun toSecondhand() {
            if (!mineUtil.haveLogin(activity)) return
            val params = ReactNativeParam.startParam()
            // The same HouseFavList screen serves both lists: followType "1" is second-hand, and
            // toRent passes "0".
            params.putString("followType", "1")
            activity?.let { React.startScreen(it, "HouseFavList", params, HashMap()) }
        }

        /**
         * 租房
         */
        fun toRent() {
            if (!mineUtil.haveLogin(activity)) return
            val params = ReactNativeParam.startParam()
            params.putString("followType", "0")
            activity?.let { React.startScreen(it, "HouseFavList", params, HashMap()) }
        }

        /**
         * 小区
         */
        fun toCommunity() {
            if (!mineUtil.haveLogin(activity)) return
            // Stores the current time under a per-user key before the list opens, so the next
            // getCount reports it as appOperateTime.
            PreferenceUtil.getInstance("COMMUNITY_MINE").write("COMMUNITY_TIME" + UserInfo.userId, TimeUtil.getNowDatetime())
            val params = ReactNativeParam.startParam()
            activity?.let { React.startScreen(it, "EstateFavList", params, HashMap()) }
        }

        /**
         * 待看
         */
        fun toMy0() {
            if (!mineUtil.haveLogin(activity)) return
            val params = ReactNativeParam.startParam()
            // EmptyExhibition is shared by several entries, which differ only by the title passed
            // in.
            params.putString("title", "待看")
            activity?.let { React.startScreen(it, "EmptyExhibition", params, HashMap()) }
        }

        /**
         * 已看
         */
        fun toMy1() {
            if (!mineUtil.haveLogin(activity)) return
            val params = ReactNativeParam.startParam()
            params.putString("title", "已看")
            activity?.let { React.startScreen(it, "EmptyExhibition", params, HashMap()) }
        }

        /**
         * 在售
         */
        fun toMy2() {
            if (!mineUtil.haveLogin(activity)) return
            val params = ReactNativeParam.startParam()
            // MyBuildings opens on index "0" for on-sale, and toMy3 passes "1" for renting.
            params.putString("index", "0")
            activity?.let { React.startScreen(it, "MyBuildings", params, HashMap()) }

        }

        /**
         * 在租
         */
        fun toMy3() {
            if (!mineUtil.haveLogin(activity)) return
            val params = ReactNativeParam.startParam()
            params.putString("index", "1")
            activity?.let { React.startScreen(it, "MyBuildings", params, HashMap()) }
        }

        //合同鉴真
        fun toTool0() {
            context?.let {
                // The scanner starts only inside the callback passed to the permission request for
                // CAMERA. The whole action is skipped when context is null.
                RuntimePermissionUtil.requestPermission(it, {
                    startActivity(
                            Intent(
                                    context,
                                    QRCodeScanActivity::class.java
                            )
                    )
                }, Manifest.permission.CAMERA)
            }
        }

        //房贷计算
        fun toTool1() {
            // The calculator tools open without a login check, with start params only or plus a
            // title.
            val params = ReactNativeParam.startParam()
            activity?.let { React.startScreen(it, "HouseLoanCalculatorScreen", params, HashMap()) }
        }

        //税费计算
        fun toTool2() {
            val params = ReactNativeParam.startParam()
            activity?.let { React.startScreen(it, "TaxCalculatorScreen", params, HashMap()) }
        }

        //提前还贷
        fun toTool3() {
            val params = ReactNativeParam.startParam()
            params.putString("title", "提前还贷计算器")
            activity?.let { React.startScreen(it, "FinishLoanScreen", params, HashMap()) }
        }

        //购房评估
        fun toTool4() {
            val params = ReactNativeParam.startParam()
            activity?.let { React.startScreen(it, "PurchaseQualification", params, HashMap()) }
        }

        //估价
        fun toTool5() {
            val params = ReactNativeParam.startParam()
            params.putString("title", "估价")
            activity?.let { React.startScreen(it, "EmptyExhibition", params, HashMap()) }
        }

        //查房价
        fun toTool6() {
            val params = ReactNativeParam.startParam()
            params.putString("title", "查房价")
            activity?.let { React.startScreen(it, "EmptyExhibition", params, HashMap()) }
        }


        /**
         * 业主提交
         */
        fun toOwner1() {
            // Owner submission opens SubmitEntrust at index "0" with no login check.
            val params = ReactNativeParam.startParam()
            params.putString("index", "0")
            activity?.let { React.startScreen(it, "SubmitEntrust", params, HashMap()) }
        }

        /**
         * 个人资料
         */
        fun toInformation() {
            if (!mineUtil.haveLogin(activity)) return
            val params = ReactNativeParam.startParam()
            activity?.let { React.startScreen(it, "PersonalInformation", params, HashMap()) }
        }

        /**
         * 经纪人
         */
        fun toAgent() {
            if (!mineUtil.haveLogin(activity)) return
            val params = ReactNativeParam.startParam()
            params.putString("title", "我关注的经纪人")
            activity?.let { React.startScreen(it, "EmptyExhibition", params, HashMap()) }
        }


        /**
         * 交易信息列表
         */
        fun toTradeList() {
            if (!mineUtil.haveLogin(activity)) return
            // The trade list opens with the default start params only.
            activity?.let { React.startScreen(it, "TradeList", ReactNativeParam.startParam(), HashMap()) }
        }

    }


}
