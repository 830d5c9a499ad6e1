/*
 * Search screen for encyclopedia articles that shows saved keyword history while the box is empty
 * and live tip suggestions while typing. Each text change resets a 250 ms Handler message, so only
 * a pause in typing makes TipsSearchFragment query tips for the current keyword. Submitting a
 * keyword, directly or by tapping a history entry, records it through DbUtils and opens
 * EncyclopediaSearchResultActivity with a "keyword" extra; tapping a tip opens it in
 * WebViewActivity. showEmpty switches between the history panel and the tip list, and each call
 * reloads the history from the database.
 */
package com.meldezo.ui.encyclopedia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.meldezo.dao.dao.SearchHistory;
import com.meldezo.find.R;
import com.meldezo.model.encyclopedia.EncyclopediaSearchTipsResponse;
import com.meldezo.model.encyclopedia.EncyclopediaTipsRequest;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.base.WebViewActivity;
import com.meldezo.ui.search.adapter.SearchHistoryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.DbUtils;
import unnamed.AppUtils2;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.TipsSearchFragment;

public class EncyclopediaSearchActivity extends BaseBindActivity implements
                                                                 TipsSearchFragment.TipsView {

  /**
   * Drives the tip list; bound to swipeRefreshLayout and recyclerView in initViews and reports
   * back through the TipsView methods this class implements.
   */
  TipsSearchFragment tipsPresenter;
  @BindView(R.id.swiperefresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.rightTextBtn)
  View searchbtn;
  @BindView(R.id.rightImgBtn)
  View rightImgBtn;
  @BindView(R.id.et_search)
  EditText searchEdit;
  @BindView(R.id.delete_icon)
  View deleteIcon;
  @BindView(R.id.iv_clean)
  View cleanBtn;
  @BindView(R.id.lv_search_history_list)
  ListView searchHistoryListView;
  @BindView(R.id.search_history_content)
  View searchHistoryContent;
  @BindView(R.id.no_history_holder)
  View noHistory;
  /**
   * The adapter shows this same list, so clearing it and notifying the adapter empties the screen.
   */
  private List<SearchHistory> historyList;
  private SearchHistoryAdapter historyAdapter;
  private DbUtils historyManager = new DbUtils();
  /**
   * Trimmed box text, updated on each change and read later by the delayed handler, so a lookup
   * uses the text as it stands when the delay ends.
   */
  private String keyword;
  /**
   * The left title button only closes the screen.
   */
  @OnClick(R.id.rl_select_left)
  public void searchEdit() {
    finish();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_encyclopedia_search;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    SystemUtils.getTitleBarHeight(findViewById(R.id.top_title_contentview));
    tipsPresenter = new TipsSearchFragment(this);
    tipsPresenter.bindViews(swipeRefreshLayout, recyclerView);
    this.recyclerView.scrollToPosition(0);
    // Only a whole-row tap acts: it casts the adapter item at that position to a tip and opens it.
    recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
      @Override
      public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

      }

      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        EncyclopediaSearchTipsResponse.EncyclopediaSearchTips item =
            (EncyclopediaSearchTipsResponse.EncyclopediaSearchTips) adapter.getItem(position);
        openTip(item);
      }
    });
    // Pulling is disabled, so the tip list changes only through typing.
    swipeRefreshLayout.setEnabled(false);
    searchEdit.setHint("请输入关键词搜索相关百科");
    setupHistory();
    // Starts in the history state, which also loads the stored history and sets the panel
    // visibility.
    showEmpty(true);
    searchbtn.setVisibility(View.VISIBLE);
    rightImgBtn.setVisibility(View.GONE);
  }

  @OnClick(R.id.rightBtn)
  public void clickSearch(View v) {
    // Blank text does nothing; the untrimmed text is what gets saved and searched.
    if (searchEdit == null || TextUtils.isEmpty(searchEdit.getText().toString())) {
      return;
    }
    MobclickAgent.onEvent(getActivity(), getString(R.string.umeng_event_wiki_search_direct));
    saveAndSearch(searchEdit.getText().toString());
  }

  private void saveAndSearch(String keyword) {
    // The city id 10 must match the id used by queryHistories and clearSearchHistory in
    // setupHistory, or saved keywords would neither show nor clear.
    SearchHistory h = new SearchHistory();
    h.setCityId(10);
    h.setTipsType(SearchHistory.SearchTipsType.KEYWORD);
    h.setKeyword(keyword);
    h.setSearchTime(System.currentTimeMillis());
    historyManager.saveHistory(h);
    Intent intent = new Intent(this, EncyclopediaSearchResultActivity.class);
    intent.putExtra("keyword", keyword);
    startActivity(intent);
  }

  private void openTip(EncyclopediaSearchTipsResponse.EncyclopediaSearchTips t) {
    WebViewActivity.start(this, t.getLinkUrl(),
                          t.getTitle(), t.getImgUrl(), t.getZhaiYao());
  }

  private void searchFromHistory(SearchHistory h) {
    // Stamps the entry with the current time before saving it and searching its keyword.
    h.setSearchTime(System.currentTimeMillis());
    historyManager.saveHistory(h);
    saveAndSearch(h.getKeyword());
  }

  private void setupHistory() {
    historyList = historyManager.queryHistories(10); // the history of CityId 10, kept by saveAndSearch
    historyAdapter = new SearchHistoryAdapter(this, historyList);
    searchHistoryListView.setAdapter(historyAdapter);
    searchHistoryListView.setVisibility(View.VISIBLE);

    // Rows are SearchHistory items from historyAdapter; a tap searches that keyword again.
    searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        searchFromHistory((SearchHistory) parent.getAdapter().getItem(position));
      }
    });
    cleanBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The in-memory list and panel change only when the database delete succeeds; on failure
        // the list stays and only a toast is shown.
        if (historyManager.clearSearchHistory(10)) {
          historyList.clear();
          historyAdapter.notifyDataSetChanged();
          ToastUtils.createBottomToast(context, "清除成功");
          updateHistoryVisibility();
        } else {
          ToastUtils.createBottomToast(context, "清除失败");
        }
      }
    });
  }

  void updateHistoryVisibility() {
    // Rebuilds the list and adapter from the database first, so the size check reflects stored
    // history rather than an older copy.
    setupHistory();
    if (historyList.size() == 0) {
      searchHistoryContent.setVisibility(View.GONE);
      noHistory.setVisibility(View.VISIBLE);
    } else {
      searchHistoryContent.setVisibility(View.VISIBLE);
      noHistory.setVisibility(View.GONE);
    }
  }
  /**
   * One request object reused for every lookup; only its keywords are overwritten.
   */
  EncyclopediaTipsRequest tipsRequest = new EncyclopediaTipsRequest();
  @SuppressLint("HandlerLeak")
  private Handler    messageHandler  =new Handler(){
    @Override
    public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
    }
    @Override
    public void handleMessage(Message msg) {
      // A delayed message can arrive after the activity is destroyed, so no views are touched
      // then.
      if (isDestroyed()) {
        return;
      }
      // An empty keyword falls back to the history panel; otherwise the tip list is shown and
      // queried with the keyword.
      if (TextUtils.isEmpty(keyword)) {
        hideLoading();
        swipeRefreshLayout.setVisibility(View.GONE);
        showEmpty(true);
      } else {
        showContent();
        tipsRequest.setKeyWords(keyword);
        tipsPresenter.searchTips(tipsRequest,true);
      }
      super.handleMessage(msg);
    }
  };
  @OnTextChanged(R.id.et_search)
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    keyword = searchEdit.getText().toString().trim();
    // Uses the raw length, so a box holding only spaces shows the delete icon while keyword is
    // empty; showContent then hides loading and the later lookup returns to history.
    if (s.length() > 0) {
      deleteIcon.setVisibility(View.VISIBLE);
      showContent();
    } else {
      hideLoading();
      deleteIcon.setVisibility(View.GONE);
    }
    // debounce: only look up tips after typing pauses
    messageHandler.removeMessages(0);
    // Example: keystrokes at 0, 100 and 200 ms leave a single message, handled at 450 ms.
    messageHandler.sendEmptyMessageDelayed(0, 250);
  }

  @Override
  public void showContent() {
    // The base content state is shown only for a non-empty keyword; callers in this class set
    // keyword before calling.
    if (keyword.length() > 0) {
      super.showContent();
    } else {
      hideLoading();
    }
  }

  @OnClick(R.id.delete_icon)
  void clickDelete() {
    // Clearing the text also fires onTextChanged, which schedules a lookup that finds an empty
    // keyword and shows history again.
    searchEdit.setText("");
    hideLoading();
    swipeRefreshLayout.setVisibility(View.GONE);
    showEmpty(true);
  }

  @Override
  public void onDestroy() {
    // Drops any pending lookup before the handler reference is released, so no tip query runs for
    // a closing screen.
    messageHandler.removeMessages(0);
    messageHandler = null;
    AppUtils2.hideSoftInput(searchEdit);
    super.onDestroy();
  }

  @Override
  public void reloadData() {
    tipsPresenter.refresh();
  }

  @Override
  public String getNoDatainfo() {
    return "没有找到相关百科\n请更换搜索关键字试一试";
  }

  /**
   * true is the empty state, showing the history list and clean button and hiding the tip list;
   * false does the reverse. Either way the history panel is reloaded from the database.
   */
  @Override
  public void showEmpty(boolean visibility) {
    searchHistoryListView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    swipeRefreshLayout.setVisibility(visibility ? View.GONE: View.VISIBLE);
    cleanBtn.setVisibility(visibility ? View.VISIBLE : View.GONE);
    updateHistoryVisibility();
  }
}
