/*
 * Shows a swipeable pager of floor-plan images for a list of layouts passed in through the
 * launching intent, with tabs, a collapsible bottom sheet of details and a shortcut to a mortgage
 * calculator. onCreate binds the views and calls initData. initData reads the start position,
 * title and serialized layout list, wires the pager through showLayouts, and fills the status line
 * and details for the start page; each later page change refreshes them through the same
 * showStatus and showLayoutInfo. On Lollipop and later a transition image is loaded for the start
 * page and hidden 500 ms after onStart, while the matching pager page stays hidden for 400 ms.
 * showLayoutInfo stores the total price as the monthly payment view's tag, and gotoCalculation
 * passes it to the calculator.
 */
package com.meldezo.ui.house;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calvator.fangtoo.bean.NewHouseLayoutResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.calculator.CalculatorActivity;
import com.meldezo.ui.house.presenter.HouseInfoPresenter;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.HackyViewPager;
import com.meldezo.widget.TransitionDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.relex.photodraweeview.PhotoDraweeView;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.DebugLog;
import unnamed.PhotoGestureListener;
import unnamed.SystemUtils;

public class ApartmentLayoutActivity extends BaseBindActivity {
    @BindView(R.id.toptitleview)
    CustomeTopTitleView toptitleview;

    @BindView(R.id.pager)
    HackyViewPager mPager;

    @BindView(R.id.info_avgprice_value)
    TextView infoAvgpriceValue;

    @BindView(R.id.monthly_pay_view)
    TextView monthlyPayView;
    @BindView(R.id.monthly_pay_layout)
    LinearLayout monthlyPayLayout;
    @BindView(R.id.info_houselayout_view)
    TextView infoHouselayoutView;
    @BindView(R.id.info_area_view)
    TextView infoAreaView;
    @BindView(R.id.description_txv)
    TextView descriptionTxv;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @BindView(R.id.info_context_view)
    LinearLayout infoContextView;

    @BindView(R.id.bottom_sheet)
    LinearLayout llBottomSheet;
    /**
     * Bundle key under which the current pager page is saved and restored.
     */
    private static final String KEY_STATE_POSITION = "STATE_POSITION";

    /**
     * Start page from the intent; the adapter compares against it to delay showing the first page.
     */
    int position;
    List<NewHouseLayoutResult.Layouts> layouts;
    BottomSheetBehavior bottomSheetBehavior;
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_LAYOUT_DATA = "layoutData";
    public static final String EXTRA_DRR = "drr";

    @BindView(R.id.tttestimgview)
    TransitionDraweeView tttestimgview;
    @BindView(R.id.collection_icon_view)
    View collectionIconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtils.clearLightStatusBar(this);
        SystemUtils.getTitleBarHeight(toptitleview);
        // ButterKnife fills the @BindView fields here, and initData uses them, so the bind has to
        // come first.
        ButterKnife.bind(this);
        initData();
        if (savedInstanceState != null) {
            // On recreation the saved page wins over the intent; position is used only if the key
            // is missing.
            mPager.setCurrentItem(savedInstanceState.getInt(KEY_STATE_POSITION, position));
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.new_house_apartment_layout;
    }


