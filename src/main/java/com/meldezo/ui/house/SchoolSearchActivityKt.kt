/*
 * Lets the user pick a school, either from saved history chips or from a keyword search, and hands
 * the choice back to the calling activity as an Intent result before finishing. initViews builds
 * the chips from history entries of type 3, wires the buttons and text watcher, creates the
 * presenter bound to the refresh layout and list, and starts in history mode. Each text change
 * stores the keyword and reschedules a delayed message; when it fires, the handler either returns
 * to history for an empty keyword or copies the keyword into queryBean and asks the presenter to
 * reload. The keyword and queryBean fields carry state from the watcher through the handler into
 * initReq.
 */
package com.meldezo.ui.house

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.calvator.fangtoo.bean.CustomInfo
import com.calvator.fangtoo.bean.School
import com.calvator.fangtoo.bean.SchoolQueryBean
import com.meldezo.MyApplication
import com.meldezo.find.R
import com.meldezo.ui.base.BaseBindActivity
import unnamed.DbUtils
import unnamed.SchoolSearchPresenter

import kotlinx.android.synthetic.main.activity_search_school.*

import unnamed.NumberUtil
import unnamed.ToastUtils
import unnamed.Utils

class SchoolSearchActivityKt : BaseBindActivity(), SchoolSearchPresenter.IPresenterEvent {
    private var schoolId: String? = null
    private var schoolName: String? = null
    private var lat: Double? = null
    private var lng: Double? = null
    private var listPresenter: SchoolSearchPresenter? = null

    private val dbUtils = DbUtils()
    private var keyword: String = ""
    private val queryBean = SchoolQueryBean()

