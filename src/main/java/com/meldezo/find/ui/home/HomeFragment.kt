/*
 * Home screen that sizes five entry tiles, shows a grid of recommended listings from the view
 * model, and opens React screens from the click handlers bound in the layout. homeRecommendData
 * registers observers on recommendRpyVM's live data and network state once, then sends a request
 * built from propertyType. Responses decide whether the "more" and title views show, and they
 * replace the adapter data only when the list changed. The buy and rent tabs, onResume and the
 * adapter's load callback all send the request again. A pull on the swipe layout stretches the
 * header image, and scrolling past 300 px shows the top search bar.
 */
package com.meldezo.find.ui.home

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer

import com.ixlarel.zombiebase.RecycleHelper
import com.ixlarel.zombiebase.aacbase.AACBaseFragment
import com.ixlarel.zombiebase.aacbase.NetworkState
import com.ixlarel.zombiebase.aacbase.Status
import com.blankj.utilcode.util.LogUtils
import com.meldezo.find.R
import com.meldezo.find.common.ReactNativeParam
import com.meldezo.find.common.react.React
import com.meldezo.find.databinding.FragmentHomeBinding
import com.meldezo.find.ui.home.adapter.HomeRecommendAdapter
import com.meldezo.find.ui.home.bean.HomeRecommendInputBean
import com.meldezo.find.ui.home.bean.HomeRecommendResponse
import com.meldezo.find.ui.home.utils.HomeUtil
import com.meldezo.find.ui.home.view.SwipeRefreshLayout
import com.meldezo.find.webapi.Api

import java.util.ArrayList
import java.util.HashMap

/**
 * layoutId defaults to fragment_home and getLayout returns it to the base class.
 */
