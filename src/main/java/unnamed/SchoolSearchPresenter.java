/*
 * Runs a paged school search and shows each hit with the search keyword highlighted. The stored
 * SchoolQueryBean is the shared state: reloadData replaces it, reqDataList sets its page index and
 * sends it, and the success callback advances that same index for the next load. Results go to the
 * list through setListData. The optional IPresenterEvent is told to show the history view when a
 * page comes back empty, and to hide it otherwise. refresh() and the adapter's own requests both
 * end in reqDataList, so a query bean must be set first or no request is sent.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.School;
import com.calvator.fangtoo.bean.SchoolQueryBean;
import com.calvator.fangtoo.bean.SchoolQueryResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SchoolSearchPresenter extends BaseListPresenter {
    /**
     * May be null; every caller of getPresenterEvent checks it before calling setHistoryView.
     */
    @Nullable
    private SchoolSearchPresenter.IPresenterEvent presenterEvent;
    /**
     * Holds the keyword and page index; rows are also bound from it, so it must carry a non-null
     * keyword whenever results are shown.
     */
    @Nullable
    private SchoolQueryBean queryBean;

    public final void setQueryBean(@Nullable SchoolQueryBean queryBean) {
        this.queryBean = queryBean;
    }

    @Nullable
    public final SchoolQueryBean getQueryBean() {
        return this.queryBean;
    }

    // Applies the defaults flagged in the mask: bit 1 uses the current query bean, bit 2 forces a reload
    public static void reloadData$default(SchoolSearchPresenter presenter, SchoolQueryBean queryBean, boolean reload, int defaultsMask, Object unused) {
        // With bit 1 set, a missing stored bean throws before reloadData runs; without bit 1 the
        // passed bean is used as is. E.g. mask 3 reuses the stored bean and forces reload, so the
        // search restarts at page 1.
        if ((defaultsMask & 1) != 0) {
            queryBean = presenter.queryBean;
            if (presenter.queryBean == null) {
                Intrinsics.throwNpe();
            }
        }

        if ((defaultsMask & 2) != 0) {
            reload = true;
        }

        presenter.reloadData(queryBean, reload);
    }

    /**
     * Replacing the stored bean first means later load-more requests page through this new query.
     */
    public final void reloadData(@NonNull SchoolQueryBean queryBean, boolean reload) {
        // A null bean is rejected with an exception before anything is stored.
        Intrinsics.checkParameterIsNotNull(queryBean, "queryBean");
        this.queryBean = queryBean;
        this.reqDataList(reload);
    }

    private final void reqDataList(boolean reload) {
        // With no stored query the method returns without sending a request.
        if (this.queryBean != null) {
            SchoolQueryBean target = this.queryBean;
            if (target != null) {
                Long pageIndex;
                // A reload resets to page 1; otherwise the current page index is written back
                // unchanged.
                if (reload) {
                    pageIndex = 1L;
                } else {
                    SchoolQueryBean current = this.queryBean;
                    pageIndex = current != null?current.getPi():null;
                }

                target.setPi(pageIndex);
            }

            // The request sends the same bean object the callback later advances, so sending and
            // advancing share one page counter.
            ServiceLocator.getServiceSeven().querySchool(this.queryBean).execute(new BaseSwipeRefreshApiCallBack() {
                @Override
                public void dispatchResponse(BaseResponse response) {
                    this.handleResult((SchoolQueryResult)response);
                }

                @Override
                @NonNull
                public SwipeRefreshLayout getSwipeRefreshLayout() {
                    SwipeRefreshLayout layout = SchoolSearchPresenter.this.swipeRefreshLayout;
                    Intrinsics.checkExpressionValueIsNotNull(layout, "mSwipeRefreshLayout");
                    return layout;
                }

                @Override
                @NonNull
                public BaseRecyclerRefreshAdapter<?, ?> getAdapter() {
                    BaseRecyclerRefreshAdapter adapter = SchoolSearchPresenter.this.getAdapter();
                    Intrinsics.checkExpressionValueIsNotNull(adapter, "baseRecyclerRefreshAdapter");
                    return adapter;
                }

                @Override
                public void resetLoadMore() {
                    // Loading and error display go to the view held by the superclass, reached
                    // through getRefreshView.
                    SchoolSearchPresenter.this.getRefreshView().hideLoading();
                }

                @Override
                public void onDataError(@Nullable String message) {
                    SchoolSearchPresenter.this.getRefreshView().showError(message);
                }

                public void handleResult(@Nullable SchoolQueryResult result) {
                    // A null result is ignored: no rows change, the history view is left alone and
                    // the page does not advance.
                    if (result != null) {
                        // Passes the reload flag through with an empty-state view and the total
                        // count from the result.
                        this.setListData((List) result.getSchools(), reload, SchoolSearchPresenter.this.createEmptyView(""), result.getTotalCount());
                        // Schools present hide the history view; a null or empty list shows it,
                        // e.g. a keyword with no matches brings the history back.
                        if(result.getSchools() !=null && result.getSchools().size()!=0 ){
                            IPresenterEvent event = SchoolSearchPresenter.this.getPresenterEvent();
                            if(event!=null)
                            event.setHistoryView(false);
                        }else{
                            IPresenterEvent event = SchoolSearchPresenter.this.getPresenterEvent();
                            if(event!=null)
                            event.setHistoryView(true);
                        }
                        // Advances the page for the next load, so after page 1 arrives the bean
                        // holds 2; a null page index throws here.
                        SchoolQueryBean nextBean = SchoolSearchPresenter.this.getQueryBean();
                        if (nextBean != null) {
                            SchoolQueryBean currentBean = SchoolSearchPresenter.this.getQueryBean();
                            Long currentPage = currentBean != null?currentBean.getPi():null;
                            if (currentPage == null) {
                                Intrinsics.throwNpe();
                            }

                            nextBean.setPi(1L + currentPage);
                        }
                    }

                }
            });
        }

    }

    @Override
    public void refresh() {
        // Refresh reuses the stored query from page 1; with no stored query nothing happens.
        this.reqDataList(true);
    }

    @Override
    @NonNull
    public BaseRecyclerRefreshAdapter<?, ?> createAdapter() {
        return (BaseRecyclerRefreshAdapter)(new SchoolSearchPresenter.PullToRefreshAdapter());
    }

    @Nullable
    public final SchoolSearchPresenter.IPresenterEvent getPresenterEvent() {
        return this.presenterEvent;
    }

    public final void setPresenterEvent(@Nullable SchoolSearchPresenter.IPresenterEvent presenterEvent) {
        this.presenterEvent = presenterEvent;
    }

    public SchoolSearchPresenter(@Nullable SchoolSearchPresenter.IPresenterEvent presenterEvent) {
        // The event listener doubles as the base list view, since IPresenterEvent extends
        // BaseListView; a null listener is passed on as null.
        super((BaseListPresenter.BaseListView)presenterEvent);
        this.presenterEvent = presenterEvent;
    }


    /**
     * Static bridge the inner adapter uses to reach the private reqDataList.
     */
    public static final void loadListData(SchoolSearchPresenter presenter, boolean reload) {
        presenter.reqDataList(reload);
    }

    final class PullToRefreshAdapter extends BaseRecyclerRefreshAdapter<School, BaseViewHolder> {
        @Override
        @NonNull
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            // Both view getters throw through Intrinsics if the inherited view field is still
            // null.
            SwipeRefreshLayout layout = SchoolSearchPresenter.this.swipeRefreshLayout;
            Intrinsics.checkExpressionValueIsNotNull(layout, "mSwipeRefreshLayout");
            return layout;
        }

        @Override
        @NonNull
        public RecyclerView getRecyclerView() {
            RecyclerView list = SchoolSearchPresenter.this.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(list, "mRecyclerView");
            return list;
        }

        @Override
        public void requestData(boolean reload) {
            SchoolSearchPresenter.loadListData(SchoolSearchPresenter.this, reload);
        }

        // Shows the school name, highlighting the search keyword when it occurs in it
        @Override
        public void convertItemView(@Nullable View view, @Nullable BaseViewHolder holder, @Nullable School school) {
            // Stays null when the school or its name is null, and the check below then throws;
            // binding needs a named school and a query bean with a keyword.
            Boolean containsKeyword=null;
            if(school!=null){
                String schoolname = school.getName();
                if(schoolname!=null){
                    SchoolQueryBean bean = SchoolSearchPresenter.this.getQueryBean();
                    String keyword = null;
                    if(bean!=null){
                        keyword = bean.getKeyword();
                    }
                    if (keyword == null) {
                        Intrinsics.throwNpe();
                    }
                    // The match is case-sensitive because ignoreCase is false.
                    containsKeyword = StringsKt.contains(schoolname,keyword,false);
                }
            }
            if (containsKeyword == null) {
                Intrinsics.throwNpe();
            }
            String displayText;
            if(containsKeyword){
                String schoolName = null;
                if(school!=null){
                    schoolName = school.getName();
                }
                if(schoolName!=null){
                    SchoolQueryBean bean = SchoolSearchPresenter.this.getQueryBean();
                    String keyword =null;
                    if(bean!=null){

                        keyword = bean.getKeyword();
                    }
                    if (keyword == null) {
                        Intrinsics.throwNpe();
                    }
                    // Every occurrence of the keyword is wrapped in a red font tag: name "Green
                    // Hill School" with keyword "Hill" becomes "Green <font
                    // color='#FA3B3B'>Hill</font> School".
                    StringBuilder chageBuilder = new StringBuilder();

                    chageBuilder.append("<font color='#FA3B3B'>");
                    SchoolQueryBean querybean = SchoolSearchPresenter.this.getQueryBean();
                    chageBuilder.append(querybean != null ? querybean.getKeyword() : null).append("</font>");
                    displayText= StringsKt.replace(schoolName,keyword,chageBuilder.toString(),false);

                }else{
                    displayText=null;
                }
                if(displayText==null)
                    Intrinsics.throwNpe();


            }else{
                // Without a match the plain name is used, and it still goes through Html.fromHtml
                // below.
                if(school!=null){
                    displayText= school.getName();
                }else{
                    displayText=null;
                }
                if(displayText==null)
                    Intrinsics.throwNpe();
            }

            if(holder!=null){
                if(displayText==null)
                    Intrinsics.throwNpe();
                // Html.fromHtml turns the font tag into colored text; a null holder skips binding
                // entirely.
                holder.setText(R.id.textview, Html.fromHtml(displayText));
            }


        }

        public PullToRefreshAdapter() {
            // Rows use the mylist_item layout, with the school text in R.id.textview, and start
            // from an empty list.
            super(R.layout.mylist_item, (List)(new ArrayList()));
        }
    }

    public interface IPresenterEvent extends BaseListPresenter.BaseListView {
        /**
         * Called with true when a page has no schools and with false when schools arrive.
         */
        void setHistoryView(boolean isShow);
    }
}
