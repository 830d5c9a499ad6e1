/*
 * Sends favorite and broker requests for a screen and reports the outcome back through
 * FavoriteView. Checking and adding set the model's type to 0 and removing sets it to 1 before the
 * call. Adding and removing both go to saveAttention, and the passed model is changed in place.
 * Each request builds its BaseCallBack with the view's activity, and results return through the
 * view's callbacks or as a toast.
 */
package unnamed;

import android.app.Activity;

import com.calvator.fangtoo.bean.AttentionModel;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BrokerBean;
import com.calvator.fangtoo.bean.BrokerResult;
import com.calvator.fangtoo.bean.IsAttentionResult;
import com.meldezo.model.BaseCallBack;

public class FavoritePresenter {
    /**
     * Supplies both the activity for each request and the callbacks that results are sent to.
     */
    FavoriteView view;

    public FavoritePresenter(FavoriteView view){
        this.view = view;
    }
    /**
     * 检查是否收藏
     */
    public void checkFavorite(AttentionModel model){
        // When the check fails, the server's message is shown as a toast and hideLoading is not
        // called, unlike in add and remove.
        model.setType(0);
        ServiceLocator.getServiceNine().queryAttention(model)
                .enqueue(new BaseCallBack<IsAttentionResult>(view.getActivity()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(IsAttentionResult result) {
                        view.onAttentionChecked(result);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showQuickToast(message);
                   
                    }
                });
    }

    /**
     * 新收藏
     */
    public void addFavorite(AttentionModel model){
        // A null model is treated as a failed add with no request sent: the toast and hideLoading
        // run right away.
        if(model==null){
            ToastUtils.showAppToast("收藏失败");
            view.hideLoading();
        }else{
            model.setType(0);
            ServiceLocator.getServiceNine().saveAttention(model)
                    .enqueue(new BaseCallBack<BaseResponse>(view.getActivity()) {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(BaseResponse result) {
                            view.hideLoading();
                            view.onAddSuccess(result);
                        }

                        @Override
                        public void onError(String message) {
                        	ToastUtils.showQuickToast("收藏失败");
                            view.hideLoading();
                        }
                    });
        }
    }

    public void removeFavorite(AttentionModel model){
        // Type 1 on the same saveAttention call marks a removal, where addFavorite sends type 0.
        model.setType(1);
        ServiceLocator.getServiceNine().saveAttention(model)
                .enqueue(new BaseCallBack<BaseResponse>(view.getActivity()) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        view.hideLoading();
                        view.onRemoveSuccess(result);
                    }

                    @Override
                    public void onError(String message) {
                        view.hideLoading();
                        ToastUtils.showQuickToast("取消收藏失败");
                    }
                });
    }

    /**
     * 关注经纪人
     */
    public void followBroker(BrokerBean brokerBean){
        // Requests getBrokerDetail for the bean and passes the BrokerResult to onBrokerFollowed
        // after hiding the loading state.
        ServiceLocator.getServiceNine().getBrokerDetail(brokerBean)
                .enqueue(new BaseCallBack<BrokerResult>(view.getActivity()) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(BrokerResult result) {
                        view.hideLoading();
                        view.onBrokerFollowed(result);
                    }

                    @Override
                    public void onError(String message) {
                        // Errors go to showError without hideLoading. The empty-string
                        // concatenation turns a null message into the text "null".
                        view.showError(""+message);
                    }
                });
    }


    /**
     * Implemented by the screen. getActivity is read each time a request is made, to build that
     * request's callback.
     */
    public interface FavoriteView{
        void hideLoading();

        void showLoading();

        void onAddSuccess(BaseResponse result);

        void onBrokerFollowed(BrokerResult result);

        void onAttentionChecked(IsAttentionResult result);

        void showError(String msg);

        void onRemoveSuccess(BaseResponse result);
        public Activity getActivity();
    }
}
