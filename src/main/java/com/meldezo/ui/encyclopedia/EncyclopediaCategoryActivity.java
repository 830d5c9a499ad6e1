/*
 * Shows one tab per top-level category of a channel, each backed by an
 * EncyclopediaCategoryFragment. initViews reads siteId, channelId and the header title from the
 * launching intent and starts the category request. On success, showCategories builds one fragment
 * per category, passes it the category and channelId as arguments, and wires the ViewPager to the
 * TabLayout. Tab titles come from the stored category list, so it must stay in step with the
 * fragment list.
 */
package com.meldezo.ui.encyclopedia;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.calvator.fangtoo.bean.Category;
import com.calvator.fangtoo.bean.GetCategoryListModel;
import com.calvator.fangtoo.bean.GetCategoryListResult;
import com.calvator.fangtoo.bean.GetChannelListModel;
import com.calvator.fangtoo.bean.GetChannelListResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;

import java.util.ArrayList;

import unnamed.ServiceLocator;
import unnamed.SystemUtils;

public class EncyclopediaCategoryActivity extends BaseBindActivity {


    @BindView(R.id.materialup_tabs)
    TabLayout tabLayout;
    @BindView(R.id.vPager)
    ViewPager mVPager;

    ArrayList<Category> categories;

    @BindView(R.id.toptitleview)
    CustomeTopTitleView topTitleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_encyclopedia_category_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The returned height is not used here.
        SystemUtils.getTitleBarHeight(topTitleView);
        // These extras are put by the home screen when a channel header is tapped; missing extras
        // leave the fields null, and the request is sent with them anyway.
        siteId = getIntent().getStringExtra("siteId");
        channelId = getIntent().getStringExtra("channelId");
        String headerTitle = getIntent().getStringExtra("headerTitle");

        topTitleView.setTitleText(headerTitle);

        loadCategories(siteId, channelId);

    }

    /**
     * Set in initViews before loadCategories runs; channelId is read again later in showCategories
     * for every fragment.
     */
    private String siteId;
    private String channelId;

    /**
     * Sends the site and channel in the request; only a result with a non-null category tree
     * builds the tabs.
     */
    public void loadCategories(String siteId, String channelId) {


        GetCategoryListModel getCategoryListModel = new GetCategoryListModel();
        getCategoryListModel.setSiteId(siteId);
        getCategoryListModel.setChannelId(channelId);

        ServiceLocator.getServiceEighteen().getCategoryList(getCategoryListModel).enqueue(new BaseCallBack<GetCategoryListResult>() {
            @Override
            public void onStart() {
                // The content is shown as soon as the request starts, and loading is hidden on
                // both success and error.
                showContent();
            }

            @Override
            public void onSuccess(GetCategoryListResult data) {
                hideLoading();
                if (data != null && data.getCategoryTree() != null) {
                    showCategories(data.getCategoryTree());
                }

            }

            @Override
            public void onError(String error) {
                hideLoading();
            }

        });
    }

    /**
     * Keeps the categories in a field so getPageTitle can read a title by the same index that
     * getItem uses for the fragment.
     */
    private void showCategories(ArrayList<Category> categories) {
        this.categories = categories;
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (Category category : categories) {
            category.getTitle();
            category.getId();

            EncyclopediaCategoryFragment fragment = new EncyclopediaCategoryFragment();
            Bundle bundle = new Bundle();
            // The fragment reads these exact keys ("SourceData", "channelId") in its initViews, so
            // renaming one side breaks the other.
            bundle.putSerializable("SourceData", category);
            bundle.putString("channelId",channelId)
            ;
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }


        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), fragments);

        mVPager.setAdapter(adapter);
        mVPager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one alive, so switching nearby tabs
        // does not rebuild their lists.
        mVPager.setOffscreenPageLimit(3);
        // The tab labels come from the adapter's getPageTitle, so the adapter must be set before
        // this call.
        tabLayout.setupWithViewPager(mVPager);
    }//showCategories


    class CategoryPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        CategoryPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }//getItem

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Falls back to an empty title when no categories are stored; otherwise position
            // indexes the categories list directly.
            return (categories != null && categories.size() != 0) ? categories.get(position).getTitle() : "";

        }//getPageTitle

    }

    /**
     * Builds a channel-list request with CMSType 1 and sends it through the same service as
     * loadCategories; its callbacks leave the screen as it is.
     */
    private void loadChannels() {
        GetChannelListModel getChannelListModel = new GetChannelListModel();
        getChannelListModel.CMSType = 1;

        ServiceLocator.getServiceEighteen().getChannelList(getChannelListModel).enqueue(new BaseCallBack<GetChannelListResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GetChannelListResult data) {
                if (data != null && data.ChannelList != null) {

                }

            }

            @Override
            public void onError(String error) {
            }

        });
    }

}
