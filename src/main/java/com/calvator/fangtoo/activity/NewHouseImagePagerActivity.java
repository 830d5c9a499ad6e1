/*
 * Full-screen viewer for new-house photos grouped into named categories. start flattens every
 * category's URLs into one array and records each category's name and image count as a parcelable
 * GroupImageItem. onCreate pages through the flat array and builds one radio button per category.
 * Running sums of the counts map between flat pages and categories: buildGroupSelection goes from
 * a page to its category for highlighting, and scrollToGroup goes from a category to its first
 * page. Each page change updates the position title, the highlighted category button and the
 * category label.
 */
package com.calvator.fangtoo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calvator.fangtoo.bean.NewHouseImg;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.relex.photodraweeview.PhotoDraweeView;

import unnamed.DeviceUtil;
import unnamed.SystemUtils;
import unnamed.PhotoGestureListener;

/**
 * 新房大图
 */
public class NewHouseImagePagerActivity extends RootBaseActivity {
    /**
     * Bundle key under which the current page is saved, so a recreated activity reopens on it.
     */
    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    public static final String EXTRA_URLS ="urls";
    public static final String EXTRA_POSITION ="position";
    public static final String EXTRA_IMG_GROUP_ITEMS ="imgGroupItemList";

    private HackyViewPager pager;
    private RadioGroup indicatorGroup;
    CustomeTopTitleView titleView;
    HorizontalScrollView imageScrollView;
    private TextView categoryText;

