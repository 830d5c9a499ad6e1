/*
 * Shows one category's news articles in a vertical list and opens a tapped article in a web page
 * screen. initViews reads the channel and category ids from the arguments HouseNewsActivity sets,
 * and sets up the list. It then hands the list to the presenter and gives the presenter a request
 * model built from those ids.
 */
package com.meldezo.ui.encyclopedia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.Article;
import com.calvator.fangtoo.bean.GetArticleListModel;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.base.WebViewActivity;

import unnamed.BaseListPresenter;
import unnamed.SimpleArticleFragment;

/***
 *
 * 百科 房产资讯 Fragment
 */

public class HouseNewsFragment extends BaseBindFragment implements BaseListPresenter.BaseListView {

    String channelId;
    String categoryId;

    @BindView(R.id.house_news_recycleview)
    RecyclerView recyclerView;

    SimpleArticleFragment presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_new_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // getArguments must not be null here; HouseNewsActivity sets the arguments when it creates
        // each fragment.
        Bundle bundle = getArguments();
        channelId = (String) bundle.get("channelId");
        categoryId = (String) bundle.get("categoryId");
        presenter = new SimpleArticleFragment(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setHasFixedSize(true);
        // With nested scrolling on, the list passes its scrolls on to a nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is cast to Article, so the adapter must hold Article items. The
                // article's link, title, image URL and zhaiyao are passed to WebViewActivity.
                super.onItemClick(adapter, view, position);

                Article article = (Article) adapter.getItem(position);
                WebViewActivity.start(getActivity(), article.getLinkUrl(), article.getTitle(), article.getImgUrl(), article.getZhaiyao());

            }
        });
        presenter.bindViews(null, recyclerView, layoutManager);
        recyclerView.scrollToPosition(0);
        loadArticles(categoryId, channelId);
    }

    private void loadArticles(String categoryId, String channelId) {
        GetArticleListModel model = new GetArticleListModel();
        model.setCategoryId(categoryId);
        // Site id 3 and CMS type 1 are the same for every category; only the category and channel
        // ids differ between tabs.
        model.setSiteId("3");
        model.setChannelId(channelId);
        model.setCmsType("1");
        presenter.setArticleListModel(model);
    }

    @Override
    public String getNoDatainfo() {
        return "暂无相关资讯";
    }


}
