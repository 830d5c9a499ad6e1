/*
 * Loads the encyclopedia front page and shows it as a sectioned list in which each channel is a
 * header row followed by its recommended articles. loadFirstPage, which the adapter's requestData
 * also calls, runs loadHomeData. Its callback hands the whole response to the HomeView, flattens
 * the channel list through buildSelections and passes the rows to the adapter via setSelections.
 * The inherited recyclerView and refreshLayout are shared with the adapter, and both success and
 * error re-enable the swipe refresh and stop its spinner.
 */
package com.meldezo.ui.encyclopedia;

import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.Article;
import com.calvator.fangtoo.bean.Channel;
import com.calvator.fangtoo.bean.GetFrontPageModel;
import com.calvator.fangtoo.bean.GetFrontPageResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshSectionAdapter;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseListPresenter;
import unnamed.BaseRecyclerPresenter;
import unnamed.ImageLoader;
import unnamed.ServiceLocator;

class EncyclopediaHomePresenter extends BaseRecyclerPresenter {

  /**
   * Kept as HomeView beside the reference given to super, so showHomePage can be called without a
   * cast.
   */
  HomeView view;

  public EncyclopediaHomePresenter(HomeView view) {
    super(view);
    this.view = view;

  }

  @Override
  public BaseRecyclerRefreshSectionAdapter createBaseRecyclerRefreshAdapter() {
    return createAdapter();
  }

  @Override
  public void loadFirstPage() {
    loadHomeData();
  }

  /**
   * Adds showHomePage so the view can render the whole front-page response, not only the list
   * rows.
   */
  public interface HomeView extends BaseListPresenter.BaseListView {

    void showHomePage(GetFrontPageResult response);
  }

  public EncyclopediaListAdapter createAdapter() {
    return new EncyclopediaListAdapter();
  }

  public void loadHomeData() {
    GetFrontPageModel getFrontPageModel = new GetFrontPageModel();
    getFrontPageModel.CMSType = 0;
    ServiceLocator.getServiceEighteen()
        .getFrontPage(getFrontPageModel)
        .request(new BaseCallBack<GetFrontPageResult>() {
          @Override
          public void onStart() {
          }

          @Override
          public void onSuccess(GetFrontPageResult response) {
            // The full response goes to the view before the list is rebuilt; a null response or an
            // empty channel list leaves the adapter's rows as they were.
            view.hideLoading();
            view.showHomePage(response);
            if (response != null && response.getChannelList() != null && response.getChannelList().size() > 0) {
              setSelections(buildSelections(response.getChannelList()));
            }
            finishRefresh();
          }

          @Override
          public void onError(String error) {
            // If rows are already shown, the error is reported as a failed load-more and the old
            // rows stay; if there are none, the view shows the error text instead.
            if (getAdapter().getItemCount() > 0) {
              getAdapter().loadMoreFail();
              view.hideLoading();
            } else {
              view.showError(error);
            }
            finishRefresh();
          }

          // Called from both outcomes, so the pull gesture is re-enabled and the spinner stops
          // even after a failed request; does nothing while refreshLayout is unset.
          public void finishRefresh() {
            if (refreshLayout != null) {
              refreshLayout.setEnabled(true);
              refreshLayout.setRefreshing(false);
            }
          }
        });
  }

  /**
   * Replaces the adapter's data with the given rows, passing their count as the size argument
   * along with the header view.
   */
  public void setSelections(ArrayList<EncyclopediaSelection> selections) {

    getAdapter().setPageData(selections,
                             selections.size(),
                             true,
                             getHeaderView());
  }

  /**
   * Null channels give an empty list. Example: channel A with articles a1 and a2, then channel B
   * with none, gives [header A, a1, a2, header B]; headers carry the channel's title and id, and
   * article rows take their id from the article's own getChannelId.
   */
  public static ArrayList<EncyclopediaSelection> buildSelections(ArrayList<Channel> channels) {
    ArrayList<EncyclopediaSelection> selections = new ArrayList<>();
    if (channels == null) {
      channels = new ArrayList<>();
    }
    for (Channel channel : channels) {

      selections.add(new EncyclopediaSelection(true, channel.getTitle(), channel.getId()));

      ArrayList<Article> items = channel.getRecommendArticleList();
      if ((items != null && items.size() > 0)) {
        for (Article item : items) {
          EncyclopediaSelection selection = new EncyclopediaSelection(item);
          selection.channeId = item.getChannelId();
          selections.add(selection);
        }
      }
    }
    return selections;
  }

  public class EncyclopediaListAdapter
      extends BaseRecyclerRefreshSectionAdapter<EncyclopediaSelection, BaseViewHolder> {

    /**
     * The first layout is used for article rows and the second for header rows; the list starts
     * empty until setSelections fills it.
     */
    public EncyclopediaListAdapter() {
      super(R.layout.encyclopedia_content_item, R.layout.encyclopedia_category_item, new ArrayList<>());
    }

    @Override
    public RecyclerView getRecyclerView() {
      return recyclerView;
    }

    /**
     * The refresh flag is ignored, so both refresh and load-more fetch the whole front page again.
     */
    @Override
    public void requestData(boolean refresh) {
      loadFirstPage();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
      return refreshLayout;
    }

    @Override
    public void convertItemView(View view, BaseViewHolder helper, EncyclopediaSelection item) {

      // Starts the image load, then clears the view when the URL is empty so a recycled row does
      // not keep an earlier article's picture.
      SimpleDraweeView iv = helper.getView(R.id.encyclopedia_item_img);
      ImageLoader.display(iv, item.t.getImgUrl());
      if (TextUtils.isEmpty(item.t.getImgUrl())) {
        iv.setImageURI((Uri) null);
      }
      helper.setText(R.id.encyclopedia_listitem_title, item.t.getTitle());
      helper.setText(R.id.encyclopedia_listitem_content, item.t.getZhaiyao());
      helper.setText(R.id.encyclopedia_publish_date, AppUtils.normalizeSlashDate(item.t.getAddTime()));
    }

    @Override
    public void convertHeadView(BaseViewHolder helper, EncyclopediaSelection item) {
      helper.setText(R.id.encyclopedia_category_title, item.header);
    }
  }

  /**
   * A row is either a header built from a title and channel id, or an article row wrapping an
   * Article in t; buildSelections sets channeId on article rows afterwards.
   */
  public static class EncyclopediaSelection extends SectionEntity<Article> {

    String channeId;

    public EncyclopediaSelection(boolean isHeader, String header, String channeId) {
      super(isHeader, header);
      this.channeId = channeId;
    }

    public EncyclopediaSelection(Article t) {
      super(t);
    }
  }
}
