/*
 * Drives a new-house detail screen: each load method sends one request through ServiceLocator and
 * reports the result to the NewHouseInfoView given at construction. A successful detail request is
 * what triggers the layout request, so the layout is only fetched after the detail arrives. The
 * recommendation and collect-status requests run on their own. addCollect and removeCollect hide
 * the loading state on both outcomes. A static helper turns a total price into a repayment plan,
 * and a nested pager adapter shows the photo carousel and opens the gallery on tap.
 */
package com.meldezo.ui.house.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.activity.NewHouseImagePagerActivity;
import com.calvator.fangtoo.bean.BaseRequest;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.NewHouseBean;
import com.calvator.fangtoo.bean.NewHouseDetailResultBean;
import com.calvator.fangtoo.bean.NewHouseImg;
import com.calvator.fangtoo.bean.NewHouseLayoutResult;
import com.calvator.fangtoo.bean.RecommendNewHouseResultBean;
import com.calvator.fangtoo.bean.collector.IsNewHouseCollectorResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiService;
import unnamed.ImageLoader;
import unnamed.LoanCalculator;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

public class NewHouseInfoPresenter {

    @BindView(R.id.houseing_estate_name_view)
    TextView houseingEstateNameView;
    /**
     * Receives every callback result, and supplies through getActivity the Activity handed to
     * BaseCallBack for the detail and collect requests.
     */
    NewHouseInfoView view;

    public NewHouseInfoPresenter(NewHouseInfoView view) {
        this.view = view;
    }

    /**
     * The bean is sent cast to BaseRequest. On success, loading is hidden, the detail is shown and
     * only then is loadLayout called with the same bean. On failure, no layout request is made.
     */
    public void loadDetail(final NewHouseBean bean){
        ServiceLocator.getNewHouseService().getNewHouseInfo((BaseRequest) bean).enqueue(new BaseCallBack<NewHouseDetailResultBean>(view.getActivity()){

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(NewHouseDetailResultBean result) {
                view.hideLoading();
                view.showDetail(result);
                loadLayout(bean);
            }

            @Override
            public void onError(String msg) {
                // A failure is reported twice: as a toast with the server message and through
                // showError.
                ToastUtils.showQuickToast(msg);
                view.showError(msg);
            }
        });
    }

    public void loadLayout(final NewHouseBean bean) {
        // This callback is built without an Activity. Failures only toast, and the view gets no
        // call.
        ServiceLocator.getHouseLayoutService().getNewHouseLayout(bean).enqueue(new BaseCallBack<NewHouseLayoutResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(NewHouseLayoutResult layoutResult) {
                view.showLayout(layoutResult);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showQuickToast(msg);
            }
        });
    }

    /**
     * Holds the latest successful recommendation result. It starts as an empty instance, not null,
     * and each success replaces it.
     */
    RecommendNewHouseResultBean recommendResult=new RecommendNewHouseResultBean();
    public void loadRecommend(NewHouseBean bean){
        ServiceLocator.getNewHouseService().getDetailRecommend(bean).enqueue(new BaseCallBack<RecommendNewHouseResultBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RecommendNewHouseResultBean resultBean) {
                recommendResult = resultBean;
                view.showRecommend(resultBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showQuickToast(msg);
            }
        });
    }

    /**
     * Builds a plan for 0.65 of the total price times 10000, over 20 * 12 = 240 periods. Example:
     * totalPrice 150 gives 150 * 0.65 * 10000 = 975000 as the loan amount.
     */
    public static HashMap<String, String> calculateMonthlyPayment(float totalPrice) {
        ApiService apiService = new ApiService();
        double loanPrice = totalPrice * 0.65 * 10000;
        // Uses the first business rate of the first borrow-rate entry when ApiService returns a
        // non-empty list, otherwise 5.15.
        double rate = (apiService.getBorrowRates() != null && apiService.getBorrowRates().size() > 0) ? apiService.getBorrowRates().get(0).getRates().get(0).getBizRate() : 5.15;

        return LoanCalculator.buildSingleLoanPlan(loanPrice, 20 * 12, rate, 0);
    }

    /**
     * Each page is a fresh SimpleDraweeView, which serves both as the page view and as its key
     * object.
     */
    public static class LooperViewPageAdapter extends PagerAdapter {

        private String[] urls;
        private List<NewHouseImg> images;
        private int count = 0;
        private Context context;

        /**
         * A null or empty URL list gives an empty array and a count of 0, so no pages are shown.
         * images is kept as given and used only when a page is tapped.
         */
        public LooperViewPageAdapter(Context context, List<String> urls, List<NewHouseImg> newHouseImg) {
            this.images=newHouseImg;
            if (urls == null || urls.size() == 0) {
                this.urls = new String[0];
            } else {
                this.urls = urls.toArray(new String[urls.size()]);
            }
            this.context = context;
            if (urls != null) {
                this.count = urls.size();
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the added view itself as
            // the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            SimpleDraweeView logo = new SimpleDraweeView(context);
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the gallery with the whole image list and the tapped position, then
                    // records an analytics event.
                    NewHouseImagePagerActivity.start(context,images,position);

                    MobclickAgent.onEvent(context, context.getString(R.string.umeng_event_newhouse_album));

                }
            });
            String url = urls[position];

            // An empty URL still adds a page, just without an image, so page positions stay
            // aligned with the URL array.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImage(logo, url);
            }
            container.addView(logo);
            return logo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view the pager has discarded, so the container does not keep stale
            // pages.
            container.removeView((View) object);
        }
    }

    /**
     * The contract the presenter reports to; every load and collect method ends in one or more of
     * these calls.
     */
    public interface NewHouseInfoView {
        void showProgress();

        void hideLoading();

        void showError(String msg);

        void showDetail(NewHouseDetailResultBean result);

        void showRecommend(RecommendNewHouseResultBean recommResult);

        void showLayout(NewHouseLayoutResult layoutResult);

        Activity getActivity();

        void showCollectStatus(IsNewHouseCollectorResult collectorResult);

        void onCollected(BaseResponse response);

        void onCollectCanceled(BaseResponse response);
    }


    //收藏
    public void addCollect(final NewHouseBean bean){
        // Both outcomes hide loading. A failure shows a fixed message instead of the server's msg
        // and does not call onCollected.
        ServiceLocator.getNewHouseService().addNewHouseCollect(bean).enqueue(new BaseCallBack<BaseResponse>(view.getActivity()){

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                view.hideLoading();
                view.onCollected(response);

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showQuickToast("收藏失败");
                view.hideLoading();
            }
        });
    }

    //取消收藏
    public void removeCollect(NewHouseBean bean){
        // Mirrors addCollect: success goes to onCollectCanceled, while failure hides loading and
        // shows a fixed message.
        ServiceLocator.getNewHouseService().removeNewHouseCollect(bean).enqueue(new BaseCallBack<BaseResponse>(view.getActivity()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseResponse response) {
                view.hideLoading();
                view.onCollectCanceled(response);
            }

            @Override
            public void onError(String msg) {
                view.hideLoading();
                ToastUtils.showQuickToast("取消收藏失败");
            }
        });
    }
    //查询是否收藏
    public void checkCollectStatus(NewHouseBean bean) {
        // Only success reaches the view. On failure the code just toasts, and showCollectStatus is
        // not called.
        ServiceLocator.getNewHouseService().isNewHouseCollected(bean).enqueue(new BaseCallBack<IsNewHouseCollectorResult>(view.getActivity()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(IsNewHouseCollectorResult result) {
                view.showCollectStatus(result);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showQuickToast(msg);
            }
        });
    }
}
