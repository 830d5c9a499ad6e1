/*
 * Loads a paged list of articles, 20 per page, into a swipe-refresh list and shows each article as
 * a row, with or without an image. setArticleListModel stores the query and fetches page 1, and
 * the adapter's refresh and load-more go back through refresh(boolean), which reuses the page
 * index kept in the model. Each request raises a shared sequence counter, and a reply is applied
 * only if it belongs to the latest request and the host activity is still alive. After a page is
 * applied, the model's page index is advanced so the next load-more asks for the following page.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.Article;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.GetArticleListModel;
import com.calvator.fangtoo.bean.GetArticleListResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class ArticleListFragment extends BaseListPresenter {
    /**
     * Query object shared by every request, and its page index is the paging state; it must be set
     * through setArticleListModel before any refresh, because requestArticles reads it without a
     * null check.
     */
    GetArticleListModel articleListModel;
    /**
     * Fixed at construction. createAdapter reads it to pick the item layout, and convertItemView
     * reads it to decide whether to load an image.
     */
    boolean showImage = false;
    /**
     * Number of requests issued so far; each reply compares its captured value with this field to
     * drop stale results.
     */
    private int requestSeq;

    public ArticleListFragment(BaseListPresenter.BaseListView view) {
        super(view);
    }

    /**
     * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public ArticleListFragment(BaseListPresenter.BaseListView view, Boolean showImage) {
        super(view);

        this.showImage = showImage;
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new ArticleAdapter();
    }

    @Override
    public void refresh() {
        refresh(true);
    }

    public void setArticleListModel(GetArticleListModel model) {
        articleListModel = model;

        //获取文章列表
        refresh(true);
    }

    private void refresh(boolean refresh) {

        requestArticles(refresh);
    }

    /**
     * A refresh resets pi to 1, while load-more keeps the current pi, which the last applied reply
     * has already advanced. For example, after pages 1 and 2 were applied pi is 3, so load-more
     * requests page 3.
     */
    public void requestArticles(final boolean refresh) {
        articleListModel.setPs(20);
        articleListModel.setPi(refresh ? 1 : articleListModel.getPi());
        // Captured for this request. If setArticleListModel or another refresh runs before this
        // reply arrives, requestSeq has moved on and the reply is discarded, so an older query
        // cannot overwrite newer rows.
        final int seq = ++requestSeq;

        ServiceLocator.getArticleService().getArticleList(articleListModel).request(new BaseSwipeRefreshApiCallBack() {
            public void onResult(GetArticleListResult getArticleListResult) {
                // A reply that arrives after the activity is gone or destroyed is dropped before
                // any view is touched.
                if (ArticleListFragment.this.getRefreshView().getActivity() == null
                        || ArticleListFragment.this.getRefreshView().getActivity().isDestroyed()) {
                    return;
                }
                // A reply superseded by a newer request or a replaced model is ignored.
                if (seq != requestSeq) {
                    return;
                }

                // A null or empty article list is replaced by a fresh empty list, so setListData
                // always receives a non-null list and can show the empty view.
                ArrayList<Article> strings = getArticleListResult.getArticleList() == null ||
                        getArticleListResult.getArticleList().size() <= 0 ? new ArrayList<Article>() : getArticleListResult.getArticleList();
                setListData(strings, refresh, ArticleListFragment.this.createEmptyView(R.drawable.no_bk), getArticleListResult.getTotalCount());

                //分页+1
                articleListModel.setPi(articleListModel.getPi() + 1);
            }

            @Override
            public void dispatchResponse(BaseResponse baseResponse) {
                // The base callback delivers a generic response; the cast assumes this service
                // replies with GetArticleListResult.
                onResult((GetArticleListResult) baseResponse);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return ArticleListFragment.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return ArticleListFragment.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                ArticleListFragment.this.getRefreshView().hideLoading();
            }

            // Errors leave the list unchanged and show no message.
            @Override
            public void onDataError(String msg) {

            }
        });
    }

    class ArticleAdapter extends BaseRecyclerRefreshAdapter<Article, BaseViewHolder> {
        public ArticleAdapter() {
            // The layout depends on showImage as it stands when the adapter is built, so changing
            // the flag later does not switch layouts.
            super(showImage ? R.layout.encyclopedia_content_item : R.layout.encyclopedia_nopic_content_item, new ArrayList<Article>(), ArticleListFragment.this.recyclerView);
        }

        @Override
        public void requestData(boolean refresh) {
            // Pull-to-refresh and load-more from the adapter reach the same request path as
            // refresh().
            ArticleListFragment.this.refresh(refresh);
        }

        @Override
        public void convertItemView(View view, BaseViewHolder helper, Article item) {
            // When images are enabled, loadImage runs first, and an empty URL then clears the
            // view, so a reused row keeps no picture from an earlier article.
            if (showImage) {
                ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.encyclopedia_item_img), item.getImgUrl());
                if (TextUtils.isEmpty(item.getImgUrl())) {
                    ((SimpleDraweeView) helper.getView(R.id.encyclopedia_item_img)).setImageURI((Uri) null);
                }

            }
            helper.setText(R.id.encyclopedia_listitem_title, item.getTitle());
            helper.setText(R.id.encyclopedia_listitem_content, item.getZhaiyao());
            helper.setText(R.id.encyclopedia_publish_date, AppUtils.normalizeSlashDate(item.getAddTime()));

        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return ArticleListFragment.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return ArticleListFragment.this.recyclerView;
        }
    }
}