    // Delays the search until typing has paused
    @SuppressLint("HandlerLeak")
    private var inputHandler: Handler? = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
        }

        // Runs only for the last scheduled message, about a second after typing stops.
        override fun handleMessage(msg: Message) {
            // The message is delayed, so it can arrive after the activity is gone; touching views
            // then is skipped.
            if (isDestroyed) return
            hideLoading()
            if (TextUtils.isEmpty(keyword)) {
                hideLoading()
                setHistoryView(true)
            } else {
                showContent()
                queryBean.keyword = keyword
                initReq()
            }
            super.handleMessage(msg)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_school
    }

    /**
     * City and token are read fresh on each request, so the query always uses their current
     * values.
     */
    private fun initReq() {
        queryBean.city = MyApplication.getInstance().city.domain
        queryBean.token = token
        // The presenter exists only after initPresenter, which initViews calls before any text
        // change can schedule a search.
        if (null != listPresenter) {
            listPresenter!!.reloadData(queryBean, true)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        initHistoryData()
        initView()
        initPresenter()
        setHistoryView(true)
    }

    /**
     * Adds one chip per stored school of history type 3, in the order the database returns them.
     */
    fun initHistoryData() {
        val list = dbUtils.getHistoryList(3)
        if (list != null) {
            val inflater = LayoutInflater.from(this)
            val size = list.size
            for (i in 0 until size) {
                // Only tv1 is added to the layout; tv2 to tv4 are never shown and just hold the
                // code, latitude and longitude as text for the click listener to parse back.
                val tv1 = inflater.inflate(R.layout.item_flowlayout, flowlayout, false) as TextView
                val tv2 = inflater.inflate(R.layout.item_flowlayout, flowlayout, false) as TextView
                val tv3 = inflater.inflate(R.layout.item_flowlayout, flowlayout, false) as TextView
                val tv4 = inflater.inflate(R.layout.item_flowlayout, flowlayout, false) as TextView

                // These fields are overwritten on each pass, so after the loop they hold the last
                // history entry.
                schoolId = list[i].code!!.toString() + ""
                schoolName = list[i].name
                lat = list[i].lat
                lng = list[i].lng
                tv1.text = schoolName
                tv2.text = schoolId
                tv3.text = lat.toString()
                tv4.text = lng.toString()
                flowlayout.addView(tv1)
                //文本添加监听
                tv1.setOnClickListener {
                    val intent = Intent()
                    val l = Utils.str2long(tv2.text.toString())
                    intent.putExtra("SchoolCode", l) //id
                    intent.putExtra("SchoolName", tv1.text.toString()) //学校名称
                    val d1 = Utils.str2double(tv3.text.toString())
                    intent.putExtra("lat", d1) //纬度
                    val d2 = Utils.str2double(tv4.text.toString())
                    intent.putExtra("lng", d2) //经度
                    setResult(0, intent)
                    Utils.hideActivitySoftInput(context)
                    finish()
                }
            }
        }
    }

    fun initView() {
        cleanBtn.setOnClickListener {
            // Type 3 matches the type used when loading and when saving school history, so only
            // school entries are cleared.
            if (dbUtils.clearHistory(3)) {
                flowlayout.removeAllViews()
                ToastUtils.show(context, "清除成功")
            } else {
                ToastUtils.show(context, "清除失败")
            }
        }
        cancelBtn.setOnClickListener {
            Utils.hideActivitySoftInput(context)
            finish()
        }
        ic_search_delete.setOnClickListener {
            searchEdit.setText("")
        }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                keyword = searchEdit.text.toString()
                // The watcher always receives a non-null sequence here; its length only toggles
                // the clear icon.
                var length = s?.length!!
                if (length > 0) {
                    ic_search_delete.visibility = View.VISIBLE
                } else {
                    ic_search_delete.visibility = View.GONE
                }
                // Debounce: typing "a" then "ab" within a second cancels the first pending
                // message, so a single search for "ab" runs one second after the last key.
                inputHandler?.removeMessages(0)
                inputHandler?.sendEmptyMessageDelayed(0, 1000)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Binds the presenter to the refresh layout and list, which it fills with search results; a
     * row tap ends the screen with that school.
     */
    private fun initPresenter() {
        listPresenter = SchoolSearchPresenter(this)
        if (null != listPresenter) {
            listPresenter!!.bindViews(swipe_refresh_layout, rv_list)
        }
        rv_list.addOnItemTouchListener(object : OnItemChildClickListener() {
            // Left empty, so taps on child views inside a row do nothing.
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemClick(adapter, view, position)
                val school = adapter?.getItem(position) as School
                val id = school.id!!
                schoolId = id.toString()
                schoolName = school.name
                lat = NumberUtil.toDouble(school.bLat)
                lng = NumberUtil.toDouble(school.bLng)
                val info = CustomInfo()
                // parseIntSafe is asserted non-null, so the school id must be numeric.
                val i = Utils.parseIntSafe(schoolId)!!
                // Saves the school only if its code is not already stored; an existing entry keeps
                // its old name and coordinates.
                if (!dbUtils.isHistoryExist(i)) {
                    info.code = Utils.parseIntSafe(schoolId)
                    info.name = schoolName
                    info.lat = lat
                    info.lng = lng
                    info.type = 3
                    dbUtils.addHistory(info)
                }
                val intent = Intent()
                // The extras use the same keys as the history chip result, so the caller reads
                // both the same way.
                intent.putExtra("SchoolCode", NumberUtil.toLong(school.id))
                intent.putExtra("SchoolName", school.name)
                intent.putExtra("lat", NumberUtil.toDouble(school.bLat))
                intent.putExtra("lng", NumberUtil.toDouble(school.bLng))
                setResult(Activity.RESULT_OK, intent)
                Utils.hideActivitySoftInput(context)
                finish()
            }
        })
    }


    override fun getNoDatainfo(): String {
        return "没有搜索到数据，请更换条件"
    }

    /**
     * true shows the history chips and the clear button and hides the result list; false does the
     * reverse.
     */
    override fun setHistoryView(isShow: Boolean) {
        flowlayout.visibility = if (isShow) View.VISIBLE else View.GONE
        swipe_refresh_layout.visibility = if (isShow) View.GONE else View.VISIBLE
        cleanBtn.visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
