/*
 * Sends favourite (collection) requests through ServiceLocator.getServiceOne() and reports each
 * outcome back to a CollectorView. collect picks the sale or lease add call from the bean's
 * runtime type, while removeCollector and checkCollector each make one call of their own. Every
 * request is enqueued with a BaseCallBack built from view.getActivity(), so the view must supply
 * its Activity when a call starts. The add and remove callbacks hide the loading indicator and
 * then pass the result to the view, or show a fixed toast on error. checkCollector only forwards
 * its result or toasts the error message.
 */
package unnamed;

import android.app.Activity;

import com.calvator.fangtoo.bean.HouseDetailResultBean;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.RemoveResult;
import com.calvator.fangtoo.bean.RoundInfoResultBean;
import com.calvator.fangtoo.bean.collector.AddCollectorResult;
import com.calvator.fangtoo.bean.collector.BaserCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorResult;
import com.calvator.fangtoo.bean.collector.LeaseCollectorBean;
import com.calvator.fangtoo.bean.collector.TradeCollectorBean;
import com.meldezo.model.BaseCallBack;

public class CollectorPresenter {

    /**
     * Set once by the constructor; every callback reads it when the response arrives, so results
     * always go to the view given at construction.
     */
    CollectorView view;
    public CollectorPresenter(CollectorView view) {
        this.view = view;
    }

    /**
     * Contract the host screen implements; this presenter uses getActivity as the callback
     * context, and the loading, result and error hooks below.
     */
    public interface CollectorView {
        Activity getActivity();

        void onRoundInfo(RoundInfoResultBean data);
        /**
         * 加载 详情
         * 成功
         */
        void onHouseDetail(HouseDetailResultBean date);

        void onError(String errorMsg);

        void hideLoading();

        void showLoading();

        void onCollected(AddCollectorResult collectorResult);

        void onRemoved(RemoveResult removeResult);

        /**
         * 获取收藏的类型
         */
        int getCollectorType();

        void onCollectorChecked(IsCollectorResult collectorResult);

    }
    /**
     * 根据收藏类型调用不同的收藏方法。
     * 租赁收藏，
     * 二手房收藏
     */
    public void collect(BaserCollectorBean model){
        // Dispatch on the bean's runtime type; null or any other subtype matches neither branch,
        // so no request is sent and the view is not notified.
        if (model instanceof TradeCollectorBean){
            collectTrade((TradeCollectorBean) model);
        }else if (model instanceof LeaseCollectorBean){
            collectLease((LeaseCollectorBean) model);
        }
    }

    /**
     * 收藏二手房
     * @param model
     */
    private void collectTrade(TradeCollectorBean model){
        ServiceLocator.getServiceOne().addTradeCollector(model).enqueue(new BaseCallBack<AddCollectorResult>(view.getActivity()) {
            // onStart does nothing, and this class never calls showLoading, so the indicator
            // hidden below is not shown here.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(AddCollectorResult houseDetailResult) {
                // The indicator is hidden before onCollected runs, so the view's handler already
                // sees it gone.
                view.hideLoading();
                view.onCollected(houseDetailResult);
            }

            @Override
            public void onError(String errorMsg) {
                // The server's errorMsg is ignored in favour of fixed text; hideLoading still runs
                // so the indicator does not stay up after a failure.
                ToastUtils.showQuickToast("收藏失败");
                view.hideLoading();
            }
        });
    }

    /**
     * 收藏租赁
     * @param model
     */
    private void collectLease(LeaseCollectorBean model){
        ServiceLocator.getServiceOne().addLeaseCollector(model).enqueue(new BaseCallBack<AddCollectorResult>(view.getActivity()) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(AddCollectorResult houseDetailResult) {
                view.hideLoading();
                view.onCollected(houseDetailResult);
            }

            @Override
            public void onError(String errorMsg) {
                // Same handling as the sale call; hiding and toasting do not depend on each
                // other's order.
                view.hideLoading();
                ToastUtils.showQuickToast("收藏失败");
            }
        });
    }

    /**
     * 取消收藏
     */
    public void removeCollector(RemoveBean removeBean){
        ServiceLocator.getServiceOne().removeCollector(removeBean)
                .enqueue(new BaseCallBack<RemoveResult>(view.getActivity()) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(RemoveResult removeResult) {
                        // Hides the indicator first, then hands the removal result to the view.
                        view.hideLoading();
                        view.onRemoved(removeResult);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.hideLoading();
                        // The view is not told about the failure; only the toast and hiding the
                        // indicator happen.
                        ToastUtils.showQuickToast("取消收藏失败");
                    }
                });
    }

    /**
     * 检查是否收藏
     * @param bean
     */
    public void checkCollector(IsCollectorBean bean){
        ServiceLocator.getServiceOne().isCollector(bean).
                enqueue(new BaseCallBack<IsCollectorResult>(view.getActivity()) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(IsCollectorResult isCollectorResult) {
                        // Neither branch here touches the loading indicator, unlike the add and
                        // remove calls.
                        view.onCollectorChecked(isCollectorResult);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Shows the callback's own message, which the add and remove calls replace
                        // with fixed text.
                        ToastUtils.showQuickToast(errorMsg);
                    }
                });
    }


}
