package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BrokerList;
import com.calvator.fangtoo.bean.PublishCustListBean;
import com.calvator.fangtoo.bean.PublishCustListResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

/**
 * Pages the brokers interested in one of the user's listings (api/publish/publishbroker); the
 * rows offer call and chat buttons.
 */
public class HouseBrokerPresenter extends BaseListPresenter {

    /** The screen of the list. */
    public interface HouseBrokerView extends BaseListPresenter.BaseListView {
    }

    private final HouseBrokerView view;
    private PublishCustListBean query;

    public HouseBrokerPresenter(HouseBrokerView view) {
        super(view);
        this.view = view;
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new BrokerAdapter();
    }

    @Override
    public void refresh() {
        load(true);
    }

    public void setQueryAndLoad(PublishCustListBean query, boolean refresh) {
        this.query = query;
        load(refresh);
    }

    private void load(final boolean refresh) {
        // A refresh starts at page 1; a load-more asks for the page after the last one shown.
        query.setPi(refresh ? 1L : query.getPi());
        ServiceLocator.getServiceFourteen().publishBroker(query)
                .enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        if (view.getActivity() == null || view.getActivity().isFinishing()) {
                            return;
                        }
                        PublishCustListResult result = (PublishCustListResult) response;
                        setListData(result.getList(), refresh, createEmptyView("", R.drawable.no_broker),
                                result.getTotalCount());
                        query.setPi(query.getPi() + 1);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return HouseBrokerPresenter.this.getAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        view.hideLoading();
                    }

                    @Override
                    public void onDataError(String msg) {
                        view.showError(msg);
                    }
                });
    }

    class BrokerAdapter extends BaseRecyclerRefreshAdapter {

        BrokerAdapter() {
            super(R.layout.item_collector_broker_, new ArrayList<BrokerList>());
        }

        @Override
        public void requestData(boolean refresh) {
            load(refresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        public void convertItemView(View convertView, BaseViewHolder item, Object itemData) {
            BrokerList broker = (BrokerList) itemData;
            ImageUtils.loadImage((SimpleDraweeView) item.getView(R.id.broker_img_view), "" + broker.getPhoto());
            item.setText(R.id.broker_name_view, broker.getName());
            item.setText(R.id.broker_broker_title_view, broker.getBrokerTitle());
            item.setVisible(R.id.broker_broker_title_view, !TextUtils.isEmpty(broker.getBrokerTitle()));
            item.setText(R.id.broker_store_name_view, broker.getStoreName());
            item.setVisible(R.id.broker_store_name_view, !TextUtils.isEmpty(broker.getStoreName()));
            item.addOnClickListener(R.id.msg_btn);
            item.addOnClickListener(R.id.phone_btn);
        }
    }
}