    /**
     * Category names and image counts in page order. Pages beyond the sum of the counts map to no
     * category and highlight nothing.
     */
    private List<GroupImageItem> imageItems = new ArrayList<>();
    /**
     * One button per entry of imageItems at the same index; highlightGroup needs the two lists to
     * be the same length.
     */
    private List<RadioButton> indicatorButtons = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newhouse_image_detail);
        titleView = (CustomeTopTitleView) findViewById(R.id.toptitleview);
        SystemUtils.clearLightStatusBar(this);
        SystemUtils.getTitleBarHeight(titleView);

        String[] urls = getIntent().getStringArrayExtra(EXTRA_URLS);
        int pagerPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Unlike the URL and position extras, this list is read from the extras bundle that start
        // fills separately.
        imageItems = getIntent().getExtras().getParcelableArrayList(EXTRA_IMG_GROUP_ITEMS);

        pager = (HackyViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(urls));

        indicatorGroup = (RadioGroup) findViewById(R.id.new_house_image_detail_group);
        imageScrollView = (HorizontalScrollView) findViewById(R.id.newhouse_img_detail_horscroolview);
        categoryText = (TextView) findViewById(R.id.img_category);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // 更新描述
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // A saved position from a recreated activity overrides the start position from the intent.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION_KEY);
        }

        indicatorButtons.clear();
        indicatorGroup.removeAllViews();
        for (int i=0;i<imageItems.size();i++) {
            RadioButton button = new RadioButton(this);
            button.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            button.setTextSize(14.7f);
            button.setPadding(DeviceUtil.dpToPx(this, 10), DeviceUtil.dpToPx(this, 5),
                    DeviceUtil.dpToPx(this, 10), DeviceUtil.dpToPx(this, 5));
            // The tag holds the category index, which the checked-change listener reads back to
            // jump to that category's first page.
            button.setTag(i);

            GroupImageItem item = imageItems.get(i);
            // The label is the category name followed by its image count in parentheses, so a
            // category with 4 photos ends in (4).
            button.setText(String.format(Locale.getDefault(), "%s(%d)", item.getCategory(), item.getCount2()));
            button.setButtonDrawable(R.color.transparent);
            button.setBackgroundColor(getResources().getColor(R.color.transparent));
            indicatorButtons.add(button);
            indicatorGroup.addView(button);
        }
        indicatorGroup.setOnCheckedChangeListener(checkedChangeListener);

        pager.setCurrentItem(pagerPosition);

        // The title and highlight are set directly so they are right from the start, whether or
        // not the pager reports a selection for this page.
        updateTitle(pagerPosition);
    }

    void updateTitle(int position) {
        // The string resource receives the one-based page number and the total page count, so
        // index 0 of 12 pages is passed as 1 and 12.
        String text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
        titleView.setTitleText(text);

        boolean[] gs = buildGroupSelection(position);
        highlightGroup(gs);
    }

    /**
     * Walks the categories with a running end index; a position belongs to category i when it lies
     * in [start, start + count). With counts 3, 2, 4, position 4 misses 0..2, falls in 3..4 and
     * marks index 1. A position past the total leaves every entry false.
     */
    private boolean[] buildGroupSelection(int position) {
        int listSize = imageItems.size();
        boolean[] states = new boolean[listSize];
        int nextGroupIndex = 0;
        int matchIndex = -1;
        for (int i=0;i<listSize;i++) {
            GroupImageItem item = imageItems.get(i);
            int size = item.getCount2();
            int startIndex = nextGroupIndex;
            nextGroupIndex = nextGroupIndex + size;
            if (position >= startIndex && position < nextGroupIndex) {
                matchIndex = i;
                break;
            }
        }
        if (matchIndex >= 0) states[matchIndex] = true;

        return states;
    }

    /**
     * 高亮房型组
     * @param gs 房型选中状态集合
     */
    private void highlightGroup(boolean[] gs) {
        // If the array and the button list differ in size the call does nothing, so no index can
        // overrun the buttons.
        if (gs.length != indicatorButtons.size()) return;

        for (int i=0;i<gs.length;i++) {
            if (gs[i]) {
                RadioButton button = indicatorButtons.get(i);
                button.setTextColor(Color.parseColor("#fd3833"));
                int[] pair = new int[2];
                button.getLocationOnScreen(pair);
                // A negative x means the button starts left of the screen, so the strip scrolls to
                // bring the button's left edge into view.
                if (pair[0] < 0) {
                    imageScrollView.smoothScrollTo(button.getLeft(), 0);
                }
                // If the right edge reaches the screen width, the strip scrolls right by the
                // overhang. With a 1080-pixel screen, x at 1000 and a width of 200, dx is 80 and
                // the strip moves 120.
                if ((pair[0] + button.getMeasuredWidth()) >= DeviceUtil.getScreenWidth()) {
                    int dx = DeviceUtil.getScreenWidth() - pair[0];
                    imageScrollView.smoothScrollBy(button.getMeasuredWidth() - dx, 0);
                }
                if (categoryText != null) {
                    categoryText.setText(imageItems.get(i).getCategory());
                }
            } else {
                indicatorButtons.get(i).setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    /**
     * Sums the counts of the categories before pos to find that category's first page; with counts
     * 3, 2, 4, pos 2 gives page 5.
     */
    private void scrollToGroup(int pos) {
        int nextGroupIndex = 0;
        for (int i=0;i<pos;i++) {
            GroupImageItem item = imageItems.get(i);
            int size = item.getCount2();
            nextGroupIndex += size;
        }

        pager.setCurrentItem(nextGroupIndex);
    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The check is cleared with the listener detached, so clearCheck does not call back
            // with no checked id. Because no button stays checked, tapping the same category again
            // later still fires a change.
            indicatorGroup.setOnCheckedChangeListener(null);
            indicatorGroup.clearCheck();
            indicatorGroup.setOnCheckedChangeListener(this);

            RadioButton button = (RadioButton) group.findViewById(checkedId);
            int groupIndex = (Integer)button.getTag();
            scrollToGroup(groupIndex);
        }
    };

    /**
     * The pager position is stored along with the base state, and onCreate reads it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
    }

    /**
     * startIndex is a position in the flat list of all URLs across categories, not a category
     * index. A category with no URLs still gets an entry, with count 0.
     */
    public static void start(Context context, List<NewHouseImg> imgList, int startIndex) {
        List<String> images = new ArrayList<>();
        List<GroupImageItem> groupImages = new ArrayList<>();
        for (NewHouseImg img : imgList) {
            GroupImageItem item = new GroupImageItem();
            item.setCount(img.getUrls().size());
            item.setCategory(img.getCategory());
            images.addAll(img.getUrls());
            groupImages.add(item);
        }
        String[] datas = images.toArray(new String[0]);
        Intent intent = new Intent(context, NewHouseImagePagerActivity.class);
        intent.putExtra(NewHouseImagePagerActivity.EXTRA_URLS, datas);
        intent.putExtra(NewHouseImagePagerActivity.EXTRA_POSITION, startIndex);
        Bundle bundle = new Bundle();
        // The cast holds because groupImages is created as an ArrayList above.
        bundle.putParcelableArrayList(NewHouseImagePagerActivity.EXTRA_IMG_GROUP_ITEMS, (ArrayList<GroupImageItem>)groupImages);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Category name and image count, carried through the intent as a parcelable.
     */
    static class GroupImageItem implements Parcelable {
        private int count;
        private String category;

        public int getCount2() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public static final Creator<GroupImageItem> CREATOR = new Creator<GroupImageItem>() {
            @Override
            public GroupImageItem createFromParcel(Parcel in) {
                GroupImageItem item = new GroupImageItem();
                item.count = in.readInt();
                item.category = in.readString();

                return item;
            }

            @Override
            public GroupImageItem[] newArray(int size) {
                return new GroupImageItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes count first and then category, the order createFromParcel reads them back in;
            // changing one order without the other mixes up the values.
            dest.writeInt(count);
            dest.writeString(category);
        }
    }

    /**
     * Pages over the flat URL array with one zoomable image view per page; the view itself serves
     * as the page key.
     */
    static class ImagePagerAdapter extends PagerAdapter {

        String[] urls;

        public ImagePagerAdapter(String[] urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public View createPage(ViewGroup container, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                photoDraweeView.setTransitionName("ImageSharedView");
            }
            // Double taps go to a gesture listener bound to the view's zoom attacher.
            photoDraweeView.setOnDoubleTapListener(new PhotoGestureListener(photoDraweeView.getAttacher()));

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(urls[position]));
            controller.setOldController(photoDraweeView.getController());
            // Once the image has loaded, its width and height are passed to the view so that
            // zooming works on the loaded image's size.
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo != null) {
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }
            });
            photoDraweeView.setController(controller.build());
            try {
                container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return photoDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // createPage returns the view itself, so it can be removed directly; isViewFromObject
            // compares by identity for the same reason.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
