/*
 * Lets a user pick trade or lease listings from a paged list and returns the picks as JSON to the
 * calling activity. A radio group chooses the type, and switchType resets paging and both lists.
 * requestList then posts one page through postList, whose callback sends the outcome to handler on
 * the main thread. The handler appends the page, updates paging and the visible state, and the
 * adapter draws rows whose checkboxes edit selectedHouses. The shared suppressCheckEvents flag is
 * set false around the code's own setChecked calls so those do not feed back into the selection.
 */
package com.meldezo.module.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calvator.fangtoo.bean.BaseResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.module.message.model.House;
import com.meldezo.module.message.model.HouseList;
import com.meldezo.module.message.model.LeaseList;
import com.meldezo.module.message.model.SendHouse;
import com.meldezo.module.message.model.TradeList;
import com.meldezo.module.message.xlistview.XListView;
import com.meldezo.ui.base.RootBaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ApiFactory;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import com.google.gson.Gson;
import unnamed.ImageLoader;

/**
 * 经纪人发送房源
 * */
public class SendHouseActivity extends RootBaseActivity implements
	CompoundButton.OnCheckedChangeListener,
	RadioGroup.OnCheckedChangeListener, XListView.XListViewListener {

    private RadioGroup houseTypeGroup;
    private XListView listView;
    private View loadingView, emptyView, footerView;
    private TextView checkedCountText;
    private CheckBox selectAllBox;
    private Button confirmButton;
    /**
     * houses holds every loaded row in page order; selectedHouses holds a subset of those same
     * objects, matched with contains and remove.
     */
    private List<SendHouse> houses, selectedHouses;

    private final static int TYPE_TRADE = 1;
    private final static int TYPE_LEASE = 2;
    private final static int FIRST_PAGE = 1;
    private final static int PAGE_SIZE = 20;

    private final static int WHAT_LOAD_LIST = 1;

    private final static int DEFAULT_OUTER_TYPE = 0;

    private final static int LOADING_FLAG = 0;
    private final static int EMPTY_FLAG = 1;
    private final static int LIST_FLAG = 2;

    /**
     * pageIndex is the next page to ask for; it grows by one after each successful page, and
     * totalPages comes from the latest reply.
     */
    private int pageIndex = FIRST_PAGE, totalPages = 1;
    private int houseType = TYPE_TRADE;
    private String cityDomain, apiPath, unitText;

    private String outerId, userId, outerName;
    private int outerType;

    /**
     * Time of the newest request; the handler drops replies carrying any other stamp, so a type
     * switch or refresh discards pages still in flight.
     */
    private long requestTime;
    /**
     * True means checkbox listeners act; it is set false only while the code itself changes a
     * checkbox.
     */
    private boolean suppressCheckEvents = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_sendhouse);

	Intent intent = getIntent();
	userId = intent.getStringExtra("userid");
	outerId = intent.getStringExtra("outerid");
	outerName = intent.getStringExtra("outername");
	outerType = intent
		.getIntExtra("outertype", DEFAULT_OUTER_TYPE);

	houseTypeGroup = (RadioGroup) findViewById(R.id.rg_housetype);
	houseTypeGroup.setOnCheckedChangeListener(this);

	listView = (XListView) findViewById(R.id.lv_house);
	listView.setXListViewListener(this);

	loadingView = findViewById(R.id.loading);
	emptyView = findViewById(R.id.list_empty);
	footerView = findViewById(R.id.footer);

	checkedCountText = (TextView) findViewById(R.id.tv_checkedcount);

	selectAllBox = (CheckBox) findViewById(R.id.cb_all);
	selectAllBox.setOnCheckedChangeListener(this);

	confirmButton = (Button) findViewById(R.id.btn_confirm);

	// City sent with each page request; an empty string if none was saved.
	cityDomain = getSharedPreferences("chat_message", 0)
		.getString("city_domain", "");

	// Loads the first page of the starting type, trade.
	switchType(houseType);
    }

    /**
     * 更换URL和房源数据单位
     * */
    private void switchType(int type) {
	houseType = type;
	// Unit appended to prices on screen and carried into each sent House.
	unitText = type == TYPE_TRADE ? "万" : "元";
	apiPath = type == TYPE_TRADE ? "api/trade/getlistforjjr"
		: "api/lease/getlistforjjr";

	apiPath = ApiUrls.getBaseUrl() + apiPath;

	// Starting over: paging, the loaded rows and the selection are all discarded, and setting the
	// adapter again redraws the emptied list.
	pageIndex = 1;
	totalPages = 1;
	houses = new ArrayList<SendHouse>();
	selectedHouses = new ArrayList<SendHouse>();
	listView.setAdapter(adapter);

	showState(LOADING_FLAG);
	requestList();
    }

    /**
     * 显示加载、空列表或列表
     * */
    private void showState(int state) {
	switch (state) {
	case LOADING_FLAG:
	    listView.setVisibility(View.GONE);
	    loadingView.setVisibility(View.VISIBLE);
	    emptyView.setVisibility(View.GONE);
	    footerView.setVisibility(View.GONE);
	    break;
	case EMPTY_FLAG:
	    listView.setVisibility(View.GONE);
	    loadingView.setVisibility(View.GONE);
	    emptyView.setVisibility(View.VISIBLE);
	    footerView.setVisibility(View.GONE);
	    break;
	case LIST_FLAG:
	    listView.setVisibility(View.VISIBLE);
	    loadingView.setVisibility(View.GONE);
	    emptyView.setVisibility(View.GONE);
	    footerView.setVisibility(View.VISIBLE);
	    break;
	}
    }

    private void requestList() {
	Map<String, Object> params = new HashMap<String, Object>();
	// Type is always sent as DEFAULT_OUTER_TYPE; the house type is chosen by apiPath instead.
	params.put("Type", DEFAULT_OUTER_TYPE);
	params.put("Pi", pageIndex);
	params.put("Ps", PAGE_SIZE);
	params.put("City", cityDomain);
	MessageDispatcher.requestTraceCookie();
	// Stamped before posting so postList captures this request's time.
	requestTime = System.currentTimeMillis();
	if (this.houseType == TYPE_TRADE){
	    postList(params, TradeList.class);
	} else {
	    postList(params, LeaseList.class);
	}
    }

    /**
     * Posts the page request to apiPath with the session's cookie and hands the reply (or the
     * error, with MSG_STATUS 1) to the handler, stamped with this request's time.
     */
    private void postList(Map<String, Object> params, final Class<?> type) {
	// Captured now because requestTime may change before the callback runs.
	final String stamp = String.valueOf(requestTime);
	Request.Builder request = new Request.Builder().url(apiPath)
		.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
			new Gson().toJson(params)));
	// The cookie header is added only when a non-empty cookie exists.
	if (MessageDispatcher.getCookie() != null && MessageDispatcher.getCookie().length() > 0) {
	    request.header("Cookie", MessageDispatcher.getCookie());
	}
	ApiFactory.client().newCall(request.build()).enqueue(new Callback() {
	    @Override
	    public void onFailure(Call call, IOException e) {
		deliver(1, "网络错误: " + e.getMessage());
	    }

	    @Override
	    public void onResponse(Call call, Response response) throws IOException {
		String text;
		try {
		    // A missing body becomes an empty string, which Gson parses to null, so it ends in the
		    // failure branch.
		    text = response.body() == null ? "" : response.body().string();
		} catch (IOException e) {
		    response.close();
		    deliver(1, "网络错误: " + e.getMessage());
		    return;
		}
		response.close();
		BaseResponse reply = null;
		Object list = null;
		try {
		    reply = new Gson().fromJson(text, BaseResponse.class);
		    // The same text is parsed twice: once for the error code and message, once into the
		    // list class for this type.
		    list = new Gson().fromJson(text, type);
		} catch (RuntimeException e) {
		    // not JSON: reported below
		}
		// Success needs an HTTP 2xx code and an error code of "0". Otherwise the server's message
		// is shown, or the HTTP code when there is none; for example, a 500 with no JSON reports
		// 500.
		if (response.isSuccessful() && reply != null && "0".equals(reply.getErrorCode())) {
		    deliver(0, list);
		} else {
		    deliver(1, reply != null && reply.getMsg() != null ? reply.getMsg() : "取得房源失败: " + response.code());
		}
	    }

	    private void deliver(int status, Object result) {
		// Runs on an OkHttp thread, so results reach the views only through the handler.
		Message msg = handler.obtainMessage(WHAT_LOAD_LIST, result);
		Bundle bundle = new Bundle();
		bundle.putString("MSG_PLUS", stamp);
		bundle.putInt("MSG_STATUS", status);
		msg.setData(bundle);
		handler.sendMessage(msg);
	    }
	});
    }

    private void updateSelection() {
	int selectedCount = selectedHouses.size();
	checkedCountText.setText("[" + selectedCount + "]");

	// The flag is lowered so checking the select-all box here does not trigger the bulk select or
	// clear in onCheckedChanged. With no rows loaded, 0 equals 0 and the box shows checked.
	suppressCheckEvents = false;
	selectAllBox.setChecked(selectedCount == houses.size());
	suppressCheckEvents = true;
    }

    @Override
    public void loadMore() {
	// Asks for pageIndex, which the handler has already advanced past the last loaded page.
	requestList();
    }

    @Override
    public void releaseTasks() {
	// Pull-to-refresh restarts from page one with the current type.
	switchType(houseType);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	// Only user taps on the select-all box get here with the flag true, and each one replaces the
	// whole selection.
	if (suppressCheckEvents) {
	    selectedHouses.clear();
	    if (isChecked) {
		selectedHouses.addAll(houses);
	    }

	    suppressCheckEvents = false;
	    adapter.notifyDataSetChanged();
	    suppressCheckEvents = true;

	    int selectedCount = selectedHouses.size();
	    checkedCountText.setText("[" + selectedCount + "]");
	    // The button is enabled only while something is selected.
	    confirmButton.setEnabled(selectedCount > 0);
	}
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
	if (checkedId == R.id.rb_house_trade) {
	    houseType = TYPE_TRADE;
	} else if (checkedId == R.id.rb_house_lease) {
	    houseType = TYPE_LEASE;
	}
	// Any other id keeps the current type but still reloads.
	switchType(houseType);
    }

    public void sendHouse(View view) {
	// More than five picks are refused with a toast, and so is an empty selection; nothing is
	// returned in either case.
	if (selectedHouses.size() > 5) {
	    Toast.makeText(this, "单次最多发送5套房源！", Toast.LENGTH_SHORT).show();
	} else if (selectedHouses.size() > 0) {
	    List<com.meldezo.module.message.model.House> selectHouses = new ArrayList<com.meldezo.module.message.model.House>();
	    for (SendHouse house : selectedHouses) {
		com.meldezo.module.message.model.House tmpHouse = new com.meldezo.module.message.model.House(
			house.getId(), house.getHouseCommend(), house.getPics(),
			house.getRoomCount(), house.getHollCount(),
			house.getRefPrice(), unitText, house.getBldgArea(),
			house.getFloor(), house.getFloorCount());
		selectHouses.add(tmpHouse);
	    }

	    // The caller gets the type and the picks as one JSON string under content; for example,
	    // two trade picks give a HouseList of type 1 with two House entries.
	    HouseList sendList = new HouseList(houseType, selectHouses);
	    String content = new Gson().toJson(sendList);
	    Intent data = new Intent();
	    data.putExtra("content", content);
	    setResult(RESULT_OK, data);
	    finish();
	} else {
	    Toast.makeText(this, "请选择您要发送的房源！", Toast.LENGTH_SHORT).show();
	}
    }

    public void close(View view) {
	finish();
    }

    private BaseAdapter adapter = new BaseAdapter() {

	@Override
	public int getCount() {
	    return houses.size();
	}

	@Override
	public Object getItem(int position) {
	    return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
	    return position;
	}

	@Override
	public View getView(final int position, View convertView,
		ViewGroup parent) {
	    ViewHolder holder = null;
	    // Stays -1 for a freshly inflated view, so its image always loads.
	    int oldPosition = -1;
	    if (convertView == null) {
		convertView = LayoutInflater.from(SendHouseActivity.this)
			.inflate(R.layout.item_send_house, null);
		holder = new ViewHolder();
		holder.houseImage = (SimpleDraweeView) convertView
			.findViewById(R.id.iv_house);
		holder.titleText = (TextView) convertView
			.findViewById(R.id.tv_title);
		holder.structureText = (TextView) convertView
			.findViewById(R.id.tv_structure);
		holder.floorText = (TextView) convertView
			.findViewById(R.id.tv_floor);
		holder.priceText = (TextView) convertView
			.findViewById(R.id.tv_price);
		holder.areaText = (TextView) convertView
			.findViewById(R.id.tv_area);
		holder.selectBox = (CheckBox) convertView.findViewById(R.id.cb);
		convertView.setTag(holder);
	    } else {
		holder = (ViewHolder) convertView.getTag();
		// A recycled view records which row it last showed.
		oldPosition = (Integer) convertView
			.getTag(R.id.old_position);
	    }
	    convertView.setTag(R.id.old_position, position);
	    final SendHouse house = houses.get(position);

	    // The recycled checkbox still has the previous row's listener, so the flag is lowered to
	    // keep this setChecked from changing the selection.
	    suppressCheckEvents = false;
	    holder.selectBox.setChecked(selectedHouses.contains(house));
	    suppressCheckEvents = true;
	    holder.selectBox
		    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			    if (suppressCheckEvents) {
				SendHouse house = houses.get(position);
				if (isChecked) {
				    if (!selectedHouses.contains(house)) {
					selectedHouses.add(house);
				    }
				} else {
				    if (selectedHouses.contains(house)) {
					selectedHouses.remove(house);
				    }
				}
				// Keeps the count and the select-all box in step; for example, checking the last
				// unchecked of 20 loaded rows makes the select-all box checked.
				updateSelection();
				confirmButton.setEnabled(!selectedHouses.isEmpty());
			    }
			}
		    });

	    // 只在位置变化时重新加载图片
	    if (oldPosition != position) {
		// A null or empty picture field falls back to the default drawable.
		if (houses.get(position).getPics() == null
			|| "".equals(houses.get(position).getPics())) {
		    holder.houseImage.setImageResource(R.drawable.house_default);
		} else {
		    ImageLoader.displayImage(holder.houseImage,
			    houses.get(position).getPics());
		}
	    }

	    holder.titleText.setText(houses.get(position).getBuildingName());
	    holder.structureText.setText(houses.get(position).getRoomCount()
		    + "室" + houses.get(position).getHollCount() + "厅");
	    holder.areaText.setText(AppUtils.formatGroupedDecimal(houses
		    .get(position).getBldgArea()) + "㎡");
	    holder.priceText.setText(houses.get(position).getRefPrice()
		    + unitText);
	    return convertView;
	}
    };

    /**
     * Holds a row's views so recycled rows skip findViewById.
     */
    static class ViewHolder {
	SimpleDraweeView houseImage;
	TextView titleText, structureText, floorText, areaText, priceText;
	CheckBox selectBox;
    }

    /**
     * Created with the activity, so it runs on the main thread, where all list and view state is
     * changed.
     */
    private Handler handler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    Bundle bundle = msg.getData();
	    String plus = bundle.getString("MSG_PLUS");
	    // A missing or old stamp means the reply belongs to an earlier request, so it is ignored.
	    if (plus == null || !plus.equals(String.valueOf(requestTime))) {
		super.handleMessage(msg);
		return;
	    }
	    bundle = msg.getData();
	    switch (msg.what) {
	    case WHAT_LOAD_LIST:
		// On failure the rows already loaded stay shown, or the empty view if there are none, and
		// msg.obj carries the error text.
		if (bundle == null
			|| bundle.getInt("MSG_STATUS") != 0) {
		    Log.e("发送房源", "取得房源出错:" + msg.obj.toString());
		    listView.finishRefresh();
		    listView.finishLoadMore();
		    showState(houses.size() > 0 ? LIST_FLAG : EMPTY_FLAG);
		    Toast.makeText(SendHouseActivity.this, String.valueOf(msg.obj),
			    Toast.LENGTH_SHORT).show();
		    break;
		}

		// houseType picks the cast. A switch resets requestTime, so a reply that reaches here
		// matches the current type.
		if (msg.obj.getClass().equals(TradeList.class)
			|| msg.obj.getClass().equals(LeaseList.class)) {
		    if (houseType == TYPE_TRADE) {
			TradeList tradeList = (TradeList) msg.obj;
			houses.addAll(tradeList.getTrades());
			totalPages = tradeList.getTotalPage();
		    } else {
			LeaseList leaseList = (LeaseList) msg.obj;
			houses.addAll(leaseList.getLeases());
			totalPages = leaseList.getTotalPage();
		    }
		    listView.finishRefresh();
		    listView.finishLoadMore();

		    // For example, after page 1 of 3, loading more stays on and pageIndex becomes 2; after
		    // page 3 of 3 it is turned off.
		    if (pageIndex >= totalPages) {
			// 数据加载完毕
			listView.setPullLoadEnable(false);
		    } else {
			// 还有数据
			listView.setPullLoadEnable(true);
		    }
		    pageIndex++;

		    if (houses.size() > 0) {
			showState(LIST_FLAG);
		    } else {
			showState(EMPTY_FLAG);
		    }

		    // Refreshes the count and the select-all box now that houses has grown.
		    updateSelection();
		} else {
		    Log.d("发送房源", "取得房源失败:" + msg.obj.toString());
		}
		break;
	    default:
		if (msg.obj != null) {
		    Log.e("发送房源", msg.obj.toString());
		}
		break;
	    }
	    super.handleMessage(msg);
	}
    };
}
