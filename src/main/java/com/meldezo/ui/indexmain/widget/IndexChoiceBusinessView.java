/*
 * Home-page grid of eight function tiles that route taps to listing screens or to a host callback.
 * Outside the layout editor, initView inflates the layout; buildChannels then creates one
 * FunctionChannel per tile and adds a view for each to the grid, and getIsHaveVisit fetches into
 * hasVisit, asynchronously, whether new-house visits exist. Each tile view carries its
 * FunctionChannel as its tag. onClick reads the channel type, builds an intent that copies the
 * hosting activity's action and extras, and hands it to one of the static start methods, logging
 * one Umeng event per tile. The rent-out and sell tiles notify the EntrustClickListener instead.
 */
package com.meldezo.ui.indexmain.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvator.fangtoo.bean.BaseRequest;
import com.calvator.fangtoo.bean.NewHouseIsHaveVisitResponse;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseActivity;
import com.meldezo.ui.calculator.CalculatorActivity;
import com.meldezo.ui.house.CheckHouseActivity;
import com.meldezo.ui.house.HouseListActivityX;
import com.meldezo.ui.indexmain.bean.FunctionChannel;
import com.meldezo.ui.map.HouseMapActivity;
import com.meldezo.ui.newhouse.NewHouseNoReadyActivity;
import com.meldezo.ui.user.GreatSchoolActivity;
import com.meldezo.widget.tfwidget.TextViewTF;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickDebouncer;
import unnamed.ToastUtils;
import unnamed.ServiceLocator;

/**
 * 首页功能入口网格
 */
public class IndexChoiceBusinessView extends FrameLayout implements View.OnClickListener {

    /**
     * Hosting activity, cast from getContext() in initView; used to build intents, look up strings
     * and log analytics events.
     */
    private BaseActivity activity;
    private List<FunctionChannel> channels;//数据源
    private GridLayout gridLayout;
    // event
    private EntrustClickListener clickListener = null;
    /**
     * Chooses the target of the 新房 tile; it stays false until getIsHaveVisit gets a successful
     * reply, so earlier taps open the not-ready screen.
     */
    boolean hasVisit = false;

    private static boolean initialized = false;

    /**
     * Every constructor runs initView except in the layout editor's edit mode, so the editor
     * preview skips the BaseActivity cast and the network request.
     */
    public IndexChoiceBusinessView(Context context) {
        super(context);
        if (!isInEditMode()) {
            initView();
        }

    }

