/*
 * Runs the network calls behind the estate detail screen and passes each result to a
 * HouseEstateView. Each load method enqueues a request on ServiceLocator.getServiceOne(). In its
 * BaseCallBack, success goes to a view method, while failure shows a toast and sometimes also
 * calls view.showError or hideLoading. Building-detail and round-info responses are also kept in
 * fields. A static loan estimate and a pager adapter for image URLs use none of the presenter's
 * state.
 */
package com.meldezo.ui.house.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.activity.ImagePagerActivity;
import com.calvator.fangtoo.bean.BorrowRate;
import com.calvator.fangtoo.bean.BuildingDetailBean;
import com.calvator.fangtoo.bean.BuildingDetailResultBean;
import com.calvator.fangtoo.bean.Rate;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.RemoveResult;
import com.calvator.fangtoo.bean.RoundInfoBean;
import com.calvator.fangtoo.bean.RoundInfoResultBean;
import com.calvator.fangtoo.bean.collector.AddCollectorResult;
import com.calvator.fangtoo.bean.collector.BuildingCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiService;
import unnamed.ImageLoader;
import unnamed.LoanCalculator;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

public class HouseEstateDetailPresenter {


    /**
     * Receiver of every callback result; its getActivity also supplies the context that most
     * BaseCallBack instances are built with.
     */
    HouseEstateView view;


    /**
     * Holds the last building-detail response and stays null until the first successful
     * loadBuildingDetail.
     */
    BuildingDetailResultBean buildingDetail;
    RoundInfoResultBean roundInfo = new RoundInfoResultBean();

    /**
     * Filled by HouseEstateDetailPresenter_ViewBinding when a binding is created for this
     * presenter.
     */
    @BindView(R.id.houseing_estate_name_view)
    TextView houseingEstateNameView;


    public HouseEstateDetailPresenter(HouseEstateView view) {
        this.view = view;
    }


