/*
 * Fetches search suggestions for a keyword, page by page, and lists them with the keyword
 * highlighted in each title. searchTips stores the request and fetches, and both refresh() and the
 * adapter's load-more go through requestTips. Each applied reply advances the stored request's
 * page index and tells the view whether that reply was empty. The view is kept as a TipsView so
 * showEmpty can be called, and getRefreshView returns that same object to the base class.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.meldezo.find.R;
import com.meldezo.model.encyclopedia.EncyclopediaSearchTipsResponse;
import com.meldezo.model.encyclopedia.EncyclopediaSearchTipsResponse.EncyclopediaSearchTips;
import com.meldezo.model.encyclopedia.EncyclopediaTipsRequest;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;
import java.util.List;

public class TipsSearchFragment extends BaseListPresenter {
    /**
     * The same object is passed to super; it is kept with its narrower type so showEmpty is
     * reachable.
     */
    private TipsView view;

    public TipsView getView() {
        return view;
    }

    @Override
    public BaseListPresenter.BaseListView getRefreshView() {
        return getView();
    }

    public TipsSearchFragment(TipsView view) {
        super(view);

        this.view = view;
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        // This adapter is built with the two-argument constructor, so no RecyclerView is passed at
        // construction.
        return new TipsAdapter(R.layout.singline_list_item, new ArrayList<EncyclopediaSearchTips>());
    }

    @Override
    public void refresh() {
        requestTips(true);
    }

    /**
     * Does nothing until searchTips has stored a request. A refresh resets pi to 1, and each
     * page applied advances it by one, so load-more asks for the next page.
     */
    public void requestTips(final boolean refresh) {
        if (tipsRequest != null) {
            tipsRequest.setPi(refresh ? 1 : tipsRequest.getPi());

            ServiceLocator.getArticleService().getSearchTips(tipsRequest).request(new BaseSwipeRefreshApiCallBack() {
                public void onResult(EncyclopediaSearchTipsResponse encyclopediaSearchTipsResponse) {
                    // A null response is ignored and leaves the list and page index unchanged.
                    if (encyclopediaSearchTipsResponse != null) {

                        // Passes -1 as the total count, with an empty view that has empty text.
                        setListData(encyclopediaSearchTipsResponse.getTips(), refresh, TipsSearchFragment.this.createEmptyView(""), -1L);
                        tipsRequest.setPi(tipsRequest.getPi() + 1);

                        // Emptiness is judged from this reply alone. A load-more that returns no
                        // tips calls showEmpty(true) even when earlier pages are already listed.
                        if (encyclopediaSearchTipsResponse.getTips() != null && encyclopediaSearchTipsResponse.getTips().size() != 0) {
                            TipsSearchFragment.this.getView().showEmpty(false);
                        }
                        else {
                            TipsSearchFragment.this.getView().showEmpty(true);
                        }
                    }
                }

                @Override
                public void dispatchResponse(BaseResponse baseResponse) {
                    onResult((EncyclopediaSearchTipsResponse) baseResponse);
                }

                @Override
                public SwipeRefreshLayout getSwipeRefreshLayout() {
                    return TipsSearchFragment.this.swipeRefreshLayout;
                }

                @Override
                public BaseRecyclerRefreshAdapter getAdapter() {
                    return TipsSearchFragment.this.getAdapter();
                }

                @Override
                public void resetLoadMore() {
                    TipsSearchFragment.this.getRefreshView().hideLoading();
                }

                @Override
                public void onDataError(String msg) {
                    TipsSearchFragment.this.getRefreshView().showError(msg);
                }
            });
        }
    }

    /**
     * Null until searchTips runs and replaced on each search. convertItemView reads its keyword,
     * and its page index drives paging.
     */
    private EncyclopediaTipsRequest tipsRequest;

    /**
     * The new request replaces the old one; refresh false continues from whatever pi the new
     * request object already holds.
     */
    public void searchTips(EncyclopediaTipsRequest encyclopediaTipsRequest, boolean refresh) {
        this.tipsRequest = encyclopediaTipsRequest;
        requestTips(refresh);
    }

    class TipsAdapter extends BaseRecyclerRefreshAdapter<EncyclopediaSearchTips, BaseViewHolder> {
        public TipsAdapter(int layoutResId, List<EncyclopediaSearchTips> data) {
            super(layoutResId, data);
        }

        @Override
        public void requestData(boolean refresh) {
            TipsSearchFragment.this.requestTips(refresh);
        }

        @Override
        public void convertItemView(View view, BaseViewHolder helper, EncyclopediaSearchTips item) {
            StringBuilder stringBuilder = new StringBuilder();
            // highlight the search keyword inside the title
            if (item.getTitle().contains(tipsRequest.getKeyWords())) {
                // String.replace wraps every literal, case-sensitive occurrence. For the title
                // "tax on tax" with keyword "tax", both words get the red font tag.
                String myStr = item.getTitle().replace(tipsRequest.getKeyWords(), "<font color='#FA3B3B'>" + tipsRequest.getKeyWords() + "</font>");
                stringBuilder.append(myStr);
            }
            else {
                stringBuilder.append(item);
            }

            // Html.fromHtml turns the font tag into coloured text.
            helper.setText(R.id.textview, Html.fromHtml(stringBuilder.toString()));

        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return TipsSearchFragment.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return TipsSearchFragment.this.recyclerView;
        }
    }

    /**
     * Adds showEmpty, which each applied reply calls with whether its tip list was empty.
     */
    public interface TipsView extends BaseListPresenter.BaseListView {
        void showEmpty(boolean isEmpty);
    }
}