    public IndexChoiceBusinessView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initView();
        }
    }

    public IndexChoiceBusinessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView();
        }
    }

    /**
     * This four-argument form needs API 21 (Lollipop), as marked, and follows the same init rule
     * as the others.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndexChoiceBusinessView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            initView();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the rent-out and sell tiles into no-ops.
     */
    public void setClickEntrustListener(EntrustClickListener listener){
        this.clickListener = listener;
    }
    
    /**
     * Builds a blank intent carrying the hosting activity's launch action and extras, so the next
     * screen receives the same parameters; with no launch intent the result stays empty. The start
     * methods mutate the intent they get, which is why each tap builds a fresh one.
     */
    private static Intent buildIntent(Activity activity){
    	
    	Intent intent = new Intent();
    	Intent i = activity.getIntent();
    	if(i != null){
    		if(i.getAction() != null){
        		intent.setAction(i.getAction());
        	}
        	
        	if(activity.getIntent().getExtras() != null){
        		intent.putExtras(activity.getIntent().getExtras());
        	}
    	}
    	
    	return intent;
    }
    
    /**
     * The context must be a BaseActivity or the cast throws; gridLayout must be found before
     * buildChannels adds tiles to it.
     */
    void initView() {
        activity = (BaseActivity) getContext();
        inflate(getContext(), R.layout.activity_index_main_choice, this);
        gridLayout = (GridLayout) findViewById(R.id.business_gridlayout_1);
        buildChannels();
        
        getIsHaveVisit();
    }
    
    /**
     * Sends a newly built BaseRequest through getNewHouseVisitStatus and sets hasVisit from the
     * reply: 0 gives false, any other value gives true. Errors leave hasVisit unchanged. It runs
     * once from initView; calling it again refreshes the flag.
     */
    public void getIsHaveVisit(){

        BaseRequest request = new BaseRequest();
		ServiceLocator.getServiceFive().getNewHouseVisitStatus(request)
				.enqueue(new BaseCallBack<NewHouseIsHaveVisitResponse>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(NewHouseIsHaveVisitResponse response) {
                            if (response.getIsHaveVisit() == 0) {
                                hasVisit = false;
                            } else {
                                hasVisit = true;
                            }
                    }

					@Override
					public void onError(String error) {

					}
				});
    }

    /**
     * Taps for which ClickDebouncer.isWithinInterval(300) is true are dropped before any intent is
     * built. Otherwise the tag set in createChannelView picks the route: tapping 租房 (type 3), for
     * example, calls startRentList, which opens HouseListActivityX with the extra type 1. Views
     * whose tag is not a FunctionChannel, and unknown types, do nothing.
     */
    @Override
    public void onClick(View v) {
    	
    	if(ClickDebouncer.isWithinInterval(300)){
    		return;
    	}
    	
    	Intent intent = buildIntent(activity);
        Object obtag = v.getTag();
        if (obtag != null && obtag instanceof FunctionChannel) {
            FunctionChannel channel = (FunctionChannel) obtag;
            if (channel != null) {
                String mDetailUrl = channel.detailUrl;
            }

            switch (channel.type) {

                case 1:
                    IndexChoiceBusinessView.startSecondHandList(activity, intent);
                    MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_index_sechouse));
                    break;
                // 新房 opens the list or the not-ready screen according to hasVisit as it stands at
                // tap time.
                case 2:
                    if(hasVisit){
                        IndexChoiceBusinessView.startNewHouseList(activity, intent);
                    }else{
                        IndexChoiceBusinessView.startNewHouseNotReady(activity, intent);
                    }
                    MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_index_newhouse));
                    break;
                case 3:
                    IndexChoiceBusinessView.startRentList(activity, intent);
                    MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_index_renthouse));
                    break;
                case 4:
                    IndexChoiceBusinessView.startMapSearch(activity, intent);
                    MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_index_maphouse));
                    break;
                case 5:
                    IndexChoiceBusinessView.startSchoolList(activity, intent);
                    MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_index_schoolhouse));
                    break;
                case 6:
                    IndexChoiceBusinessView.startCheckPrice(activity, intent);
                    MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_index_checkprice));
                    break;
                // The rent-out and sell tiles start no screen here; they only call back the
                // listener.
                case 7:
                    notifyRentOut(activity, intent);
                    MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_index_rentout));
                    break;
                case 8:
                    notifySellHouse(activity, intent);
                    MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_index_forsell));
                    break;
                default:
                    break;
            }
        }
    }

    
    /**
     * Creates the eight channels in display order. Their type numbers 1 to 8 must match the cases
     * in onClick; textColor and iconFontId hold resource ids that createChannelView resolves.
     */
    public void buildChannels(){
    	channels = new ArrayList<>();
		channels.add(new FunctionChannel("二手房", 1,
				R.string.icon_font_ershoufang, R.color.color_f39826, null));

		channels.add(new FunctionChannel("新房", 2, R.string.icon_font_new_house,
				R.color.color_f15a4a, null));

		channels.add(new FunctionChannel("租房", 3, R.string.icon_font_zufang,
				R.color.color_1e8ef8, null));

		channels.add(new FunctionChannel("地图找房", 4,
				R.string.icon_font_map_house, R.color.color_61c1bf, null));

		channels.add(new FunctionChannel("优质学区", 5,
				R.string.icon_font_school_house, R.color.color_61c1bf, null));

		channels.add(new FunctionChannel("查房价", 6,
                R.string.icon_font_chafangjia, R.color.color_f39826, null));

		channels.add(new FunctionChannel("我要出租", 7, R.string.icon_font_chuzu,
				R.color.color_f15a4a, null));

		channels.add(new FunctionChannel("我要卖房", 8, R.string.icon_font_maifang,
				R.color.color_1e8ff8, null));

        // Each tile gets its own LayoutParams with an undefined start (Integer.MIN_VALUE is
        // GridLayout.UNDEFINED) and a weight of 1, so the grid places the tiles in order and the
        // columns share the width equally.
        for (int i = 0; i < channels.size(); i ++) {
    		GridLayout.LayoutParams params = new GridLayout.LayoutParams();
			params.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1f);
        	gridLayout.addView(createChannelView(channels.get(i)),params);
        }
    }
    
    
    /**
     * Inflates one tile, puts the channel's resolved colour and icon-font string into the icon
     * view and its title into the text view, and stores the channel as the tag so onClick can
     * recover its type; this view handles the tile's clicks.
     */
    public View createChannelView(FunctionChannel objChannel){
    	View e_icon_view  = View.inflate(getContext(),R.layout.activity_index_main_choice_item, null);
    	
    	TextViewTF e_icon = (TextViewTF) e_icon_view.findViewById(R.id.tf_value);
    	TextView e_value = (TextView)e_icon_view.findViewById(R.id.text_view);
    	e_icon.setTextColor(getResources().getColor(objChannel.textColor));
        e_icon.setText(getResources().getString(objChannel.iconFontId));
    	
    	e_value.setText(objChannel.title);
    	
    	e_icon_view.setTag(objChannel);
    	e_icon_view.setOnClickListener(this);
    	
    	return e_icon_view;
    }
    

    /**
     * Host callbacks for the two tiles that act in place instead of opening a screen.
     */
    public interface EntrustClickListener{
        void onRentOutClick();
        void onSellClick();
    }

    /**
     * The three list starters all open HouseListActivityX and differ only in the type extra: 0 for
     * second-hand, 1 for rent, 2 for new houses.
     */
    public static void startSecondHandList(Activity context, Intent intent) {
    	intent.setClass(context,HouseListActivityX.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    public static void startRentList(Activity context, Intent intent) {
    	intent.setClass(context,HouseListActivityX.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    public static void startNewHouseList(Activity context, Intent intent) {
    	intent.setClass(context,HouseListActivityX.class);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }
    
    /**
     * Sets only the target class, so the copied action and extras pass through without a type
     * extra.
     */
    public static void startNewHouseNotReady(final Activity context, Intent intent){
    	intent.setClass(context,NewHouseNoReadyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens HouseMapActivity with the type extra 0 on top of the copied action and extras.
     */
    public static void startMapSearch(Activity context, Intent intent) {
        intent.setClass(context,HouseMapActivity.class);
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    public static void startSchoolList(Activity context, Intent intent) {
        intent.setClass(context,GreatSchoolActivity.class);
        context.startActivity(intent);
    }

    public static void startCalculator(Activity context, Intent intent) {
        intent.setClass(context,CalculatorActivity.class);
        context.startActivity(intent);
    }

    /**
     * Unlike the other starters, this builds a new intent, so the copied action and extras are not
     * forwarded; ToastUtils.cancel() runs before the launch.
     */
    public static void startCheckPrice(Activity context, Intent intent) {
    	Intent intentc = new Intent(context,CheckHouseActivity.class);
    	ToastUtils.cancel();
        context.startActivity(intentc);
    }
    
    /**
     * Forwards to the listener's onRentOutClick; nothing happens when no listener is registered.
     */
    public void notifyRentOut(final Activity context,final Intent intent) {
        if (clickListener != null){
            clickListener.onRentOutClick();
        }
    }


    /**
     * Forwards to the listener's onSellClick; nothing happens when no listener is registered.
     */
    public void notifySellHouse(final Activity context,final Intent intent) {
        if (clickListener != null){
            clickListener.onSellClick();
        }
    }
    
}
