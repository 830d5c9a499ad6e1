/*
 * A house search screen: each edit of the search box restarts a 500 ms delay on inputHandler,
 * which then either shows stored history (empty keyword) or asks HouseSearchPresenter for tips.
 * When houseType is 2 it uses newHouseSearchTipsRequest; otherwise it uses queryBean. Picking a
 * history row, a tip row or running a direct keyword search saves a SearchHistory through dbUtils,
 * stamped with the current time and with houseType as cityId, and passes the selection to
 * HouseListActivityX. With fromIndex set the list screen is started; otherwise the intent is
 * returned through setResult, and every path then finishes this activity. initViews reads
 * houseType, fromIndex and fromNewHouseMap from the launch intent before the history list and
 * presenter are built, so both see the final values.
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
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.calvator.fangtoo.bean.BuildingQueryBean
import com.calvator.fangtoo.bean.MixBuilding
import com.calvator.fangtoo.bean.NewHouseSearchTipsRequest
import com.calvator.fangtoo.bean.NewHouseTips
import com.meldezo.dao.dao.SearchHistory
import com.meldezo.find.R
import com.meldezo.ui.base.BaseBindActivity
import com.meldezo.ui.search.adapter.SearchHistoryAdapter

import kotlinx.android.synthetic.main.activity_house_search.*

import java.io.Serializable

import unnamed.AppUtils2
import unnamed.DbUtils
import unnamed.HouseSearchPresenter
import unnamed.ToastUtils

/**
 * Passed to HouseSearchPresenter as its event target at construction; setHistoryView and
 * getNoDatainfo override inherited contracts.
 */
class HouseSearchActivityKt : BaseBindActivity(), HouseSearchPresenter.IPresenterEvent {
    private var listPresenter: HouseSearchPresenter? = null

    private var fromIndex = false
    private var fromNewHouseMap = false
    /**
     * 2 selects new-house mode: a different hint, the tips request and NewHouseTips results. In
     * initReq, 0 and 1 give boostField 1 and 2, and any other value gives 3.
     */
    private var houseType = 0
    private var historyAdapter: SearchHistoryAdapter? = null
    /**
     * The same list instance is held by historyAdapter, so clearing it in place and calling
     * notifyDataSetChanged empties the shown list. It stays null until initHistoryList runs.
     */
    private var histories: MutableList<SearchHistory>? = null
    /**
     * Reused for every request; city, token, keyword and boostField are overwritten on each
     * initReq call.
     */
    private val queryBean = BuildingQueryBean()
    private val newHouseSearchTipsRequest = NewHouseSearchTipsRequest()
    private var dbUtils: DbUtils = DbUtils()
    /**
     * Holds the latest text of searchEdit, updated on every change. The delayed handler reads it
     * only when it fires, so only the text left after a pause is searched.
     */
    var keyword: String = ""

