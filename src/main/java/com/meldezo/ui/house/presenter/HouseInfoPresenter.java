/*
 * Drives a house detail screen: each public load or collector method sends one request through the
 * service from ServiceLocator, and the request's callback passes the result or error to the
 * HouseInfoView that owns this presenter. The view's activity is the context for every callback,
 * so the view must be able to supply it whenever a request is issued. Successful detail and circle
 * loads are also cached in fields. A static monthly-payment helper and a nested image pager
 * adapter serve the same screen but share no state with the request methods.
 */
package com.meldezo.ui.house.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.activity.ImagePagerActivity;
import com.calvator.fangtoo.bean.HouseDetailResultBean;
import com.calvator.fangtoo.bean.LeaseDetailBean;
import com.calvator.fangtoo.bean.LeaseDetailResultBean;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.RemoveResult;
import com.calvator.fangtoo.bean.RoundInfoBean;
import com.calvator.fangtoo.bean.RoundInfoResultBean;
import com.calvator.fangtoo.bean.TradeDetailBean;
import com.calvator.fangtoo.bean.TradeDetailResultBean;
import com.calvator.fangtoo.bean.VideoInfoRequest;
import com.calvator.fangtoo.bean.VideoInfoResponse;
import com.calvator.fangtoo.bean.collector.AddCollectorResult;
import com.calvator.fangtoo.bean.collector.BaserCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorResult;
import com.calvator.fangtoo.bean.collector.LeaseCollectorBean;
import com.calvator.fangtoo.bean.collector.TradeCollectorBean;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.player.HouseVideo;
import com.meldezo.ui.player.VideoPlayerActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ImageLoader;
import unnamed.LoanCalculator;
import unnamed.ToastUtils;
import unnamed.ApiService;
import unnamed.ServiceLocator;

public class HouseInfoPresenter {
    /**
     * Receives every result; set once in the constructor and never replaced.
     */
    HouseInfoView view;
    /**
     * Last trade detail received; null until loadTradeDetail succeeds.
     */
    TradeDetailResultBean tradeDetail;
    /**
     * Last lease detail received; null until loadLeaseDetail succeeds.
     */
    LeaseDetailResultBean leaseDetail;
    /**
     * Filled by HouseInfoPresenter_ViewBinding when that binder is built with a source view, and
     * set back to null by its unbind.
     */
    @BindView(R.id.houseing_estate_name_view)
    TextView houseingEstateNameView;
    /**
     * 圈子信息
     */
    RoundInfoResultBean roundInfo = new RoundInfoResultBean();

    /**
     * view must be non-null, because each request method calls view.getActivity() before sending.
     */
    public HouseInfoPresenter(HouseInfoView view) {
        this.view = view;
    }

