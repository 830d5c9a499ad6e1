/*
 * Shows article results for the keyword passed in the "keyword" intent extra. initViews binds an
 * ArticleListFragment to the list views and hands it a GetArticleListModel carrying that keyword.
 * Tapping a result opens its link in WebViewActivity and closes this screen, and reloadData asks
 * the same fragment to refresh.
 */
package com.meldezo.ui.encyclopedia;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.Article;
import com.calvator.fangtoo.bean.GetArticleListModel;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.base.WebViewActivity;

import unnamed.ArticleListFragment;
import unnamed.BaseListPresenter;
import unnamed.SystemUtils;

public class EncyclopediaSearchResultActivity extends BaseBindActivity implements BaseListPresenter.BaseListView{
  
  ArticleListFragment resultPresenter;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.swiperefresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Query object kept for the activity's life; only its keywords are set here.
   */
  GetArticleListModel articleQuery = new GetArticleListModel();

  @Override
  public int getLayoutId() {
    return R.layout.activity_encyclopedia_search_result;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    SystemUtils.getTitleBarHeight(findViewById(R.id.titleview));

    // Written by EncyclopediaSearchActivity.saveAndSearch; getStringExtra returns null if the
    // activity is started without it.
    String keyword = getIntent().getStringExtra("keyword");
    resultPresenter = new ArticleListFragment(this, true);
    resultPresenter.bindViews(swipeRefreshLayout, recyclerView);
    this.recyclerView.scrollToPosition(0);
    recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The adapter item is cast to Article, so the list must hold Article rows.
        Article item = (Article) adapter.getItem(position);
        WebViewActivity.start(getActivity(), item.getLinkUrl(),
                              item.getTitle(), item.getImgUrl(), item.getZhaiyao());
        // Finishing after the launch means going back returns to the search screen rather than to
        // this result list.
        finish();
      }
    });
    swipeRefreshLayout.setVisibility(View.GONE);
    articleQuery.setKeywords(keyword);
    resultPresenter.setArticleListModel(articleQuery);
    swipeRefreshLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void reloadData() {
    resultPresenter.refresh();
  }

  @Override
  public String getNoDatainfo() {
    return "没有找到相关百科\n请更换搜索关键字试一试";
  }
}