    public void loadBuildingDetail(BuildingDetailBean request) {

        ServiceLocator.getServiceOne().getBuildingDetail(request)
                .enqueue(new BaseCallBack<BuildingDetailResultBean>(view.getActivity()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BuildingDetailResultBean mobileHttpResult) {
                        // The loading indicator is hidden only on success here; on error the view
                        // is told through showError.
                        view.hideLoading();

                        buildingDetail = mobileHttpResult;
                        view.showBuildingDetail(mobileHttpResult);
                    }

                    @Override
                    public void onError(String s) {
                        ToastUtils.showQuickToast(s);
                        view.showError(s);

                    }
                });


    }


    /**
     * Builds the plan from unitPrice times 0.65 times 10000, a fixed 240-month term and a rate,
     * then passes them with 0 to LoanCalculator.buildSingleLoanPlan. For example, unitPrice 2.0
     * gives 2.0 × 0.65 × 10000 = 13000.0 as the amount.
     */
    public static HashMap<String, String> calculateLoan(float unitPrice) {

        // 房款
        double houseMoney = unitPrice * 0.65 * 10000.0; // 元

        // 贷款年限
        double duration = 240.0; // 月


        double rate = 0.0515; // 基准利率


        ApiService service = new ApiService();
        // When the service returns a non-empty list of borrow rates, the business rate of the
        // first Rate in the first BorrowRate replaces the 0.0515 default.
        if (service.getBorrowRates() != null && service.getBorrowRates().size() > 0) {
            BorrowRate borrowRate = service.getBorrowRates().get(0);
            List<Rate> rates = borrowRate.getRates();
            Rate rate1 = rates.get(0);
            rate = rate1.getBizRate();
        }


        return LoanCalculator.buildSingleLoanPlan(houseMoney, duration, rate, 0);
    }


    public void loadRoundInfo(RoundInfoBean request) {

        // Unlike the other requests, this callback is built without the view's activity, and
        // failure only shows a toast.
        ServiceLocator.getServiceOne().getRoundInfo(request).enqueue(new BaseCallBack<RoundInfoResultBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RoundInfoResultBean mobileHttpResult) {
                roundInfo = mobileHttpResult;
                view.showRoundInfo(mobileHttpResult);

            }

            @Override
            public void onError(String s) {
                ToastUtils.showQuickToast(s);

            }
        });


    }


    public void addCollect(BuildingCollectorBean buildingCollectorBean) {

        // A null request shows a failure toast and hides the loading state without sending
        // anything.
        if (buildingCollectorBean == null) {

            ToastUtils.showAppToast("收藏失败");
            view.hideLoading();
            return;
        }
        ServiceLocator.getServiceOne().addBuildingCollector(buildingCollectorBean).enqueue(new BaseCallBack<AddCollectorResult>(view.getActivity()) {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AddCollectorResult result) {
                view.hideLoading();

                view.onAddCollectResult(result);

            }

            @Override
            public void onError(String s) {
                // The server's message is replaced by a fixed failure toast.
                ToastUtils.showQuickToast("收藏失败");
                view.hideLoading();

            }
        });

    }


    public void removeCollect(RemoveBean request) {

        ServiceLocator.getServiceOne().removeCollector(request).enqueue(new BaseCallBack<RemoveResult>(view.getActivity()) {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RemoveResult result) {
                view.hideLoading();
                view.onRemoveCollectResult(result);

            }

            @Override
            public void onError(String s) {

                view.hideLoading();
                ToastUtils.showQuickToast("取消收藏失败");
            }
        });

    }


    /**
     * Reports the collect-state response to the view on success and only toasts the error message
     * on failure, without touching the loading state.
     */
    public void checkCollect(IsCollectorBean isCollectorBean) {

        ServiceLocator.getServiceOne().isCollector(isCollectorBean).enqueue(new BaseCallBack<IsCollectorResult>(view.getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(IsCollectorResult result) {
                view.onCheckCollectResult(result);

            }

            @Override
            public void onError(String s) {
                ToastUtils.showQuickToast(s);
            }
        });

    }

    /**
     * Callbacks the presenter invokes from its network responses, plus getActivity, which the
     * presenter reads when it builds its callbacks.
     */
    public interface HouseEstateView {


        public void hideLoading();

        public void showLoading();



        public void showBuildingDetail(BuildingDetailResultBean bean);

        public void showError(String msg);

        public Activity getActivity();

        public void onRemoveCollectResult(RemoveResult removeResult);


        public void showRoundInfo(RoundInfoResultBean bean);

        void onAddCollectResult(AddCollectorResult addCollectorResult);

        void onCheckCollectResult(IsCollectorResult isCollectorResult);
    }


    /**
     * Pager of images built from a URL list: each page is a SimpleDraweeView that loads its URL
     * and, when tapped, opens ImagePagerActivity at that page.
     */
    public static class LooperViewPageAdapter extends PagerAdapter {

        private String[] urls;
        private Context context;
        private int count = 0;

        /**
         * A null or empty list becomes an empty array, so getCount returns 0 and no page is
         * created; count is fixed here and does not change later.
         */
        public LooperViewPageAdapter(Context context, List<String> urls) {
            if (urls == null || urls.size() == 0) {
                this.urls = new String[0];
            } else {
                this.urls = urls.toArray(new String[urls.size()]);
            }
            this.context = context;
            this.count = this.urls.length;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            SimpleDraweeView view = new SimpleDraweeView(context);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null entry still gets a page but does not open the full-screen viewer;
                    // otherwise the whole URL array and the tapped position are passed.
                    if (urls[position] != null) {
                        Intent intent = new Intent(context, ImagePagerActivity.class);
                        intent.putExtra("drr", urls);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                }
            });
            ImageLoader.load(view, urls[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, using the object it returned.
            container.removeView((View) object);
        }
    }


}
