/*
 * Home-page card showing a nearby area's name, a total count and up to three house pictures that
 * slide in from the container's left edge. initView inflates the layout and posts a read of
 * picContainer's screen x into containerX. setData clears the old pictures and calls
 * fillHouseList. fillHouseList adds each picture invisible and, once that picture is laid out,
 * animates it from containerX to its own place, making it visible shortly after the animation
 * starts. Tapping a picture opens that house's detail; the arrow opens the building list.
 */
package com.meldezo.ui.indexmain.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.TradeHourseInfo;
import com.meldezo.find.R;
import com.meldezo.ui.house.BuildListActivity;
import com.meldezo.ui.house.HouseDetailActivity;
import com.meldezo.widget.tfwidget.TextViewTF;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import unnamed.ImageLoader;

public class IndexNearbyHouseView extends LinearLayout implements View.OnClickListener {
    /**
     * Set by setData before fillHouseList runs; fillHouseList needs it for getWindow().
     */
    private FragmentActivity activity;

    private View arrowView;

    private TextViewTF nearbyIcon;
    private TextView addressName;
    private TextView totalCountView;// 总共多少条数据

    private LinearLayout picContainer;

    private Context context;

    // 首页图片移动相关

    private int containerX = 0;// picContainer左边位置

    /**
     * Written by each picture's posted runnable and read straight after in the same runnable, so
     * each animation uses its own picture's position.
     */
    private int picX = 0;// picContainer具体图片左边位置

    private int picY = 0;// picContainer内具体图片上边位置

    private String pendingKey = null;

    private long timestamp = 0L;

    public IndexNearbyHouseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public IndexNearbyHouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndexNearbyHouseView(Context context) {
        super(context);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndexNearbyHouseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * containerX stays 0 until the posted runnable reads the container's on-screen position; the
     * arrow is the only view wired to this class's onClick.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.index_nearby_house_view, this);
        arrowView = findViewById(R.id.arrowRight);

        nearbyIcon = (TextViewTF) findViewById(R.id.tf_nearby);
        addressName = (TextView) findViewById(R.id.text_address_name);
        totalCountView = (TextView) findViewById(R.id.text_total_count);
        picContainer = (LinearLayout) findViewById(R.id.layout_house_pic_container);

        arrowView.setOnClickListener(this);

        final int[] location = new int[2];
        picContainer.post(new Runnable() {
            @Override
            public void run() {
                picContainer.getLocationOnScreen(location);
                containerX = location[0];
            }
        });
    }

    /**
     * Clears the previous pictures first, so repeated calls replace them instead of appending.
     * activity and listrade must be non-null, because fillHouseList calls activity.getWindow() and
     * listrade.size().
     */
    public void setData(final FragmentActivity activity, String mapString, String dataCount,
                        List<TradeHourseInfo> listrade) {

        picContainer.removeAllViews();

        this.activity = activity;
        fillHouseList(mapString, dataCount, listrade);
    }

    /**
     * Shows at most three entries: with five houses only the first three appear, with two only
     * those two appear.
     */
    private void fillHouseList(String mapString, String dataCount, List<TradeHourseInfo> listrade) {
        addressName.setText(mapString);
        totalCountView.setText(dataCount);
        int len = listrade.size();
        int ml = len > 3 ? 3 : len;
        for (int i = 0; i < ml; i++) {
            final TradeHourseInfo info = listrade.get(i);
            final View picView = View.inflate(getContext(), R.layout.index_nearby_house_pic, null);
            View vl = picView.findViewById(R.id.view_left_margin);
            // The left spacer is hidden on the first picture only, so there are gaps between
            // pictures but none before the first.
            if (i != 0) {
                vl.setVisibility(VISIBLE);
            } else {
                vl.setVisibility(GONE);
            }
            SimpleDraweeView houseIcon = (SimpleDraweeView) picView.findViewById(R.id.image_nearby_house);
            ImageLoader.loadHousePic(houseIcon,  info.getPics());
            picContainer.addView(picView);
            // Added invisible so it does not show at its final place before the slide starts.
            picView.setVisibility(View.INVISIBLE);

            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            final int[] location = new int[2];
            // Posted so the on-screen position is read after the view is laid out. With containerX
            // at 0 and picX at 240, the animation starts at an x offset of -240, the container's
            // left edge, and moves right to 0 over 400 ms.
            picView.post(new Runnable() {
                @Override
                public void run() {
                    picView.getLocationOnScreen(location);
                    picX = location[0];
                    picY = location[1];
                    TranslateAnimation animation = new TranslateAnimation(containerX - picX, 0, 0, 0);
                    animation.setDuration(400);
                    picView.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Visibility changes 50 ms after the animation starts, on a Handler
                            // tied to the current thread's looper, which here is the UI thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    picView.setVisibility(View.VISIBLE);
                                }
                            }, 50);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                    });
                }
            });

            picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only entries with a non-null, non-zero id open the detail screen. An id of
                    // 12345 is passed as the string "12345" under tradeId, inside a BaseHashMap
                    // stored as the bundle extra "values", along with type 0.
                    if (info.getId() != null && info.getId() != 0l) {
                        Intent intent = new Intent(getContext(), HouseDetailActivity.class);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("tradeId", info.getId() + "");
                        BaseHashMap baseHashMap = new BaseHashMap();
                        baseHashMap.setMap(map);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("values", baseHashMap);
                        intent.putExtra("type", 0);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Only the arrow uses this listener; it opens BuildListActivity in mode 3 and logs the nearby
     * event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrowRight:
                Intent intent = new Intent(getContext(), BuildListActivity.class);
                intent.putExtra("mode", 3);
                getContext().startActivity(intent);
                MobclickAgent.onEvent(getContext(),getContext().getString(R.string.umeng_event_index_nearby));
                break;
            default:
                break;
        }
    }
}
