/*
 * Full-screen pager of zoomable images whose URLs come from the "drr" string-array extra. The
 * "position" extra selects the first page, and a saved position takes its place after recreation.
 * A text indicator shows the current page out of the total. When a HouseVideo with a video is
 * passed, the first page wraps its image in an overlay whose play button launches
 * VideoPlayerActivity. ButterKnife is bound in onCreate and unbound in onDestroy.
 */
package com.calvator.fangtoo.activity;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;
import com.meldezo.ui.player.HouseVideo;
import com.meldezo.ui.player.VideoPlayerActivity;
import com.meldezo.widget.HackyViewPager;

import me.relex.photodraweeview.PhotoDraweeView;

import unnamed.ImageLoader;
import unnamed.PhotoGestureListener;
import unnamed.SystemUtils;

/**
 * @Description: 大图浏览
 */

public class ImagePagerActivity extends RootBaseActivity {

	private static final String STATE_POSITION_KEY = "STATE_POSITION";
	/**
	 * Public keys that callers use to fill the intent. "drr" must hold a non-null array, because
	 * getCount reads its length.
	 */
	public static final String EXTRA_IMAGES = "drr";
	public static final String EXTRA_POSITION = "position";
	public static final String EXTRA_HOUSE_VIDEO = "houseVideo";
	private HackyViewPager pager;
	private TextView indicator;
	int position;


	private HouseVideo houseVideo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		unbinder = ButterKnife.bind(this);

		View baseView  = this.findViewById(R.id.toptitleview);

		SystemUtils.clearLightStatusBar(this);
		SystemUtils.getTitleBarHeight(baseView);

		String[] imageUrls = getIntent().getStringArrayExtra(
				EXTRA_IMAGES);
		position = getIntent().getIntExtra(EXTRA_POSITION, 0);

		houseVideo = (HouseVideo) getIntent().getSerializableExtra(EXTRA_HOUSE_VIDEO);


		pager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(imageUrls);
		pager.setAdapter(adapter);

		indicator = (TextView) findViewById(R.id.indicator);

		// The indicator always starts at page 1. The listener is added before setCurrentItem, so a
		// start position of 3 fires onPageSelected and the text becomes page 4 of the total.
		CharSequence text = getString(R.string.viewpager_indicator, 1, pager
				.getAdapter().getCount());
		indicator.setText(text);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				CharSequence text = getString(R.string.viewpager_indicator, arg0+1, pager
						.getAdapter().getCount());
				indicator.setText(text);
			}

		});
		// A restored pager position takes the place of the intent's position, so rotation keeps
		// the current image.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt(STATE_POSITION_KEY);
		}

		pager.setCurrentItem(position);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Records the visible page for the restore step in onCreate.
		outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
	}

	Unbinder unbinder;
	@Override
	public void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}

	/**
	 * Each page is a new view added to the container. The same object is returned as the page key,
	 * which is why isViewFromObject compares by identity and destroyItem casts the key back to a
	 * View.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		String[] imageUrls;

		public ImagePagerAdapter(String[] imageUrls) {
			this.imageUrls = imageUrls;

		}

		@Override
		public int getCount() {
			return this.imageUrls.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			return createPage(view, position);
		}

		public View createPage(ViewGroup view, int position)
		{
			final PhotoDraweeView photoView = new PhotoDraweeView(view.getContext());
			photoView.setVisibility(View.VISIBLE);
			photoView.setOnDoubleTapListener(new PhotoGestureListener(photoView.getAttacher()));
			PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
			// The URL at this index becomes the Fresco request, so the array's order decides page
			// order.
			builder.setImageRequest(ImageLoader.buildRequest(imageUrls[position]));
			builder.setOldController(photoView.getController());
			builder.setControllerListener(new BaseControllerListener<ImageInfo>(){
				@Override
				public void onFinalImageSet(String id, ImageInfo imageInfo,
						Animatable animatable) {
					super.onFinalImageSet(id, imageInfo, animatable);
					// Passing the decoded width and height lets the photo view scale and zoom the
					// image at its true aspect ratio.
					if (imageInfo != null) {
						photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
					}
				}
			});
			photoView.setController(builder.build());
			View view2;
			// Only page 0 gets the video overlay, and only when hasVideo is true. Every other page
			// is the bare photo view.
			if (position == 0 && houseVideo!=null && houseVideo.getHasVideo()) {
				view2 = View.inflate(ImagePagerActivity.this, R.layout.image_detail_video_img_layout, null);
				FrameLayout videoImgView = (FrameLayout) view2.findViewById(R.id.image_detail_video_container);
				view2.findViewById(R.id.image_detail_video_play).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The HD URL comes first and the normal URL second, and the player
						// receives both.
						String [] videoUrls = {houseVideo.getHdVideoUrl(), houseVideo.getNorVideoUrl()};
						VideoPlayerActivity.launch(ImagePagerActivity.this, videoUrls, houseVideo.getTitle());
					}
				});
				// Inserting at index 0 places the image beneath the overlay's other children, such
				// as the play button.
				videoImgView.addView(photoView, 0);
				// An exception while adding is printed and the page is still returned, so the
				// pager keeps working for the other pages.
				try {
					view.addView(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				view2 = photoView;
				try {
					view.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Returns the wrapper or the bare photo view, whichever was added to the container.
			return view2;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}
}