    public void showLayouts(List<NewHouseLayoutResult.Layouts> layouts, int position) {
        // The sheet starts collapsed each time layouts are shown.
        bottomSheetBehavior = BottomSheetBehavior.from(llBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The listener is added before setCurrentItem, so jumping to a non-zero start page already
        // fires onPageSelected. When position is 0 no selection change fires, which is why
        // initData fills the details itself.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the activity's list field rather than the parameter; initData passes that
                // same list in.
                showStatus(ApartmentLayoutActivity.this.layouts.get(position));
                showLayoutInfo(ApartmentLayoutActivity.this.layouts.get(position));
                // Moving to another page collapses an expanded sheet so the new page's image is
                // not covered.
                if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPager.setAdapter(new LayoutPagerAdapter(layouts));
        tabLayout.setupWithViewPager(mPager);

        // The indicator first gets the resource format filled with 1 and the list size; showStatus
        // later overwrites it with the layout name and status.
        String string = getString(R.string.viewpager_indicator, 1, layouts.size());
        indicator.setText(string);

        mPager.setCurrentItem(position);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            position = getIntent().getIntExtra(EXTRA_POSITION, 0);
            String name = getIntent().getStringExtra(EXTRA_NAME);

            toptitleview.setTitleText("" + name);

            // The extra must hold a serializable List of Layouts, and the position extra must be a
            // valid index into it, or get(position) throws.
            layouts = (List<NewHouseLayoutResult.Layouts>) getIntent().getSerializableExtra(EXTRA_LAYOUT_DATA);
            if (layouts != null) {
                showLayouts(layouts, position);
                // Runs even if setCurrentItem already triggered the listener, so the start page is
                // filled in for position 0 too.
                showStatus(layouts.get(position));
                showLayoutInfo(layouts.get(position));
            }
            if (layouts == null) {
                return;
            }

            String imgUrl = layouts.get(position).getImgUrl();
            DebugLog.debug("zhangsan", "url:" + imgUrl);
            // The transition image is only loaded on API 21 and later. Its listener passes the
            // decoded width and height to update once the final image is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(imgUrl)
                        .setOldController(tttestimgview.getController())
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                super.onFinalImageSet(id, imageInfo, anim);
                                if (imageInfo != null) {
                                    tttestimgview.update(imageInfo.getWidth(), imageInfo.getHeight());
                                }
                            }
                        })
                        .build();
                tttestimgview.setController(controller);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On API 21 and later the transition image stays visible for 500 ms and is then removed;
        // on older versions it is hidden at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tttestimgview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tttestimgview.setVisibility(View.GONE);
                }
            }, 500);
        } else {
            tttestimgview.setVisibility(View.GONE);
        }
    }

    public void showLayoutInfo(NewHouseLayoutResult.Layouts layout) {
        final String d1 = "元/㎡";
        final String d2 = "万/㎡";
        String averagePrice = "";
        // Prices below 10000 are shown as a rounded whole number with the first unit; larger ones
        // are divided by 10000 and shown with one decimal and the second unit, so 23456 becomes
        // 2.3456, shown with one decimal.
        if (layout.getAvgPrice() < 10000) {
            averagePrice = AppUtils.formatIntegerHalfUp(layout.getAvgPrice()) + d1;
        } else {
            final double v = layout.getAvgPrice() / 10000.0;
            averagePrice = AppUtils.formatOneDecimal(v) + d2;
        }
        // A zero or negative price replaces the formatted text with the fixed "待定" label.
        if (layout.getAvgPrice() <= 0) {
            averagePrice = "待定";
            infoAvgpriceValue.setText(averagePrice);
        } else {
            infoAvgpriceValue.setText(averagePrice);
        }

        // Fills in the counts of bedrooms, living rooms and toilets and the area from the layout's
        // getters.
        infoHouselayoutView.setText(String.format(Locale.getDefault(), "%d室%s厅%d卫", layout.getBedroom(), layout.getLivingroom(), layout.getToilet()));
        infoAreaView.setText(String.format(Locale.getDefault(), "%d㎡", layout.getArea()));
        descriptionTxv.setText(String.format("%s", layout.getDescription()));

        // The total is converted to units of 10000 before the payment calculation, so 1500000
        // becomes 150.0. The calculated aveRepay string is parsed and rounded to a whole number of
        // yuan.
        if (layout.getTotalPrice() > 0) {
            final float totalPrice = layout.getTotalPrice() / 10000.0F;

            monthlyPayLayout.setVisibility(View.VISIBLE);
            collectionIconView.setVisibility(View.VISIBLE);

            HashMap<String, String> map = HouseInfoPresenter.calcMonthlyPayment(totalPrice);
            final double v = AppUtils2.parseDoubleSafe(map.get("aveRepay")).doubleValue();
            monthlyPayView.setText(String.format(Locale.getDefault(), "%d元", Math.round(v)));
            // The float tag is what gotoCalculation reads, so this must be set whenever the
            // payment row is visible.
            monthlyPayView.setTag(totalPrice);
        } else {
            // Without a positive total, both the payment row and the icon are hidden, so neither
            // click handler can run for this layout.
            monthlyPayLayout.setVisibility(View.GONE);
            collectionIconView.setVisibility(View.GONE);
        }
    }

    public void showStatus(NewHouseLayoutResult.Layouts layout) {
        String status = "";
        // Status codes 0, 1 and 2 get a bracketed label; any other code leaves an empty suffix
        // after the name.
        switch (layout.getStatus()) {
            case 0: {
                status = "（待售）";
                break;
            }
            case 1: {
                status = "（在售）";
                break;
            }
            case 2: {
                status = "（售完）";
                break;
            }
        }
        indicator.setText(String.format("%s %s", layout.getName(), status));
    }

    @OnClick(R.id.collection_icon_view)
    public void gotoCalculation2(View view) {
        // Passes monthlyPayView instead of the tapped icon, because only the payment view carries
        // the price tag.
        gotoCalculation(monthlyPayView);
    }

    @OnClick(R.id.monthly_pay_view)
    public void gotoCalculation(View view) {
        Intent intent = new Intent(getActivity(), CalculatorActivity.class);
        // Converts the tag to a string and parses it back to a float; the tag must have been set
        // by showLayoutInfo or getTag() is null.
        intent.putExtra("total", Float.parseFloat(view.getTag().toString()));
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the current page so onCreate can restore it.
        bundle.putInt(KEY_STATE_POSITION, mPager.getCurrentItem());
    }

    /**
     * Builds one zoomable image page per layout and names each tab after its layout.
     */
    class LayoutPagerAdapter extends PagerAdapter {
        List<NewHouseLayoutResult.Layouts> layouts;

        public LayoutPagerAdapter(List<NewHouseLayoutResult.Layouts> l) {
            this.layouts = l;
        }

        @Override
        public int getCount() {
            return layouts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title joins the name, the area and ㎡, so a layout named A with area 89 reads
            // "A 89㎡".
            NewHouseLayoutResult.Layouts layout = layouts.get(position);
            return layout.getName() + " " + layout.getArea() + ("㎡");
        }

        public View createPage(ViewGroup container, int position) {
            // Inflated without a parent and added below with match_parent size, so each page fills
            // the pager.
            View inflate = View.inflate(container.getContext(), R.layout.new_house_apartment_layout_item, null);
            final PhotoDraweeView photoView = (PhotoDraweeView) inflate.findViewById(R.id.photo_draweeview);
            photoView.setVisibility(View.VISIBLE);
            // 初始页延迟显示, 等过渡图片完成
            if (position == ApartmentLayoutActivity.this.position) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    photoView.setVisibility(View.GONE);
                    photoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            photoView.setVisibility(View.VISIBLE);
                        }
                    }, 400);
                }
            }
            // Double taps go to a PhotoGestureListener built on this view's attacher.
            photoView.setOnDoubleTapListener(new PhotoGestureListener(photoView.getAttacher()));
            // setOldController lets Fresco reuse the view's previous controller, and the listener
            // passes the decoded image size to photoView.update once the final image arrives.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(layouts.get(position).getImgUrl()))
                    .setOldController(photoView.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            super.onFinalImageSet(id, imageInfo, anim);
                            if (imageInfo != null) {
                                photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
                            }
                        }
                    })
                    .build();
            photoView.setController(controller);
            container.addView(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return inflate;
        }
    }
}