    @SuppressLint("HandlerLeak")
    private var inputHandler: Handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
        }

        // Runs 500 ms after the last keystroke. Example: typing "ab" and then "abc" within 500 ms
        // removes the first message, so one lookup for "abc" is made.
        override fun handleMessage(msg: Message) {
            // A delayed message can still arrive after the activity is gone, so it is dropped here
            // instead of touching views.
            if (isDestroyed) return
            when {
                TextUtils.isEmpty(keyword) -> {
                    hideLoading()
                    setHistoryView(true)
                }
                else -> {
                    showContent()
                    queryBean.keyword = keyword
                    if (houseType == 2) {
                        initNewSearchTips()
                    } else {
                        initReq()
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_house_search
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // All three values must be read before initHistoryList and initPresenter below, which both
        // use houseType.
        fromIndex = intent.getBooleanExtra("searchfromIndex", false)
        fromNewHouseMap = intent.getBooleanExtra("searchfromNewHouseMap", false)
        houseType = intent.getIntExtra("housetype", 0)
        if (houseType == 2) {
            searchEdit.hint = resources.getString(R.string.search_hint_new)
        } else {
            searchEdit.hint = resources.getString(R.string.search_hint)
        }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                keyword = searchEdit.text.toString()
                // s is non-null for a TextWatcher callback; the delete icon shows only while there
                // is text.
                if (s!!.isNotEmpty()) {
                    ic_search_delete.visibility = View.VISIBLE
                } else {
                    ic_search_delete.visibility = View.GONE
                }
                // Removing the pending message first makes each change restart the 500 ms wait
                // instead of queuing one lookup per keystroke.
                inputHandler.removeMessages(0)
                inputHandler.sendEmptyMessageDelayed(0, 500)
            }
        })
        ic_search_delete.setOnClickListener {
            // Setting empty text goes through onTextChanged, which hides the delete icon and,
            // after the delay, switches back to the history view.
            searchEdit.setText("")
        }
        back.setOnClickListener {
            finish()
        }

        searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search action is consumed (true) even when fromNewHouseMap is set, so on the
                // map the keyboard's search key does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!fromNewHouseMap)
                        directSearch(searchEdit.text.toString())
                    return true
                }
                return false
            }
        })
        //如果在地图则不提供直接搜索按钮
        if (fromNewHouseMap) {
            search_button.visibility = View.GONE
        } else {
            search_button.setOnClickListener {
                directSearch(searchEdit.text.toString())
            }
        }
        initHistoryList()
        initPresenter()
        // The screen opens in history mode; results replace it only once a non-empty keyword has
        // waited out the delay.
        setHistoryView(true)
    }

    fun initHistoryList() {
        histories = dbUtils.queryHistories(houseType)
        historyAdapter = SearchHistoryAdapter(this, histories)
        search_list_history.adapter = historyAdapter
        search_list_history.visibility = View.VISIBLE
        // Rows come from histories through the adapter, so the item is cast straight to
        // SearchHistory.
        search_list_history.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val history = parent?.adapter?.getItem(position)
            onHistoryToSearch(history as SearchHistory)
        }
        cleanBtn.setOnClickListener {
            // The in-memory list is emptied only when the database clear reports success; on
            // failure the list stays as it was and a failure toast is shown.
            if (dbUtils.clearSearchHistory()) {
                histories?.clear()
                historyAdapter?.notifyDataSetChanged()
                ToastUtils.createBottomToast(context, "清除成功")
                showNoHistory()
            } else {
                ToastUtils.createBottomToast(context, "清除失败")
            }
        }
    }

    private fun onHistoryToSearch(history: SearchHistory) {
        //点击历史看过的记录
        val intent = Intent(this@HouseSearchActivityKt, HouseListActivityX::class.java)
        // In new-house mode the history fields map back to NewHouseTips in the reverse of
        // onTipsToSearch(NewHouseTips): name from keyword, id from areaId, latitude from minPrice
        // and longitude from maxPrice.
        if (houseType == 2) {
            //新房
            val newHouseTips = NewHouseTips()
            newHouseTips.name = history?.getKeyword()
            newHouseTips.id = history.areaId
            newHouseTips.latitude = history.minPrice
            newHouseTips.longitude = history.maxPrice
            // 更新搜索时间 , 存入数据库
            history?.setSearchTime(System.currentTimeMillis())
            history?.cityId = houseType
            dbUtils.saveHistory(history)
            intent.putExtra("searchData", newHouseTips as Serializable?)
            intent.putExtra("searchFrom", true)
            // When opened from the index the list screen is started directly. Otherwise the
            // choice goes back through setResult.
            if (fromIndex) {
                intent.putExtra("type", houseType)
                context.startActivity(intent)
            } else {
                setResult(Activity.RESULT_OK, intent)
            }
        } else {
            // Each field here reverses a line of onTipsToSearch(MixBuilding), e.g. bLat was stored
            // as minPrice and is read back from it. A tip saved to history therefore rebuilds the
            // same MixBuilding, except buildType, which goes through SearchTipsType and its code.
            val building = MixBuilding()
            building.id = history.areaId
            building.buildingName = history?.getKeyword()
            building.address = history?.getDisplayName()
            building.gisLat = history.getLongitude()
            building.gisLng = history.getLatitude()
            building.bLat = history.minPrice
            building.bLng = history.maxPrice
            building.buildType = history.tipsType.code
            building.regionCode = history?.cityName
            building.boardId = history?.districtName
            building.subWayLines = history?.blockName
            building.subWayLineIds = history?.getAddress()
            building.subWayStops = history?.getCategory()
            building.subWayStopIds = history?.getTag()
            // 更新搜索时间 , 存入数据库
            history?.setSearchTime(System.currentTimeMillis())
            history?.cityId = houseType
            dbUtils.saveHistory(history)
            intent.putExtra("searchData", building as Serializable?)
            intent.putExtra("searchFrom", true)
            if (fromIndex) {
                //从首页进来
                intent.putExtra("type", houseType)
                context.startActivity(intent)
            } else {
                setResult(Activity.RESULT_OK, intent)
            }
        }
        // The soft keyboard is hidden only on this path, before finish.
        AppUtils2.hideActivitySoftInput(context)
        finish()
    }

    /**
     * Chosen over the NewHouseTips overload by the runtime type checks in initPresenter's item
     * click.
     */
    private fun onTipsToSearch(houseTips: MixBuilding) {
        //点击listView，新房不涉及
        // 更新搜索时间 , 存入数据库
        val history = SearchHistory()
        history.areaId = houseTips.id
        history.setKeyword(houseTips.buildingName)
        history.setDisplayName(houseTips.address)
        history.setLongitude(houseTips.gisLat)
        history.setLatitude(houseTips.gisLng)
        history.minPrice = houseTips.bLat
        history.maxPrice = houseTips.bLng
        // The building type is stored as a SearchTipsType, from which onHistoryToSearch later
        // reads code back into buildType.
        history.tipsType = SearchHistory.SearchTipsType.getType(houseTips.buildType)
        history.cityName = houseTips.regionCode
        history.districtName = houseTips.boardId
        history.blockName = houseTips.subWayLines
        history.setAddress(houseTips.subWayLineIds)
        history.setCategory(houseTips.subWayStops)
        history.tag = houseTips.subWayStopIds
        history.setSearchTime(System.currentTimeMillis())
        history.cityId = houseType
        dbUtils.saveHistory(history)
        //listview点击搜索
        val intent = Intent(this@HouseSearchActivityKt, HouseListActivityX::class.java)
        intent.putExtra("searchData", houseTips as Serializable?)
        intent.putExtra("searchFrom", true)
        if (fromIndex) {
            //从首页进来
            intent.putExtra("type", houseType)

            context.startActivity(intent)
        } else {
            setResult(Activity.RESULT_OK, intent)

        }
        finish()
    }

    /**
     * New-house tips store only id, name and coordinates; the type is fixed as NEWHOUSE, and the
     * coordinates go into minPrice and maxPrice.
     */
    private fun onTipsToSearch(newHouseSearchTip: NewHouseTips) {
        // 更新搜索时间 , 存入数据库
        val history = SearchHistory()
        history.areaId = newHouseSearchTip.id
        history.setKeyword(newHouseSearchTip.name)
        history.tipsType = SearchHistory.SearchTipsType.NEWHOUSE
        history.setSearchTime(System.currentTimeMillis())
        history.cityId = houseType
        history.minPrice = newHouseSearchTip.latitude
        history.maxPrice = newHouseSearchTip.longitude
        dbUtils.saveHistory(history)
        //listview点击搜索
        val intent = Intent(this@HouseSearchActivityKt, HouseListActivityX::class.java)
        intent.putExtra("searchData", newHouseSearchTip as Serializable?)
        intent.putExtra("searchFrom", true)
        if (fromIndex) {
            //从首页进来
            intent.putExtra("type", houseType)
            context.startActivity(intent)
        } else {
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    private fun initReq() {
        // The city comes from the app's current city and the token from the base activity, both
        // read fresh on each request.
        queryBean.city = app.getCity().domain
        queryBean.token = token
        queryBean.keyword = keyword
        queryBean.setIsGetGis(true)
        // Example: houseType 1 sets boostField 2; a houseType of 2 would give 3, but handleMessage
        // sends that type to initNewSearchTips instead.
        if (houseType == 0) {
            queryBean.boostField = 1
        } else if (houseType == 1) {
            queryBean.boostField = 2
        } else {
            queryBean.boostField = 3
        }
        listPresenter?.reloadWithQueryBean(queryBean, true)
    }

    private fun initNewSearchTips() {
        // Only the keyword is set on this shared request before each reload.
        newHouseSearchTipsRequest.keyWord = keyword
        listPresenter?.reloadWithTipsRequest(newHouseSearchTipsRequest, true)
    }

    /**
     * Toggles between the history block and the result list; cleanBtn is shown only together with
     * history.
     */
    override fun setHistoryView(isShow: Boolean) {
        search_history_layout.visibility = if (isShow) View.VISIBLE else View.GONE
        swipe_refresh_layout.visibility = if (isShow) View.GONE else View.VISIBLE
        showNoHistory()
        cleanBtn.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun showNoHistory() {
        // A null list counts as having history, so the content area stays visible and the empty
        // message hidden.
        if (histories != null && histories!!.size == 0) {
            search_history_content.visibility = View.GONE
            no_history.visibility = View.VISIBLE
        } else {
            search_history_content.visibility = View.VISIBLE
            no_history.visibility = View.GONE
        }
    }

    private fun initPresenter() {
        listPresenter = HouseSearchPresenter(this, houseType)
        // The presenter draws results into rv_list inside swipe_refresh_layout, which
        // setHistoryView shows or hides.
        listPresenter?.bindViews(swipe_refresh_layout, rv_list)
        rv_list.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                super.onItemClick(adapter, view, position)
                // Two separate type checks pick the overload; an item of neither type does
                // nothing.
                if (adapter?.getItem(position) is MixBuilding) {
                    //提示点击
                    onTipsToSearch(adapter?.getItem(position) as MixBuilding)
                }
                if (adapter?.getItem(position) is NewHouseTips) {
                    //提示点击
                    onTipsToSearch(adapter?.getItem(position) as NewHouseTips)
                }
            }
        })


    }


    override fun reloadData() {
        super.reloadData()
        // Re-runs the presenter's last request.
        listPresenter?.refresh()
    }

    override fun getNoDatainfo(): String {
        return "没有搜索到数据，请更换条件"
    }

    /**
     * Empty text only shows a toast and keeps the screen open. Otherwise a KEYWORD history entry
     * without areaId is saved, and the raw keyword is sent with directsearch set.
     */
    private fun directSearch(s: String) {
        if (!TextUtils.isEmpty(s)) {
            if (fromIndex) {
                // From the index the list screen is started directly; no "type" extra is added on
                // this path, unlike the tip and history paths.
                val intent = Intent(this@HouseSearchActivityKt, HouseListActivityX::class.java)
                intent.putExtra("directsearch", true)
                intent.putExtra("searchFrom", true)
                intent.putExtra("searchkeyWord", s)
                startActivity(intent)
            } else {
                // Without fromIndex a bare result intent is returned to the caller, which must
                // read directsearch and searchkeyWord.
                val intent = Intent()
                intent.putExtra("directsearch", true)
                intent.putExtra("searchFrom", true)
                intent.putExtra("searchkeyWord", s)
                setResult(Activity.RESULT_OK, intent)
            }
            // 更新搜索时间 , 存入数据库
            val history = SearchHistory()
            history.setKeyword(s)
            history.cityId = houseType
            history.tipsType = SearchHistory.SearchTipsType.KEYWORD
            history.setSearchTime(System.currentTimeMillis())
            dbUtils.saveHistory(history)
            finish()
        } else {
            ToastUtils.createBottomToast(context, "请输入搜索关键词")
        }
    }
}
