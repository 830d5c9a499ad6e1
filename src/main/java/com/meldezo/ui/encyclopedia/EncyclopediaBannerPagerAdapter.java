/*
 * Builds banner pages for a ViewPager, one image view per slide, made on demand and removed when
 * the pager drops it. instantiateItem wraps any page position into the slide list, loads the slide
 * image, sizes the view to the screen width at 2:1 and opens the slide's link on tap. The context
 * is held weakly, and updateSlides refills the shared list in place and notifies the pager.
 */
package com.meldezo.ui.encyclopedia;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.Slide;
import com.meldezo.ui.base.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.ImageLoader;

public class EncyclopediaBannerPagerAdapter extends PagerAdapter {

    private List<Slide> slides = new ArrayList<>();

    private WeakReference<Context> contextRef;


    /**
     * The caller's list is stored as is, not copied, so updateSlides later clears and refills that
     * same list.
     */
    public EncyclopediaBannerPagerAdapter(Context context, List<Slide> slides) {
        this.contextRef = new WeakReference<>(context);
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return this.slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // If the context has been collected, no view is added and null is returned.
        if (contextRef.get() != null) {
            // Wraps positions past the list end, e.g. 7 with 3 slides gives 1; an empty list makes
            // this divide by zero, so the adapter should only be attached when slides exist.
            int actualpos = pos % slides.size();
            // Java's % keeps the sign of the dividend, so -1 % 3 is -1; adding the size turns it
            // into 2.
            if (actualpos < 0) actualpos += slides.size();
            final Slide slide = slides.get(actualpos);

            SimpleDraweeView ivPower = new SimpleDraweeView(contextRef.get());
            ivPower.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(ivPower, slide.getOriginalpath());

            ivPower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slides with an empty or null link stay clickable but do nothing.
                    if (!TextUtils.isEmpty(slide.getLinkUrl()))
                        WebViewActivity.start(contextRef.get(), slide.getLinkUrl(), slide.getTitle(),slide.getOriginalpath(), slide.getTitle());
                }
            });


            container.addView(ivPower);

            //固定比例2:1
            ViewGroup.LayoutParams layoutParams = ivPower.getLayoutParams();
            int width = DeviceUtil.getScreenSize(contextRef.get())[0];
            layoutParams.width = width;
            // Height is half the screen width, e.g. 1080 wide gives 540 high.
            layoutParams.height = width / 2;
            ivPower.setLayoutParams(layoutParams);

            return ivPower;

        }


        return null;
    }

    public void updateSlides(List<Slide> slides) {
        this.slides.clear();
        this.slides.addAll(slides);
        this.notifyDataSetChanged();
    }
}
