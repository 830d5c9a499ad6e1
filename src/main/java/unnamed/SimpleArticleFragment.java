/*
 * Loads a paged list of articles, 20 per page, into a swipe-refresh list with a single layout that
 * shows an image only when the article has one. setArticleListModel stores the query and fetches
 * page 1, and the adapter's refresh and load-more go back through refresh(boolean), which reuses
 * the page index kept in the model. A reply is applied only while the host activity is alive.
 * After applying it, the page index is advanced, so the next load-more fetches the following page.
 * Errors go to the view's showError.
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

public class SimpleArticleFragment extends BaseListPresenter {
    /**
     * Query and paging state in one object; it must be set through setArticleListModel before any
     * refresh, because requestArticles reads it without a null check.
     */
    GetArticleListModel articleListModel;

    public SimpleArticleFragment(BaseListPresenter.BaseListView view) {
        super(view);
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new SimpleArticleAdapter();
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

    /**
     * The adapter's requestData calls this for both pull-to-refresh and load-more.
     */
    public void refresh(boolean refresh) {
        requestArticles(refresh);
    }

    public void requestArticles(final boolean refresh) {
        articleListModel.setPs(20);
        // A refresh resets pi to 1, while load-more keeps the pi that the last applied reply
        // advanced. For example, after page 1 is applied pi is 2, so load-more requests page 2.
        articleListModel.setPi(refresh ? 1 : articleListModel.getPi());

        ServiceLocator.getArticleService().getArticleList(articleListModel).request(new BaseSwipeRefreshApiCallBack() {
            public void onResult(GetArticleListResult getArticleListResult) {
                // A reply that arrives after the activity is gone or destroyed is dropped before
                // any view is touched.
                if (SimpleArticleFragment.this.getRefreshView().getActivity() == null
                        || SimpleArticleFragment.this.getRefreshView().getActivity().isDestroyed()) {
                    return;
                }

                // A null or empty list becomes a fresh empty list, so setListData always receives
                // a list and can show the no_bk empty view.
                ArrayList<Article> strings = getArticleListResult.getArticleList() == null ||
                        getArticleListResult.getArticleList().size() <= 0 ? new ArrayList<Article>() : getArticleListResult.getArticleList();
                // The total count from the reply is passed on with the rows, alongside the refresh
                // flag that tells setListData whether to replace or append.
                setListData(strings, refresh, SimpleArticleFragment.this.createEmptyView(R.drawable.no_bk), getArticleListResult.getTotalCount());

                //分页+1
                articleListModel.setPi(articleListModel.getPi() + 1);
            }

            @Override
            public void dispatchResponse(BaseResponse baseResponse) {
                // The cast assumes this service replies with GetArticleListResult.
                onResult((GetArticleListResult) baseResponse);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return SimpleArticleFragment.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                        return SimpleArticleFragment.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                SimpleArticleFragment.this.getRefreshView().hideLoading();
            }

            @Override
            public void onDataError(String msg) {
                // The error message is handed to the view to display.
                SimpleArticleFragment.this.getRefreshView().showError(msg);
            }
        });
    }

    class SimpleArticleAdapter extends BaseRecyclerRefreshAdapter<Article, BaseViewHolder> {
        public SimpleArticleAdapter() {
            // Every row uses the image layout, whatever each article contains.
            super(R.layout.encyclopedia_content_item, new ArrayList<Article>(), SimpleArticleFragment.this.recyclerView);
        }

        @Override
        public void requestData(boolean refresh) {
            SimpleArticleFragment.this.refresh(refresh);
        }

        @Override
        public void convertItemView(View view, BaseViewHolder helper, Article item) {
            // An empty URL clears the image, so a reused row keeps no picture from an earlier
            // article.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.encyclopedia_item_img), item.getImgUrl());

            } else {
                ((SimpleDraweeView) helper.getView(R.id.encyclopedia_item_img)).setImageURI((Uri) null);
            }
            helper.setText(R.id.encyclopedia_listitem_title, item.getTitle());
            helper.setText(R.id.encyclopedia_listitem_content, item.getZhaiyao());
            helper.setText(R.id.encyclopedia_publish_date, AppUtils.normalizeSlashDate(item.getAddTime()));
        }
        
        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
          return SimpleArticleFragment.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
          return SimpleArticleFragment.this.recyclerView;
        }
    }
}
