/*
 * Holds a context and a navigator callback for the home screen, and supplies a ViewPager adapter
 * that shows one remote image per URL. The adapter copies the URL list into an array when it is
 * built, so later changes to the list do not reach it. It creates a SimpleDraweeView for a page
 * when the pager asks for one and removes it again when the pager lets the page go.
 */
package com.meldezo.ui.homepage;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomePresenter {
    public interface HomeNavigator {
    }

    Context context;
    HomeNavigator navigator;

    public HomePresenter(Context context, HomeNavigator navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    /**
     * 轮播图片的adapter
     */
    public static class LooperViewPageAdapter extends PagerAdapter {
        private String[] urls;
        private Context context;

        public LooperViewPageAdapter(Context context, List<String> url) {
            // A null or empty list gives zero pages. Because count is set only here, getCount
            // returns the same value for the adapter's whole life.
            if (url == null || url.size() == 0) {
                urls = new String[]{};
            } else {
                urls = url.toArray(new String[url.size()]);
            }
            this.context = context;
            count = urls.length;
        }

        /**
         * Although declared after the constructor, this initializer runs before the constructor
         * body, so the value set there is the one kept.
         */
        private int count = 0;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP); // 设定缩放方式
            // The light grey background fills the page until Fresco has loaded the image.
            simpleDraweeView.setBackgroundColor(0xFFF1F1F1);
            simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // position is below count, so it always indexes inside urls.
            Uri uri = Uri.parse(urls[position]);// 通过指定imageurl设置图片源
            simpleDraweeView.setImageURI(uri);
            container.addView(simpleDraweeView);
            return simpleDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the same view that instantiateItem added, so removing it undoes that
            // call.
            container.removeView((View) object);
        }
    }
}
