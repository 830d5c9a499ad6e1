package com.meldezo.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvator.fangtoo.adapter.MyFragmentPagerAdapter;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import java.util.ArrayList;

/**
 * Two-page entrust screen with sell on page 0 and rent on page 1. ENTRUST_TYPE_PARAM picks the
 * starting page.
 */
public class HouseEntrustActivity extends BaseBindActivity implements View.OnClickListener {

    public static final String ENTRUST_TYPE_PARAM = "PARAM_ENTRUST_TYPE";
    public static final int TYPE_SELL = 0;
    /**
     * TYPE_RENT equals 1, which is also the rent page index.
     */
    public static final int TYPE_RENT = TYPE_SELL + 1;

    public static final String ENTRUST_FROM_PARAM = "PARAM_ENTRUST_FROM";
    @BindView(R.id.tv_tab1_text)
    TextView tvTab1Text;
    @BindView(R.id.tv_tab1_line)
    View tvTab1Line;
    @BindView(R.id.tv_tab1)
    RelativeLayout tvTab1;
    @BindView(R.id.tv_tab2_text)
    TextView tvTab2Text;
    @BindView(R.id.tv_tab2_line)
    View tvTab2Line;
    @BindView(R.id.tv_tab2)
    RelativeLayout tvTab2;
    @BindView(R.id.id_stickynavlayout_indicator)
    LinearLayout idStickynavlayoutIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    private int entrustType = TYPE_SELL;
    private ArrayList<Fragment> fragments;
    /**
     * Passed to both fragments as "custId"; it holds 0 unless assigned.
     */
    private long custId3;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The pager adapter must exist before applyEntrustType moves to a page.
        setupFragments();
        tvTab1.setOnClickListener(this);
        tvTab2.setOnClickListener(this);
        applyEntrustType();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that applyEntrustType reads the new extras rather than the
        // original intent's.
        setIntent(intent);
        applyEntrustType();
    }

    private void applyEntrustType() {
        // A missing extra, or any value other than TYPE_RENT, opens the sell page.
        entrustType = getIntent().getIntExtra(ENTRUST_TYPE_PARAM, TYPE_SELL);
        if (entrustType == TYPE_RENT) {
            idStickynavlayoutViewpager.setCurrentItem(1);
        } else {
            idStickynavlayoutViewpager.setCurrentItem(0);
        }
    }

    private void setupFragments() {
        Bundle param1 = new Bundle();
        param1.putLong("custId",custId3);
        param1.putInt("houseType", TYPE_SELL);

        Fragment sellFragment = new SellEntrustFragment();

        Bundle param2 = new Bundle();
        param2.putLong("custId",custId3);
        param2.putInt("houseType", TYPE_RENT);

        Fragment rentFragment = new RentEntrustFragment();

        // Arguments are attached before the fragments are given to the adapter.
        sellFragment.setArguments(param1);
        rentFragment.setArguments(param2);

        fragments = new ArrayList<>();
        fragments.add(sellFragment);
        fragments.add(rentFragment);

        idStickynavlayoutViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments));
        idStickynavlayoutViewpager.setCurrentItem(0);
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);
        // The listener is added after setCurrentItem(0), so that call does not reach
        // updateTabColors. Only a later page change recolors the tabs.
        idStickynavlayoutViewpager.addOnPageChangeListener(new MyOnPageChangeListener());

        // Runs after the adapter and listener are in place.
        showContent();
    }

    @Override
    public int getLayoutId() {
        // The layout is set here directly, so the method returns 0 instead of a layout id.
        inflateContent(R.layout.activity_entrust);
        setTitleText("我要委托");
        return 0;
    }

    /* Called when a view has been clicked.
    *
            * @param v
    * The view that was clicked.
            */
    @Override
    public void onClick(View v) {
        // Tab clicks only change the page; onPageSelected then recolors the tabs.
        switch (v.getId()) {
            case R.id.tv_tab1:
                idStickynavlayoutViewpager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                idStickynavlayoutViewpager.setCurrentItem(1);
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /* This method will be invoked when a new page becomes selected. Animation is not
	     * necessarily complete.
		 *
		 * @param position
		 * Position index of the new selected page.
                 */
        @Override
        public void onPageSelected(int position) {
            updateTabColors(position);
        }


        /* This method will be invoked when the current page is scrolled, either as part of a
		 * programmatically initiated smooth scroll or a user initiated touch scroll.
		 *
		 * @param position
		 * Position index of the first page currently being displayed. Page position+1 will be
		 * visible if positionOffset is nonzero.
		 *
		 * @param positionOffset
		 * Value from [0, 1) indicating the offset from the page at position.
		 *
		 * @param positionOffsetPixels
		 * Value in pixels indicating the offset from position.
                 */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /* Called when the scroll state changes. Useful when you want to perform extra processing
		 * or animation after the scrolling has stopped.
		 *
		 * @param state The new scroll state.
                 */
        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }


    /**
     * Unlike onClick, this listener recolors the tabs itself as well as changing the page.
     */
    public class TabClickListener implements View.OnClickListener {

        private int tabIndex = 0;

        public TabClickListener(int i) {
            this.tabIndex = i;
        }

        @Override
        public void onClick(View v) {
            idStickynavlayoutViewpager.setCurrentItem(tabIndex);
            updateTabColors(tabIndex);
        }

    }

    /**
     * Only indexes 0 and 1 are handled; any other value leaves colors unchanged. The selected tab
     * gets text_gray_value text with a mainColor_new line, and the other gets text_gray_key text
     * with a white line.
     */
    private void updateTabColors(int tabIndex) {
        switch (tabIndex) {
            case 0:
                tvTab1Text.setTextColor(ContextCompat.getColor(context,
                        R.color.text_gray_value));
                tvTab1Line.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.mainColor_new));
                tvTab2Text.setTextColor(ContextCompat.getColor(context,
                        R.color.text_gray_key));
                tvTab2Line.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.white));
                break;
            case 1:
                tvTab1Text.setTextColor(ContextCompat.getColor(context,
                        R.color.text_gray_key));
                tvTab1Line.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.white));
                tvTab2Text.setTextColor(ContextCompat.getColor(context,
                        R.color.text_gray_value));
                tvTab2Line.setBackgroundColor(ContextCompat.getColor(context,
                        R.color.mainColor_new));
                break;
        }
    }
}
