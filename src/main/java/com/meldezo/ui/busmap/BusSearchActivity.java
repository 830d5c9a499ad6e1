/*
 * Lets the user search bus lines by keyword in the current city, or pick a past choice from a row
 * of history chips, and hands the chosen line back to the calling screen through setResult. Each
 * text change restarts a 2-second timer on searchHandler, so a search runs only after typing
 * pauses. When the timer fires, a non-empty keyword is sent through searchOption to BusLinePage,
 * which fills the swipe-refresh list. An empty keyword swaps the history chips back in. History
 * records are read and written through DbUtils under type 2.
 */
package com.meldezo.ui.busmap;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.Bus;
import com.calvator.fangtoo.bean.City;
import com.calvator.fangtoo.bean.CustomInfo;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.tw.publiclibrary.widget.FlowLayout;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.ApiService;
import unnamed.BusLinePage;
import unnamed.DbUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class BusSearchActivity extends BaseBindActivity implements BusLinePage.BusLineView {

    @BindView(R.id.rv_search)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout_refresh)
    SwipeRefreshLayout swipeRefreshLayout;


    @BindView(R.id.tv_clean_history)
    View cleanBtn;

    @BindView(R.id.et_keyword)
    EditText searchEdit;

    @BindView(R.id.mFlowLayout)
    FlowLayout mFlowLayout;

    @BindView(R.id.ic_delete_keyword)
    View deleteIcon;

    /**
     * Created in initCity and null before it; loadHistory, the list item click and cleanHistory
     * all use it.
     */
    private DbUtils historyManager;

    /**
     * Updated on every text change and read later by searchHandler, so the search uses the text as
     * it is when the delay ends.
     */
    private String keyword;
    private String cityName;
    /**
     * One option object is reused for every search, with city and keyword set again just before
     * each load.
     */
    private PoiCitySearchOption searchOption = new PoiCitySearchOption();
    private BusLinePage resultAdapter;


    @Override
    public void initListeners() {

        searchEdit.setHint("请输入公交线路");
        // initCity must run before loadHistory because it is where historyManager gets created.
        initCity();
        initRecyclerView();
        loadHistory();

    }

    void initRecyclerView() {
        resultAdapter = new BusLinePage(this);
        resultAdapter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Bus bus = (Bus) adapter.getItem(position);

                CustomInfo info = new CustomInfo();
                // A record is added only when none with this name exists under type 2, so picking
                // the same line twice does not add a second chip; the id goes through a string and
                // parseIntSafe to become the int code.
                if(!historyManager.hasHistory(bus.getName(), 2)) {
                    info.setCode(AppUtils2.parseIntSafe("" + bus.getId()));
                    info.setName(bus.getName());
                    info.setType(2);
                    historyManager.addHistory(info);
                }


                AppUtils2.hideActivitySoftInput(BusSearchActivity.this);
                Intent data = new Intent();
                data.putExtra("BusName", bus.getName());
                // This path returns only "BusName", while a history chip also returns "BusId".
                setResult(RESULT_OK, data);
                finish();

            }
        });
    }

    private void initCity() {
        historyManager = new DbUtils();
        // The city comes from the application's current domain; a missing city or a blank name
        // falls back to a fixed default name.
        City currentCity = new ApiService().getCityByDomain(MyApplication.getInstance().getCity().getDomain());
        if(currentCity == null) {
            currentCity = new City();
        }
        if(StringUtils.isEmptyOrNull(currentCity.getName())) {
            currentCity.setName("上海");
        }
        this.cityName = currentCity.getName();
    }


    private void loadHistory() {
        List<CustomInfo> history = historyManager.getHistoryList(2);
        for (int i = 0; i < history.size(); ++ i) {
            mFlowLayout.addView(createHistoryView(history.get(i)));
        }
        // The clear button shows only when at least one chip was added.
        cleanBtn.setVisibility(mFlowLayout.getChildCount() > 0?View.VISIBLE:View.GONE);
    }

    private View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppUtils2.hideActivitySoftInput(BusSearchActivity.this);
            Intent data = new Intent();
            // The tag is the code string set in createHistoryView, parsed back to a long here.
            data.putExtra("BusId", AppUtils2.parseLongSafe(v.getTag().toString()));
            data.putExtra("BusName", ((TextView) v).getText());
            setResult(RESULT_OK, data);
            finish();
        }
    };

    private TextView createHistoryView(CustomInfo key){
        TextView keyView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flowlayout, mFlowLayout, false);
        keyView.setText(key.getName());
        // The code is stored as a string tag so historyClickListener can read it back from the
        // clicked view.
        keyView.setTag(key.getCode()+ "");
        keyView.setOnClickListener(historyClickListener);
        return keyView;
    }

    @OnClick(R.id.ic_delete_keyword)
    void clickDelete() {
        searchEdit.setText("");
    }

    @OnClick(R.id.ic_cancel_search)
    public void clickCancel() {
        finish();
    }

    @OnTextChanged(R.id.et_keyword)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyword = searchEdit.getText().toString();
        if(s.length() > 0) {
            deleteIcon.setVisibility(View.VISIBLE);
        }
        else {
            deleteIcon.setVisibility(View.GONE);
        }
        showContent();

        // Dropping the pending message before posting a new one debounces input: typing "12" then
        // "123" within 2 seconds runs one search, for "123", 2 seconds after the last edit.
        searchHandler.removeMessages(0);
        searchHandler.sendEmptyMessageDelayed(0, 2000);

    }


    @SuppressLint("HandlerLeak")
    private Handler searchHandler = new Handler(){

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            // Skips all work once the activity is destroyed; onDestroy also removes pending
            // messages.
            if(!isDestroyed()) {
                // With an empty keyword, setLoading(true) shows the history chips and clear button
                // and hides the result list instead of searching.
                if(TextUtils.isEmpty(keyword)){
                    hideLoading();
                    setLoading(true);
                }else{
                    searchOption.city(cityName);
                    searchOption.keyword(keyword);
                    resultAdapter.loadBusLines(searchOption, true);
                }
                super.handleMessage(msg);
            }

        }
    };


    @OnClick(R.id.tv_clean_history)
    public void cleanHistory() {
        // Chips are removed and the toast shown only when the store reports success, but
        // setLoading(false) hides the history area either way.
        if(historyManager.clearHistory(2)) {
            mFlowLayout.removeAllViews();
            ToastUtils.show(this, "清除成功");
        }
        setLoading(false);
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_search_x;
    }

    @Override
    public void setLoading(boolean isloading) {
        if(mFlowLayout != null)        mFlowLayout.setVisibility(isloading ? View.VISIBLE : View.GONE);
        if(cleanBtn != null)        cleanBtn.setVisibility(isloading ? View.VISIBLE : View.GONE);
        if(swipeRefreshLayout != null)        swipeRefreshLayout.setVisibility(!isloading ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getNoDatainfo() {
        return "没有相关公交线路\n请更换搜索条件再试试";
    }


    @Override
    public void reloadData() {
        resultAdapter.refresh();
    }

    @Override
    public void onDestroy() {
        // Pending searches are removed before the handler reference is dropped, so no delayed
        // search runs after destruction.
        searchHandler.removeMessages(0);
        searchHandler = null;
        AppUtils2.hideSoftInput(searchEdit);
        super.onDestroy();
    }
}
