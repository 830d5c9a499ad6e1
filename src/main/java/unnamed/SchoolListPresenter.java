/*
 * Loads pages of schools from the school-list service into a refreshable recycler list and binds
 * each school to a row. search stores the request and loads. refresh and the adapter's requestData
 * reuse the same path, which resets the page to 1 for a fresh load or keeps the current page to
 * load more. A successful response goes to setListData and then advances the page in the shared
 * request bean, so search must run before any refresh or load-more.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.School;
import com.calvator.fangtoo.bean.SchoolListRequestBean;
import com.calvator.fangtoo.bean.SchoolQueryResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class SchoolListPresenter extends BaseListPresenter {
    private SchoolListHost host;
    private SchoolListRequestBean requestBean;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new SchoolAdapter();
    }

    public interface SchoolListHost extends BaseListView {

    }

    /**
     * Builds the three-part styled sale-count text; it is created with the host activity.
     */
    TextSpanBuilder countFormatter;

    public SchoolListPresenter(SchoolListHost host) {
        super(host);
        this.host = host;
        countFormatter = new TextSpanBuilder(host.getActivity());
    }

    @Override
    public void refresh() {
        loadData(true);
    }

    public void search(SchoolListRequestBean requestBean, boolean isLoading) {
        this.requestBean = requestBean;
        loadData(isLoading);
    }

    private void loadData(boolean isLoading) {
        requestSchools(isLoading);
    }

    private void requestSchools(final boolean isLoading) {
        // Example: a fresh load sends page 1, and success moves the bean to page 2. The next
        // load-more sends 2 and leaves the bean at 3. A failed call leaves the page unchanged,
        // since only onSuccess advances it.
        requestBean.setPi(isLoading ? 1 : requestBean.getPi());
        ServiceLocator.getServiceSeven().getSchoolList(requestBean).enqueue(new BaseSwipeRefreshApiCallBack(host.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse response) {
                onSuccess((SchoolQueryResult) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return SchoolListPresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                host.hideLoading();
            }

            @Override
            public void onDataError(String msg) {
                host.showError(msg);
            }

            public void onSuccess(SchoolQueryResult result) {
                // A response that arrives after the activity is gone or destroyed is dropped, and
                // the page is not advanced.
                if (host.getActivity() == null || (host.getActivity() != null && host.getActivity().isDestroyed())) {
                    return;
                }
                // isLoading tells setListData whether the page replaces or extends the list; the
                // total count comes from the response.
                setListData(result.getSchools(), isLoading, createEmptyView("没有找到房源\n请更换搜索条件再试试"), result.getTotalCount());
                requestBean.setPi(requestBean.getPi() + 1);
            }
        });
    }

    class SchoolAdapter extends BaseRecyclerRefreshAdapter<School, BaseViewHolder> {
        public SchoolAdapter() {
            super(R.layout.item_great_school_x, new ArrayList<School>());
        }

        @Override
        public void requestData(boolean isLoading) {
            loadData(isLoading);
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
        public void convertItemView(View itemView, BaseViewHolder holder, School school) {
            // Every "s_" substring in the photo URL is replaced with "m_" before loading.
            ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.iv_school_img), school.getPhoto().replace("s_", "m_"));
            // Each field is set to "" when empty, so a recycled row never keeps the previous
            // school's text.
            if (!NumberUtils.isEmpty(school.getName())) {
                holder.setText(R.id.tv_school_name, school.getName());
            } else {
                holder.setText(R.id.tv_school_name, "");
            }
            if (!NumberUtils.isEmpty(school.getRegionName())) {
                holder.setText(R.id.tv_school_region, school.getRegionName());
            } else {
                holder.setText(R.id.tv_school_region, "");
            }
            if (!NumberUtils.isEmpty(school.getAddr())) {
                holder.setText(R.id.tv_school_addr, school.getAddr());
            } else {
                holder.setText(R.id.tv_school_addr, "");
            }
            if (countFormatter != null) {
                // The count is the middle span with its own style, between two fixed parts.
                holder.setText(R.id.tv_house_count, countFormatter.createThreePartSpan("在售 ", String.valueOf(school.getTradeCount()), " 套",
                        R.style.text_12_787878, R.style.text_12_fa3b3b, R.style.text_12_787878));
            }
        }
    }
}
