/*
 * Lets the user pick a housing estate from stored search history or from live search results, and
 * returns the choice to the caller as an activity result. Each text change in the search box
 * reschedules a delayed message on inputHandler. When it fires, an empty keyword brings back the
 * history chips; otherwise the keyword goes into queryBean and initReq passes it to
 * EstateSearchPresenter. Tapping a history chip or a result item puts code, name, coordinates and
 * address into an Intent, sets RESULT_OK and finishes. A tapped result is also saved as type-1
 * history if its id is not stored yet.
 */
package com.meldezo.ui.search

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
import com.calvator.fangtoo.bean.BuildingQueryBean
import com.calvator.fangtoo.bean.BuildingQueryResultBean
import com.calvator.fangtoo.bean.CustomInfo
import com.meldezo.MyApplication
import com.meldezo.find.R
import com.meldezo.ui.base.BaseBindActivity
import java.util.Locale
import kotlinx.android.synthetic.main.activity_building_search_k.*
import unnamed.AppUtils2
import unnamed.ButtonUtils
import unnamed.DbUtils
import unnamed.EstateSearchPresenter
import unnamed.ToastUtils

class HouseEstateSearchActivity : BaseBindActivity(), EstateSearchPresenter.PresenterEvent {
    var listPresenter: EstateSearchPresenter? = null

    var dbUtils = DbUtils()
    /**
     * Written on every text change and read only when the delayed message fires, so a search
     * always uses the latest text rather than the text at the time the message was queued.
     */
    var keyword: String = "";
    /**
     * One instance is reused for every search: the handler replaces the keyword, and initReq
     * refills the remaining fields before each request.
     */
    var queryBean = BuildingQueryBean()

