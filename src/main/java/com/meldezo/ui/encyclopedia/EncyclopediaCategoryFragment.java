/*
 * Shows one top-level category: a list of its child categories as buttons, and an article list for
 * the selected child. initViews reads the category and channelId from the arguments, builds the
 * button list, then the article list, whose presenter loads the first child's articles. Tapping a
 * button stores its index in selectedIndex, redraws the buttons so only that one is highlighted,
 * and sends a new article request to the same presenter. Tapping an article opens it in
 * WebViewActivity.
 */
package com.meldezo.ui.encyclopedia;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.Article;
import com.calvator.fangtoo.bean.Category;
import com.calvator.fangtoo.bean.CategoryChild;
import com.calvator.fangtoo.bean.GetArticleListModel;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.base.WebViewActivity;

import java.util.ArrayList;

import unnamed.ArticleListFragment;
import unnamed.BaseListPresenter;

public class EncyclopediaCategoryFragment extends BaseBindFragment
        implements BaseListPresenter.BaseListView {


    /**
     * Drives the swipe-refresh and article list views; created in setupArticleList and reused for
     * every child selection.
     */
    ArticleListFragment presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fragment_encyclopedia_btn_list)
    RecyclerView categoryChioceRcview;


    /**
     * Taken from the category argument; its order defines both the button positions and
     * selectedIndex.
     */
    ArrayList<CategoryChild> childCategories;
    String channelId;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Bundle bundle = getArguments();
        // Keys match those set by the category activity; a missing "SourceData" makes category
        // null and the next lines throw.
        Category category = (Category) bundle.get("SourceData");
        channelId = (String) bundle.get("channelId");
        childCategories = category.getChildCategoryList();

        setupCategoryList();
        // The article list is set up second because it creates the presenter; the button clicks
        // only use the presenter later, after both steps have run.
        setupArticleList();

    }

    /**
     * Shared by the click handler and bindCategoryButton; starts at 0 to match the first child
     * that is loaded by default.
     */
    int selectedIndex = 0;

    private void setupCategoryList() {


        final QuickSimpleAdapter adapter = new QuickSimpleAdapter(childCategories);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        categoryChioceRcview.setLayoutManager(linearLayoutManager);

        categoryChioceRcview.setAdapter(adapter);

        categoryChioceRcview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                super.onItemClick(quickAdapter, view, position);
                selectedIndex = position;
                // Rebinds every row, so the old selection loses its highlight and the new one
                // gains it.
                adapter.notifyDataSetChanged();
                CategoryChild category = childCategories.get(position);
                loadArticles(presenter, category, channelId);

            }
        });


    }

    private void setupArticleList() {
        presenter = new ArticleListFragment(this);
        presenter.bindViews(swipeRefreshLayout, recyclerView);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The article adapter's items are Article objects; the abstract text is passed as
                // the last argument.
                Article encyclopediaArticle = (Article) adapter.getItem(position);
                WebViewActivity.start(getActivity(), encyclopediaArticle.getLinkUrl(), encyclopediaArticle.getTitle(), encyclopediaArticle.getImgUrl(),
                        encyclopediaArticle.getZhaiyao());

            }
        });

        // With no child categories, no request is made and the list stays empty.
        if (childCategories.size() > 0) {
            CategoryChild category = childCategories.get(0);
            loadArticles(presenter, category, channelId);
        }
    }

    /**
     * Static so it only uses its arguments; the site id "3" and cmsType "0" are fixed for every
     * request, and the presenter receives the new model.
     */
    private static void loadArticles(ArticleListFragment presenter, CategoryChild category, String channelId) {
        GetArticleListModel m = new GetArticleListModel();
        m.setCategoryId(category.getId());
        m.setSiteId("3");
        m.setChannelId(channelId);
        m.setCmsType("0");
        presenter.setArticleListModel(m);
    }


    @Override
    public String getNoDatainfo() {
        // Text shown when the article list has no items.
        return "暂无相关百科";
    }

    /**
     * Binds each child category as a button row; it is an inner class so it can read selectedIndex
     * and the fragment's context.
     */
    public class QuickSimpleAdapter extends BaseQuickAdapter {


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            CategoryChild category = (CategoryChild) item;
            bindCategoryButton(helper, category);
        }

        public QuickSimpleAdapter(ArrayList<CategoryChild> list) {
            super(R.layout.encyclopedia_category_fragment_button, list);

        }

        protected void bindCategoryButton(BaseViewHolder holder, CategoryChild category) {

            holder.setText(R.id.button_category, category.getTitle());

            // Compares the row's adapter position with the selected index, e.g. tapping row 2
            // turns row 2 white with the main color and rows 0 and 1 gray.
            if (selectedIndex == holder.getAdapterPosition()) {
                holder.setTextColor(R.id.button_category, ContextCompat.getColor(getContext(), R.color.mainColorMt));
                holder.setBackgroundColor(R.id.button_category, ContextCompat.getColor(getContext(), R.color.white));
            } else {
                holder.setTextColor(R.id.button_category, ContextCompat.getColor(getContext(), R.color.color_787878));
                holder.setBackgroundColor(R.id.button_category, ContextCompat.getColor(getContext(), R.color.color_f7f7f7));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_encyclopedia_category_layout;
    }
}
