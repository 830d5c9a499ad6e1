/*
 * Supplies banner images to a ViewPager; tapping an image opens the activity details screen with
 * that banner's IndexActivityInfo and logs an analytics event. With two or more banners the count
 * is Integer.MAX_VALUE and positions wrap around the list, so paging appears endless. With one
 * banner there is a single page. Each page is a new image view that destroyItem removes from the
 * container.
 */
package com.meldezo.ui.indexmain.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;
import com.meldezo.ui.indexmain.bean.IndexActivityInfo;
import com.meldezo.ui.mine.ActivityActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.DeviceUtil;
import unnamed.ImageLoader;

public class IndexBannerPagerAdapter extends PagerAdapter {
    /**
     * Stored as given and read again on every call.
     */
    List<IndexActivityInfo> banners = null;
    private FragmentActivity activity;

    public IndexBannerPagerAdapter(FragmentActivity activity, List<IndexActivityInfo> banners) {
        super();
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        if (banners == null || banners.isEmpty()) {
            return 0;
        } else if (banners.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object that instantiateItem returns is the view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Wraps the position onto the list: with 3 banners, position 7 gives index 1; the negative
        // check matters only for a negative position.
        int index = position % banners.size();
        if (index < 0) {
            index += banners.size();
        }
        final IndexActivityInfo info = banners.get(index);
        SimpleDraweeView imageView = new SimpleDraweeView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.displayImage(imageView, info.imageUrl);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActivityActivity.class);
                intent.putExtra("PARAM_ACTIVITY_INFO", info);
                activity.startActivity(intent);

                MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_index_activity_banner));
            }
        });
        container.addView(imageView);
        // Layout params are read after addView because the container assigns them then. The height
        // is a quarter of the screen width; for example, 1080 px wide gives 270 px.
        android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = DeviceUtil.getScreenSize(activity)[0];
        params.height = params.width / 4;
        imageView.setLayoutParams(params);
        return imageView;
    }


}