    /**
     * 加载二手房详情信息
     */
    public void loadTradeDetail(TradeDetailBean tradeDetailBean) {
        // On success the bean is stored in tradeDetail and shown; on failure the message is both
        // toasted and passed to showError.
        ServiceLocator.getServiceOne().getTradeDetail(tradeDetailBean)
                .enqueue(new BaseCallBack<TradeDetailResultBean>(view.getActivity()) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(TradeDetailResultBean tradeDetailResultBean) {
                        tradeDetail = tradeDetailResultBean;
                        // A TradeDetailResultBean goes where HouseDetailResultBean is expected, so
                        // both detail result types must share that type.
                        view.showHouseDetail(tradeDetail);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showQuickToast(message);
                        view.showError(message);
                    }
                });
    }

    /**
     * 加载租房详情信息
     */
    public void loadLeaseDetail(LeaseDetailBean leaseDetailBean) {
        // Same flow as loadTradeDetail, except that success also calls hideLoading before the
        // result is shown.
        ServiceLocator.getServiceOne().getLeaseDetail(leaseDetailBean)
                .enqueue(new BaseCallBack<LeaseDetailResultBean>(view.getActivity()) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(LeaseDetailResultBean leaseDetailResultBean) {
                        view.hideLoading();
                        leaseDetail = leaseDetailResultBean;
                        view.showHouseDetail(leaseDetail);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showQuickToast(message);
                        view.showError(message);
                    }
                });
    }

    /**
     * 加载视频信息，失败时返回错误码为"2"的结果
     */
    public void loadVideoInfo(String videoHouseId){
        // The single id is passed as given to the request's ids setter.
        VideoInfoRequest videoRequest = new VideoInfoRequest();
        videoRequest.setVideoHouseIds(videoHouseId);
        ServiceLocator.getServiceOne().getHouseVideoRecord(videoRequest)
                .enqueue(new BaseCallBack<VideoInfoResponse>(view.getActivity()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(VideoInfoResponse videoInfoResponse) {
                        view.showVideoInfo(videoInfoResponse);
                    }

                    @Override
                    public void onError(String message) {
                        // Failure is reported through showVideoInfo rather than showError, as a
                        // fresh response with error code "2", so the view handles both outcomes in
                        // one place; no toast is shown.
                        VideoInfoResponse videoInfoResponse=new VideoInfoResponse();
                        videoInfoResponse.setErrorCode("2");
                        view.showVideoInfo(videoInfoResponse);
                    }
                });
    }

    /**
     * 首付为总价35%，贷款年限为20年，返回月供计算结果
     * @param refPrice 单位（万元）
     */
    public static HashMap<String, String> calcMonthlyPayment(float refPrice) {
        // Loan amount in yuan: the price in 万元 times the 65% loan share times 10000; e.g. refPrice
        // 100 gives 100 * 0.65 * 10000 = 650000.
        double baseAmount=refPrice*0.65*10000.0;//贷款金额
        // Term in years; passed below as 240 months.
        int year=20;
        // Fallback rate, used when no borrow rates are available.
        double bizInterestRate=0.0515;
        ApiService apiService=new ApiService();
        // Only the outer list is checked; the first entry's rate list is expected to hold at least
        // one rate, whose biz rate replaces the fallback.
        if(apiService.getBorrowRates()!=null&&apiService.getBorrowRates().size()>0){
            bizInterestRate=apiService.getBorrowRates().get(0).getRates().get(0).getBizRate();
        }
        // The returned map comes straight from LoanCalculator, for 240 monthly periods at the
        // chosen rate.
        return LoanCalculator.buildSingleLoanPlan(baseAmount,year*12,bizInterestRate,0);
    }

    /**
     * 加载圈子信息
     */
    public void loadRoundInfo(RoundInfoBean roundInfoBean) {
        // On success roundInfo is replaced and shown; on failure only a toast appears, the view is
        // not told, and roundInfo keeps its previous value, which is the empty bean from
        // construction if no load has succeeded.
        ServiceLocator.getServiceOne().getRoundInfo(roundInfoBean)
                .enqueue(new BaseCallBack<RoundInfoResultBean>(view.getActivity()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(RoundInfoResultBean roundInfoResultBean) {
                        roundInfo = roundInfoResultBean;
                        view.showRoundInfo(roundInfo);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showQuickToast(message);
                    }
                });
    }

    /**
     * 添加收藏信息
     */
    public void addCollector(BaserCollectorBean baseInfo) {
        // Dispatch by runtime type; a null argument or any other subclass of BaserCollectorBean
        // matches neither branch, so no request is sent.
        if (baseInfo instanceof TradeCollectorBean) {
            addTradeCollector((TradeCollectorBean) baseInfo);
        } else if (baseInfo instanceof LeaseCollectorBean) {
            addLeaseCollector((LeaseCollectorBean) baseInfo);
        }
    }

    //添加二手房收藏
    private void addTradeCollector(TradeCollectorBean tradeCollector) {
        // Both outcomes hide the loading indicator; failures show a fixed message instead of the
        // server's message and do not reach the view.
        ServiceLocator.getServiceOne().addTradeCollector(tradeCollector)
                .enqueue(new BaseCallBack<AddCollectorResult>(view.getActivity()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(AddCollectorResult addCollectorResult) {
                        view.hideLoading();
                        view.showAddCollectorResult(addCollectorResult);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showQuickToast("收藏失败");
                        view.hideLoading();
                    }
                });
    }

    //添加租房收藏
    private void addLeaseCollector(LeaseCollectorBean leaseCollector) {
        // Mirrors addTradeCollector for lease items, with the same result type and callbacks.
        ServiceLocator.getServiceOne().addLeaseCollector(leaseCollector)
                .enqueue(new BaseCallBack<AddCollectorResult>(view.getActivity()) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(AddCollectorResult leaseCollectorBean) {
                        view.hideLoading();
                        view.showAddCollectorResult(leaseCollectorBean);
                    }

                    @Override
                    public void onError(String message) {
                        view.hideLoading();
                        ToastUtils.showQuickToast("收藏失败");
                    }
                });
    }

    /**
     * 删除收藏信息
     */
    public void removeCollector(RemoveBean removeBean) {
        // As with adding: loading is hidden in both outcomes, failure shows a fixed toast, and
        // only success reaches the view through showRemoveResult.
        ServiceLocator.getServiceOne().removeCollector(removeBean)
                .enqueue(new BaseCallBack<RemoveResult>(view.getActivity()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(RemoveResult removeResult) {
                        view.hideLoading();
                        view.showRemoveResult(removeResult);
                    }

                    @Override
                    public void onError(String message) {
                        view.hideLoading();
                        ToastUtils.showQuickToast("取消收藏失败");
                    }
                });
    }

    /**
     * 检查是否已收藏
     */
    public void checkCollector(IsCollectorBean isCollectorBean) {
        // Success goes to showIsCollectorResult; failure only toasts the server message and leaves
        // the loading state unchanged.
        ServiceLocator.getServiceOne().isCollector(isCollectorBean)
                .enqueue(new BaseCallBack<IsCollectorResult>(view.getActivity()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(IsCollectorResult isCollectorResult) {
                        view.showIsCollectorResult(isCollectorResult);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showQuickToast(message);
                    }
                });
    }

    /**
     * Contract the hosting screen implements; the presenter calls the show methods from its
     * request callbacks and uses getActivity as the context for each request.
     */
    public interface HouseInfoView {
        void showHouseDetail(HouseDetailResultBean houseDetailResultBean); //显示租房或者售房详情

        void showRemoveResult(RemoveResult removeResult); //显示删除收藏结果

        void showAddCollectorResult(AddCollectorResult addCollectorResult); //显示增加收藏结果

        void showIsCollectorResult(IsCollectorResult isCollectorResult); //显示是否收藏情况

        void showVideoInfo(VideoInfoResponse videoInfoResponse);  //显示视频信息

        void showError(String message); //显示错误

        void showRoundInfo(RoundInfoResultBean roundInfoResultBean); //显示圈子详情

        void hideLoading();

        void showLoading();

        Activity getActivity();

        int getViewMode();
    }

    /**
     * ViewPager adapter for the detail photo strip: one page per URL, a tap on a photo opens
     * ImagePagerActivity at that position, and page 0 becomes a video entry when a video with
     * content is set.
     */
    public static class LooperViewPageAdapter extends PagerAdapter {
        private String[] urls;
        private Activity activity;
        /**
         * Fixed at construction to the URL count; later changes to the source list are not seen.
         */
        private int count = 0;
        /**
         * -1 by default; only 0 makes a photo tap record the analytics event.
         */
        private int eventType = -1;
        /**
         * Read when page 0 is created and again on each photo tap, so setVideo must come before
         * the pager builds its first page for the video entry to appear.
         */
        HouseVideo video;

        public LooperViewPageAdapter(Activity context, List<String> data) {
            // Null and empty lists both become an empty array, so getCount returns 0 instead of
            // failing.
            if (data != null && data.size() != 0) {
                urls = data.toArray(new String[data.size()]);
            } else {
                urls = new String[]{};
            }
            activity = context;
            count = urls.length;
        }

        /**
         * Same as the two-argument constructor, plus the analytics event type.
         */
        public LooperViewPageAdapter(Activity context, List<String> data, int eventType) {
            this.eventType = eventType;
            if (data != null && data.size() != 0) {
                urls = data.toArray(new String[data.size()]);
            } else {
                urls = new String[]{};
            }
            activity = context;
            count = urls.length;
        }

        public void setVideo(HouseVideo houseVideo) {
            this.video = houseVideo;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Created for every position, even though page 0 with a video returns a different
            // view; the shared transition name on API 21+ lets the photo pager animate from this
            // view.
            SimpleDraweeView image = new SimpleDraweeView(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                image.setTransitionName("ImageSharedView");
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read at tap time; a null entry makes the tap do nothing.
                    if (urls[position] != null) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        // The whole URL array and the tapped index are passed, so the pager opens
                        // on the same photo and can page through all of them.
                        intent.putExtra("drr", urls);
                        intent.putExtra("position", position);
                        intent.putExtra("houseVideo",video);
                        AppUtils.startActivityWithTransition(intent, activity);
                        if (eventType == 0) {
                            MobclickAgent.onEvent(activity, activity.getString(R.string.umeng_event_sechouse_detail_album));
                        }
                    }
                }
            });
            // 首页有视频时显示带播放入口的图片
            if(position==0&&video!=null&&video.getHasVideo()){
                // Video entry: the layout's own image view shows the first URL, and a tap launches
                // the player with the HD and normal URLs in that order instead of opening the
                // photo pager.
                View rootView = View.inflate(activity, R.layout.house_detail_video_img_layout, null);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] urls={video.getHdVideoUrl(),video.getNorVideoUrl()};
                        VideoPlayerActivity.launch(activity, urls, video.getTitle());
                    }
                });
                SimpleDraweeView mDvVideo = (SimpleDraweeView) rootView.findViewById(R.id.house_detail_view_img);
                ImageLoader.loadImage(mDvVideo, urls[position]);
                container.addView(rootView);
                // The returned object is the page view itself, which is what isViewFromObject
                // compares and destroyItem removes.
                return rootView;
            }
            ImageLoader.loadImage(image, urls[position]);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