    @SuppressLint("HandlerLeak")
    private var inputHandler: Handler? = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
        }

        override fun handleMessage(msg: Message) {
            // The message can arrive up to a second after the last keystroke, so this check keeps
            // it from touching views of a destroyed activity.
            if (isDestroyed) {
                return
            }
            if (TextUtils.isEmpty(keyword)) {
                hideLoading()

                showHistory(true)
            } else {
                showContent()
                queryBean.keyword =keyword
                initReq();
            }

            super.handleMessage(msg)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_building_search_k
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        initHistoryData()
        initView()
        initPresenter();

    }

    fun initView() {
        ButtonUtils.bind(cleanBtn)
        cleanBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Type 1 matches the type that onItemClick gives to saved history rows. The chips
                // are removed only when the call reports success, and the !! throws if it returns
                // null.
                val b = dbUtils.clearHistory(1)
                if (b!!) {
                    flowlayout.removeAllViews()
                    ToastUtils.show(context, "清除成功")
                } else {
                    ToastUtils.show(context, "清除失败")
                }
            }
        })
        cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               AppUtils2.hideActivitySoftInput(context);
                finish()
            }
        })

        ic_search_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Emptying the text triggers onTextChanged, so after the delay the handler
                // switches back to the history view.
                searchEdit.setText("")
            }
        })

        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                keyword = searchEdit.text.toString()
                ic_search_delete.visibility = if (s!!.length > 0) View.VISIBLE else View.GONE
                // 输入停止一秒后再搜索
                inputHandler?.removeMessages(0)
                inputHandler?.sendEmptyMessageDelayed(0, 1000)



            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })
    };

    /**
     * The history chips and the clear button share one visibility, and the results layout takes
     * the opposite one, so only one of the two areas shows at a time.
     */
    override fun showHistory(isShow: Boolean) {

        flowlayout.visibility = if (isShow) View.VISIBLE else View.GONE
        cleanBtn.visibility = if (isShow) View.VISIBLE else View.GONE
        swipe_refresh_layout.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    fun initHistoryData() {
      val list=  dbUtils.getHistoryList(1)

        var inflater = LayoutInflater.from(this)

        // The !! throws if no list is returned. Only the name view is added to the layout; the
        // other three views stay detached and just carry code and coordinates as text, which the
        // click handler parses back.
        for (i in list!!.indices) {
            val edit = inflater.inflate(R.layout.item_flowlayout, flowlayout, false) as TextView
            val codeText = inflater.inflate(R.layout.item_flowlayout, flowlayout, false) as TextView
            val latText = inflater.inflate(R.layout.item_flowlayout, flowlayout, false) as TextView
            val lngText = inflater.inflate(R.layout.item_flowlayout, flowlayout, false) as TextView

            val code = list[i].code
            val name = list[i].name
            val address = list[i].address
            val lat = list[i].lat
            val lng = list[i].lng

            edit.text = name
            codeText.text = String.format(Locale.getDefault(), "%d", code)
            latText.text = String.format("%s", lat)
            lngText.text = String.format("%s", lng)
            flowlayout.addView(edit)
            edit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent()
                    intent.putExtra("buildingCode ", AppUtils2.parseLongSafe(codeText.text.toString()))
                    intent.putExtra("buildingName", edit.text.toString())
                    intent.putExtra("lat", AppUtils2.parseDoubleSafe(latText.text.toString()))
                    intent.putExtra("lng", AppUtils2.parseDoubleSafe(lngText.text.toString()))
                    intent.putExtra("address", list[i].address)
                    setResult(Activity.RESULT_OK, intent)
                    AppUtils2.hideActivitySoftInput(context);
                    finish()
                }
            })
        }
    }

    /**
     * 初始化搜索结果view
     */
    fun initPresenter() {
        // The presenter gets this activity as its PresenterEvent and drives the given refresh
        // layout and list.
        listPresenter = EstateSearchPresenter(this);
        listPresenter?.bindViews(swipe_refresh_layout, rv_list);


        rv_list.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                TODO("not implemented")
            }

            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                super.onItemClick(baseQuickAdapter, view, i)
                // The cast expects every adapter item to be a Building and throws otherwise.
                var building = baseQuickAdapter?.getItem(i) as BuildingQueryResultBean.Building
                // The history table is keyed by this Int, so isHistoryExist keeps a building from
                // being stored twice. The Intent, however, carries the unconverted id.
                val id = building.id.toInt()
                val name = building.name
                val address = building.address
                val lat = building.bLat
                val lng = building.bLng



                val customInfo = CustomInfo()
                val historyExist = dbUtils.isHistoryExist(id);
                if (!historyExist) {
                    customInfo.code = id
                    customInfo.name = name
                    customInfo.address = address
                    customInfo.lat = lat
                    customInfo.lng = lng
                    customInfo.type = 1
                    dbUtils.addHistory(customInfo)
                }

                val intent = Intent()
                intent.putExtra("buildingCode ", building.id)
                intent.putExtra("buildingName", building.name)
                intent.putExtra("lat", building.bLat)
                intent.putExtra("lng", building.bLng)
                intent.putExtra("address", building.address)
                setResult(Activity.RESULT_OK, intent)
                AppUtils2.hideActivitySoftInput(context);
                finish()
            }

        })

    }

    fun initReq() {

        // Every field except the keyword is set again before each search, so changes made
        // elsewhere to the city or token take effect on the next query.
        queryBean.city = MyApplication.getInstance().city.domain
        queryBean.token = token
        queryBean.setIsGetAddress(true)
        queryBean.setIsGetGis(true)
        queryBean.boostField = 3
        queryBean.ps = 20
        listPresenter?.search(queryBean, true)

    }

    /**
     * Reloading goes through the presenter's refresh rather than initReq, so the query fields are
     * not rebuilt here.
     */
    override fun reloadData() {
        listPresenter?.refresh()
    }



    /**
     * The presenter shows this text when a search returns nothing, telling the user that no estate
     * matched and to change the keyword.
     */
    override fun getNoDatainfo(): String {
        return "没有相关小区\n请修改搜索关键字再试试"
    }




}
