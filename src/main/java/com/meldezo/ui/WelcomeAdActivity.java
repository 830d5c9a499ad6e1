/*
 * Shows a splash advertisement whose image URL comes from the application's activity info. Only an
 * image already in Fresco's main disk cache is displayed. In that case a successful load reveals
 * the countdown control, makes a tap on the image open ActivityActivity with the info, and starts
 * a timer. Each timer tick posts a message to CountDownHandler, which updates the label and
 * finishes at 1 or below. An uncached image is prefetched to disk and the screen closes at once,
 * so the image can be in the cache on a later start.
 */
package com.meldezo.ui;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.indexmain.bean.IndexActivityInfo;
import com.meldezo.ui.mine.ActivityActivity;

import unnamed.AutoRefreshCountDownTimer;
import unnamed.ImageLoader;

/**
 * 欢迎页广告页面
 *
 */
public class WelcomeAdActivity extends BaseBindActivity{

    /**
     * Message code for countdown ticks, matched in CountDownHandler.
     */
    private static final int COUNT_DOWN_MSG = 0x0000;

    @BindView(R.id.layout_count_down)
    LinearLayout layoutCountDown;
    @BindView(R.id.text_count_down)
    TextView textCountDown;
    @BindView(R.id.image_activity)
    SimpleDraweeView imageActivity;

    AutoRefreshCountDownTimer countDownTimer = null;
    /**
     * Seconds left, decremented per tick. From 3, the first tick shows "02" and the second shows
     * "01" and closes the screen.
     */
    private int countDown = 3;

    private IndexActivityInfo activityInfo = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_ad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAdImage();
    }

    public void loadAdImage() {
        activityInfo = MyApplication.getInstance().getActivityInfo();
        // With no info or an empty URL, nothing is loaded and no timer starts.
        if(activityInfo != null && !TextUtils.isEmpty(activityInfo.homeScreenImageUrl)){
            final ImagePipeline imagePipeline = Fresco.getImagePipeline();
            Uri uri = Uri.parse(activityInfo.homeScreenImageUrl);
            // The lookup key is the raw URL string, so it must match the key the cache used when
            // the image was stored.
            boolean isInCache = Fresco.getImagePipelineFactory().getMainFileCache().hasKey(new SimpleCacheKey(activityInfo.homeScreenImageUrl));
            if (isInCache) {
                ImageLoader.load(imageActivity, activityInfo.homeScreenImageUrl, new ImageLoader.Callback() {
                    @Override
                    public void onSuccess(String id, ImageInfo imageInfo, Animatable animatable) {
                        // The skip control stays hidden until the image has loaded.
                        layoutCountDown.setVisibility(View.VISIBLE);
                        imageActivity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WelcomeAdActivity.this, ActivityActivity.class);
                                intent.putExtra("PARAM_ACTIVITY_INFO", activityInfo);
                                startActivity(intent);
                                // The timer is stopped before finishing so no more ticks post to
                                // the handler.
                                countDownTimer.cancel();
                                finish();
                            }
                        });
                        startCountDown();
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        finish();
                    }
                });
            } else {
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true)
                        .build();
                // The download runs in the background while the activity finishes right away
                // without waiting for it.
                imagePipeline.prefetchToDiskCache(imageRequest, this);
                finish();
            }
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Cancels any earlier timer so only one ever sends ticks.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new AutoRefreshCountDownTimer(1 * 1000) {

            @Override
            public void onTick() {
                Message msg = new Message();
                msg.what = COUNT_DOWN_MSG;
                // The count never drops below zero; once it reaches 0, ticks keep sending 0.
                if (countDown > 0) {
                    countDown--;
                    msg.arg1 = countDown;
                } else
                    msg.arg1 = 0;
                // The UI update is done in handleMessage, not in the timer callback.
                handler.sendMessage(msg);
            }
        };
        countDownTimer.start();
    }

    /**
     * 点击倒计时按钮
     */
    @OnClick(R.id.layout_count_down)
    void clickCountDown() {
        countDownTimer.cancel();
        finish();
    }

    class CountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNT_DOWN_MSG:
                    // Skips the update if the view field is null.
                    if (textCountDown != null) {
                        // Prefixing "0" gives two digits for single-digit counts, for example 2
                        // becomes "02".
                        textCountDown.setText("0" + String.valueOf(msg.arg1));
                        if (msg.arg1 <= 1) {
                            countDownTimer.cancel();
                            finish();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Built during field initialization on the main thread, so it handles messages on the main
     * looper.
     */
    private Handler handler = new CountDownHandler();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10001:
                // Request code 10001 closes the screen whatever the result is.
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick arrives after destroy.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