class HomeFragment(@LayoutRes private val layoutId: Int = R.layout.fragment_home) :
    AACBaseFragment<FragmentHomeBinding, HomeViewModel, HomeDataRepository>() {
    companion object {

        fun getInstance(): HomeFragment {
            return HomeFragment()

        }

    }

    override fun getLayout(): Int {
        return layoutId

    }

    private val adapter = HomeRecommendAdapter()

    /**
     * Guards observer registration so the repeated calls to homeRecommendData do not stack
     * duplicate observers on the same live data.
     */
    private var isRegistered = false
    /**
     * Set to 1 by the buy tab and 2 by the rent tab; sent with each request and used by clickMore
     * to choose a screen.
     */
    var propertyType:Int? = 1

    /**
     * initAdapter hides the more and title views before the first request, so visibility is left
     * to the response observer registered afterwards.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //单击事件绑定
        mBinding!!.clickFun = HandlerClick()
        //入口分布
        setEntryView()
        //初始化adaper
        initAdapter()
        //初始化列表
        homeRecommendData()
        //首页搜索输入框在滚动之后的展示逻辑，滚动大于300的时候开始变色
        initScrollListener()

    }

    override fun retry() {
        mViewModel.recommendRpyVM.retry()
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * The repository wraps the home API client returned by Api.gethomeApi.
     */
    override fun createRepository(): HomeDataRepository {
        var homeApi = Api.gethomeApi()
        return HomeDataRepository(homeApi)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.dTag("devlog", "onAttach");
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.dTag("devlog", "onCreate");
    }

    /**
     * Each resume sends the request again; isRegistered keeps the observers single.
     */
    override fun onResume() {
        super.onResume()
        homeRecommendData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.dTag("devlog", "onCreateView");
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }
    /**
     * adapter的初始化
     */
    private fun initAdapter() {
        adapter.fragment = this
        // Nested scrolling is turned off so the grid scrolls with the outer scrollView, whose
        // listener drives the search bar.
        mBinding!!.recyclerView.isNestedScrollingEnabled = false
        context?.let {
            RecycleHelper.initGridLayoutRecycleView(it, mBinding!!.recyclerView)
        }
        adapter.openLoadAnimation(1)
        //设置加载方法
        adapter.loadDataFun = { homeRecommendData() }
        // The load callback reuses homeRecommendData, so it sends the same request with the
        // current propertyType.
        adapter.bindToRecyclerView(mBinding!!.recyclerView)
        mBinding!!.more.visibility = View.GONE
        mBinding!!.titleTab.visibility = View.GONE
        mBinding!!.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#E31619"))
        mBinding!!.swipeRefreshLayout.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is cleared by the network state observer once the status leaves
                // RUNNING.
                adapter.onRefresh()
            }
        })
        mBinding!!.swipeRefreshLayout.setPullYListener(object : SwipeRefreshLayout.OnPullYListener {
            override fun onPullY(offY: Float) {
                zoomView(offY) //开始执行动画
            }
        })
    }



    /**
     * 处理下拉动画
     */
    private fun zoomView(offY: Float) {
        // Any offset under 16 px, including the zero sent on release, animates the header back;
        // e.g. offY 10 calls restroe.
        if (offY <= 0 || offY < 16) { //滑动距离太小的时候，忽略这个偏移
            restroe()
            return
        }
        // Base header height is 250dp in pixels; at density 3 that is 750 px.
        val oldHeight = dp2px(250f)
        val params = mBinding!!.imageBg.layoutParams
        // Example: offY 150 gives height 900 and a scale of 1 + 150/750 * 0.2 = 1.04.
        val height = oldHeight + offY
        params.height = height.toInt()
        scaleImage(height, oldHeight)
        if (params.height >= oldHeight) {
            // Reassigning layoutParams makes the view lay out again with the new height.
            mBinding!!.imageBg.layoutParams = params
        }
        val paramsAnim = mBinding!!.animationView.layoutParams
        // The animation view grows by a fifth of the pull; offY 150 gives 30 px.
        val animHeight = offY.toInt() / 5.0f
        paramsAnim.height = animHeight.toInt()
        if (params.height >= oldHeight) {
            mBinding!!.animationView.layoutParams = paramsAnim
        }
    }

    /**
     * 返回，只要松手就立即返回一个动画
     */
    private fun restroe() {
        // Two 200 ms animators run together: the image height returns to 250dp, with its scale
        // following, and the animation view shrinks to 0.
        val firstHeight = dp2px(250f)
        //再将图片恢复到最初
        val objectAnimator = ValueAnimator.ofFloat(
            mBinding!!.imageBg.layoutParams.height.toFloat(),
            firstHeight.toFloat()
        )
        objectAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val params2 = mBinding!!.imageBg.layoutParams
            params2.height = value.toInt()
            // Scale is recomputed each frame, so it reaches exactly 1 when the height gets back to
            // the base.
            scaleImage(value, firstHeight)
            mBinding!!.imageBg.layoutParams = params2
        }
        objectAnimator.duration = 200
        objectAnimator.start()

        val nextObjectAnimator = ValueAnimator.ofFloat(
            mBinding!!.animationView.layoutParams.height.toFloat(), 0f
        )
        nextObjectAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val params2 = mBinding!!.animationView.layoutParams
            params2.height = value.toInt()
            mBinding!!.animationView.layoutParams = params2
        }
        nextObjectAnimator.duration = 200
        nextObjectAnimator.start()
    }

    /**
     * Scale grows 0.2 for each full base height of stretch: height equal to the base gives 1, and
     * twice the base gives 1.2.
     */
    private fun scaleImage(height: Float, oldHeight: Int) {
        //执行缩放
        mBinding!!.imageBg.scaleX = 1f + (height - oldHeight) / oldHeight * 0.2f
        mBinding!!.imageBg.scaleY = 1f + (height - oldHeight) / oldHeight * 0.2f
    }


    /**
     * dp 转为 px
     */
    private fun dp2px(dpValue: Float): Int {
        // Uses the system display density and rounds by adding 0.5 before truncating; 250dp at
        // density 2.75 is 687.5 + 0.5, giving 688 px.
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 首页搜索输入框在滚动之后的展示逻辑，滚动大于300的时候开始变色
     */
    fun initScrollListener() {
        // The top search bar starts hidden and appears only after scrolling.
        mBinding!!.searchTop.visibility = View.GONE
        mBinding!!.scrollView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(
                v: View,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                if (scrollY > 300) {
                    //显示的逻辑
                    if (mBinding!!.searchTop.visibility != View.VISIBLE) {
                        mBinding!!.searchTop.visibility = View.VISIBLE
                    }
                } else {
                    //隐藏的逻辑
                    if (mBinding!!.searchTop.visibility != View.GONE) {
                        mBinding!!.searchTop.visibility = View.GONE
                    }
                }
                // Between 301 and 400 px the bar fades in linearly: scrollY 350 gives alpha 0.5.
                // At 400 and above it is fully opaque, and at 300 and below it is hidden.
                if (301 <= scrollY && 400 >= scrollY) {
                    mBinding!!.searchTop.alpha = (scrollY - 300) * 1f / 100;
                    //大于300,逐渐加深
                } else {
                    //否则依然不变
                    mBinding!!.searchTop.alpha = 1f
                }
            }
        })
    }

    /**
     * Registers the observers on the first call only; every call sends a new request.
     */
    fun homeRecommendData() {
        if (!isRegistered) {
            mViewModel.recommendRpyVM
                .liveData
                .observe(this, Observer<HomeRecommendResponse> { response ->
                    if (response?.data == null) {
                        // A null data list becomes empty, so the size check takes the 0 branch and
                        // hides the more and title views.
                        response!!.data = ArrayList()
                    }
                    when (response?.data?.size) {
                        null -> {
                            throw NullPointerException()

                        }
                        0 -> {
                            mBinding!!.more.visibility = View.GONE
                            mBinding!!.titleTab.visibility = View.GONE

                        }
                        else -> {
                            mBinding!!.more.visibility = View.VISIBLE
                            mBinding!!.titleTab.visibility = View.VISIBLE
                        }
                    }
                    // The adapter is reset only when compareList reports a difference, so an
                    // identical result on resume does not redraw the grid.
                    if (!HomeUtil.compareList(adapter.data, response!!.data)) {
                        adapter.setDataToAdapter(response!!.data?.toMutableList(), -1, true, true)
                    }
                })
            mViewModel.recommendRpyVM.netWorkState
                .observe(this, Observer<NetworkState> { state ->
                    if (state?.status != Status.RUNNING) {
                        adapter.loadOncePageDataEnd()
                        mBinding!!.swipeRefreshLayout.isRefreshing = false
                    }
                    // On failure the more and title views are hidden, whatever was shown before.
                    if (state!!.status == Status.FAILED) {
                        mBinding!!.more.visibility = View.GONE
                        mBinding!!.titleTab.visibility = View.GONE
                    }
                })
            isRegistered = true

        }

        var homeRecommendInputBean = HomeRecommendInputBean()
        homeRecommendInputBean.propertyType = propertyType
        var list = ArrayList<Int>()
        list.add(3)
        list.add(1)
        list.add(2)
        // Each request carries the same label list, 3, 1, 2, and only propertyType varies.
        homeRecommendInputBean.property_label_flg = list


        //网络请求
        mViewModel.recommendRpyVM.request(homeRecommendInputBean)


    }





    /**
     * 入口分布，根据屏幕的尺寸进行动态的分布
     */
    private fun setEntryView() {
        // Each tile gets half of the screen width minus 20dp; on a 1080 px screen at density 3
        // that is (1080 - 60) / 2 = 510 px. Nothing is resized if there is no activity context.
        activity?.applicationContext?.let {
            var targetWidth =
                (HomeUtil.getScreenWidth(it) - HomeUtil.dip2px(it, 20f)) / 2f
            var buyParmas = mBinding!!.buyView.layoutParams
            buyParmas.width = targetWidth.toInt()
            mBinding!!.buyView.layoutParams = buyParmas
            var sellParmas = mBinding!!.sellView.layoutParams
            sellParmas.width = targetWidth.toInt()
            mBinding!!.sellView.layoutParams = sellParmas
            var mapParmas = mBinding!!.mapView.layoutParams
            mapParmas.width = targetWidth.toInt()
            mBinding!!.mapView.layoutParams = mapParmas
            var rentParmas = mBinding!!.rentView.layoutParams
            rentParmas.width = targetWidth.toInt()
            mBinding!!.rentView.layoutParams = rentParmas
            var communityParmas = mBinding!!.communityView.layoutParams
            communityParmas.width = targetWidth.toInt()
            mBinding!!.communityView.layoutParams = communityParmas
        }
    }

    /**
     * 布局中绑定的点击事件
     */
    inner class HandlerClick {
        /**
         * Marks the buy tab as active, sets propertyType to 1 and reloads the grid for that type.
         */
        fun clickToBuyTab() {
            propertyType = 1
            mBinding!!.bugTxt.setTextColor(Color.parseColor("#333333"))
            mBinding!!.rentText.setTextColor(Color.parseColor("#666666"))
            mBinding!!.lineBuy.visibility = View.VISIBLE
            mBinding!!.lineRent.visibility = View.INVISIBLE
            homeRecommendData()
        }

        /**
         * Same as the buy tab, with propertyType 2 and the rent tab styling.
         */
        fun clickToRentTab() {
            propertyType = 2

            mBinding!!.rentText.setTextColor(Color.parseColor("#333333"))
            mBinding!!.bugTxt.setTextColor(Color.parseColor("#666666"))
            mBinding!!.lineRent.visibility = View.VISIBLE
            mBinding!!.lineBuy.visibility = View.INVISIBLE
            homeRecommendData()
        }

        /**
         * Opens the second-hand list screen with the default start parameters and an empty extra
         * map.
         */
        fun clickBuy() {
            React.startScreen(
                this@HomeFragment,
                "SecondHandHouseList",
                ReactNativeParam.startParam(),
                HashMap()
            )
        }

        fun clickRent() {
            React.startScreen(this@HomeFragment, "RentList", ReactNativeParam.startParam(), HashMap())
        }

        /**
         * Passes index "0" and starts from the activity rather than the fragment; activity!!
         * throws if the fragment is detached.
         */
        fun clickSell() {
            var params = ReactNativeParam.startParam()
            params.putString("index", "0")
            React.startScreen(
                activity!!,
                "SubmitEntrust",
                params,
                HashMap()
            )
        }

        fun clickMap() {
            React.startScreen(this@HomeFragment, "FindHouseByMap", ReactNativeParam.startParam(), HashMap())
        }

        fun clickCommunity() {
            React.startScreen(this@HomeFragment, "EstateList", ReactNativeParam.startParam(), HashMap())
        }

        /**
         * Opens the list screen for the current tab; any other propertyType value, null included,
         * opens nothing.
         */
        fun clickMore() {
            when (propertyType) {
                1 -> {
                    React.startScreen(
                        this@HomeFragment,
                        "SecondHandHouseList",
                        ReactNativeParam.startParam(),
                        HashMap()
                    )
                }
                2 -> {
                    React.startScreen(
                        this@HomeFragment,
                        "RentList",
                        ReactNativeParam.startParam(),
                        HashMap()
                    )
                }
            }


        }

        /**
         * Opens the search screen of the second-hand list with default parameters.
         */
        fun clickSearch() {
            React.startScreen(
                this@HomeFragment,
                "SecondHandHouseListSearch",
                ReactNativeParam.startParam(),
                HashMap()
            );
        }
    }
}
