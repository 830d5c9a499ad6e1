/*
 * A drop-down panel of two lists, regions then boards, that slides down over a dimmed background
 * and reports the choice to a `RegionSelectListener`. `showRegions` stores the caller's selection
 * and builds the region list, either from `ApiService` or after a `DataPreloader` load reports
 * message 11 to the handler from `initHandler`. `ViewDragHelper` moves the panel between its open
 * top of 0 and its closed top of minus its height. `computeDimColor` fades the background alpha
 * with the panel's offset. `togglePanel` opens or closes the panel; when no board is chosen, it
 * also resets the selection to "不限" and checks the first region row.
 */
package com.calvator.fangtoo.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvator.fangtoo.bean.Board;
import com.calvator.fangtoo.bean.Region;
import com.meldezo.MyApplication;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import unnamed.SimpleMapAdapter;
import unnamed.CheckableMapAdapter;
import unnamed.FilterListHelper;
import unnamed.DataPreloader;
import unnamed.DebugLog;
import unnamed.AppUtils2;
import unnamed.ApiService;

/**
 * 地理位置
 */
public class RegionSelectView extends FrameLayout {


    /**
     * The background color used while the panel is fully open; its alpha byte 0x99 (153) is scaled
     * down as the panel slides up.
     */
    private static final int DIM_COLOR = 0x99000000;
    SimpleMapAdapter regionAdapter;
    ApiService dataStore;
    public Handler handler;
    RegionSelectListener listener;
    Unbinder unbinder;
    View contentView;
    ViewDragHelper dragHelper;
    @BindView(R.id.rl_filter_first_list)
    ListView regionListview;
    @BindView(R.id.rl_filter_second_list)
    ListView regionBoardListview;
    ArrayList<Map<String, String>> regionItems = new ArrayList<Map<String, String>>();
    public Boolean loaded = false;
    ArrayList<Region> regions = new ArrayList<>();
    Map<String, String> queryParams = new HashMap<String, String>();
    public String regionCode;
    /**
     * A primitive long; -1 stands for "no board", both here and in the listener callbacks.
     */
    public long boardCode;
    public String regionName;
    public String boardName;

    /**
     * These hold the tapped row positions; `togglePanel` uses `firstSelected` to uncheck a region
     * row, and `secondSelected` of -1 means no board row was tapped.
     */
    int firstSelected = 0;
    int secondSelected = -1;

    ViewGroup panel;
    /**
     * This and `panelOpen` are set together; `onLayout` reads only `panelOpen` to decide where to
     * place the panel.
     */
    int panelState = 0; //0:closed, 1: open
    boolean panelOpen = false;

    private int dimColor = DIM_COLOR;

    public void setRegionSelectViewEvent(RegionSelectListener lister) {
        this.listener = lister;
    }

    @OnClick(R.id.rl_filter_bg)
    public void clickBgView() {
        // The panel is closed only when it is fully open (top 0). Unlike `togglePanel`, this does
        // not reset the selection.
        if (panel.getTop() == 0) {
            dragHelper.smoothSlideViewTo(panel, 0, -panel.getMeasuredHeight());
            panelState = 0;
            panelOpen = false;
            invalidate();
        }
    }

    /**
     * `onPanelSlide` reports each panel move. `onRegionSelected` reports a choice, with -1 as the
     * board code for "no board".
     */
    public interface RegionSelectListener {
        public void onPanelSlide(View panel, int top);

        public void onRegionSelected(String regionCode, String regionName, String boardName, long boardCode);
    }

    public RegionSelectView(@NonNull Context context) {
        super(context);
        init();
    }

    public RegionSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegionSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        contentView = View.inflate(getContext(), R.layout.region_select_view, this);
        unbinder  = ButterKnife.bind(this);
        dataStore = new ApiService();
        // The drag helper moves only the panel, and each position change repaints the dim
        // background and reports the new top.
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == panel;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                // The background is recomputed from the panel's top on each move, so the dimming
                // follows the slide animation frame by frame.
                setBackgroundColor(computeDimColor(top, getHeight()));
                if (listener != null) listener.onPanelSlide(changedView, top);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    //显示地址列表
    public void showRegions(String regionCode, String regionName, long boardCode) {

        //判断之前是否有已经选择好的地区，默认回显成功
        saveSelection(regionCode, regionName, boardCode);

        // `loaded` is set even when a load was only requested, so a later call neither rebuilds
        // nor requests again; message 11 builds the list.
        if (!loaded) {
            if (dataStore.getRegions() != null && dataStore.getRegions().size() > 0) {
                regions = dataStore.getRegions();
                // The region list always gets a "不限" header here, which is row 0; the first list's
                // click handler and `togglePanel` rely on it.
                regionItems = FilterListHelper.buildFilterItems(regions, "不限", 1, queryParams);
                regionAdapter = FilterListHelper.createMultiChoiceAdapter(regionItems, getContext());
                setupListViews();
            } else {
                // This registers `this.handler`, which is null until `initHandler` runs, so
                // `initHandler` must be called before `showRegions` for the load result to reach
                // this view.
                MyApplication.getInstance().setMainHandler(this.handler);
                DataPreloader.loadRegions("", MyApplication.getInstance());
            }
        }
        loaded = true;

    }

    private void saveSelection(String regionCode, String regionName, long boardCode) {
        this.regionCode = regionCode;
        this.boardCode = boardCode;
        this.regionName = regionName;
        // `queryParams` is passed to `buildFilterItems` for both lists, so it is updated before
        // any list is built.
        queryParams.put("regionCode", regionCode);
        // "No board" (-1) is stored as an empty string and any other code as its decimal text; for
        // example, 12 becomes "12".
        queryParams.put("boardCode", boardCode == -1 ? "" : String.valueOf(boardCode));
    }

    private void setupListViews() {
        regionListview.setAdapter(regionAdapter);
        regionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);

                if (item != null) {

                    // This position is remembered so that `togglePanel` can uncheck this row if
                    // the panel closes without a board choice.
                    firstSelected = position;

                    //将背景颜色设置成选中的状态
                    FilterListHelper.resetBackgroundSelection(parent, item, view, MyApplication.getInstance());

                    item.put("checked", "true");
                    regionName = item.get("name");
                    if (item.get("code") != null) {
                        regionCode = item.get("code").toString();
                        loadBoards(regionName, regionCode);
                    } else {
                        regionCode = null;
                        loadBoards(regionName, null);
                    }

                    //如果是0，收起屏幕，更新上面的标签，刷新数据列表
                    if (position == 0) {

                        // Row 0 is the "不限" header: the board choice is cleared, the listener gets
                        // the label "区域" with board code -1, and the panel closes. This click
                        // handler expects a listener set by `setRegionSelectViewEvent`.
                        boardName = "";
                        boardCode = -1L;
                        secondSelected = -1;

                        regionBoardListview.setVisibility(View.GONE);
                        // Since `boardCode` and `secondSelected` are both -1 at this point, the
                        // `togglePanel` that follows also resets the saved selection and checks
                        // row 0.
                        listener.onRegionSelected(regionCode, "区域", "", -1L);

                        togglePanel();

                    } else {
                        regionBoardListview.setVisibility(VISIBLE);

                    }


                }
            }
        });

        // When a board was preselected, its region's boards are shown at once; otherwise the board
        // list stays hidden until a region row is tapped.
        if (boardCode != -1L) {
            loadBoards(regionName, regionCode);
            regionBoardListview.setVisibility(VISIBLE);

        } else {
            regionBoardListview.setVisibility(View.GONE);
        }

        regionBoardListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Setting this to a value other than -1 makes `togglePanel` keep the selection and
                // only refresh the board list.
                secondSelected = position;

                @SuppressWarnings("unchecked")
                Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);
                if (item != null) {

                    //将背景颜色设置成选中的状态
                    FilterListHelper.updateTextColorSelection(parent, item, view, MyApplication.getInstance());

                    if (item.get("code") != null) {
                        // A row without a code reports -1, the same value used for "no board".
                        boardCode = AppUtils2.parseLongSafe(item.get("code"));
                    } else {
                        boardCode = -1L;
                    }

                    item.put("checked", "true");

                    boardName = item.get("name");

                    DebugLog.info("RegionActivity", "------------" + boardName);
                    DebugLog.info("RegionActivity", "------------" + regionCode);
                    DebugLog.info("RegionActivity", "------------" + boardCode);
                    DebugLog.info("RegionActivity", "------------" + regionName);

                    //更新选中的地址
                    saveSelection(regionCode, regionName, boardCode);

                    //通知主界面更新选中的城区状态
                    listener.onRegionSelected(regionCode, regionName, boardName, boardCode);

                    // Closes the panel after the listener has been told about the choice.
                    togglePanel();

                }
            }
        });

    }

    private void loadBoards(String regionName, String regionCode) {
        ArrayList<Board> boards = new ArrayList<Board>();
        if (regionCode != null) {
            if (dataStore.getBoards(regionCode) != null && dataStore.getBoards(regionCode).size() > 0) {
                boards = dataStore.getBoards(regionCode);
            }
        }
        CheckableMapAdapter cAdpater;
        // Boards come from `ApiService` only when the region code is not null and it holds a
        // non-empty list for that region; otherwise only the "不限" header is requested.
        ArrayList<Map<String, String>> secondItems = FilterListHelper.buildFilterItems(boards, "不限", 2, queryParams);
        cAdpater = FilterListHelper.createSingleChoiceAdapter(secondItems, MyApplication.getInstance());
        regionBoardListview.setAdapter(cAdpater);
    }

    /**
     * Must run before `showRegions` when regions are not cached yet, because `showRegions`
     * registers whatever `handler` holds.
     */
    public void initHandler() {
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 11:
                        regions = dataStore.getRegions();
                        regionItems = FilterListHelper.buildFilterItems(regions, "不限", 1, queryParams);
                        regionAdapter = FilterListHelper.createMultiChoiceAdapter(regionItems, MyApplication.getInstance());
                        setupListViews();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the ButterKnife bindings made in `init`; the bound list views are not used
        // after this.
        unbinder.unbind();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The panel is the first child of the inflated layout. It is placed at top 0 when open and
        // at minus its measured height when closed, so a new layout keeps the open or closed
        // state.
        panel = (ViewGroup) getChildAt(0);
        //layout initial state is close
        if (panelOpen) panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
        else panel.layout(0, -panel.getMeasuredHeight(), panel.getMeasuredWidth(), 0);
    }

    /**
     * It opens the panel when its top is not 0 and closes it when the top is 0. It uses
     * `regionAdapter`, so `setupListViews` must have run first.
     */
    public void togglePanel() {
        regionAdapter.notifyDataSetChanged();
        if (panel.getTop() == 0) {
            dragHelper.smoothSlideViewTo(panel, 0, -panel.getMeasuredHeight());
            panelState = 0;
            panelOpen = false;
            invalidate();
        } else {
            panelState = 1;
            dragHelper.smoothSlideViewTo(panel, 0, 0);
            panelOpen = true;
            invalidate();
        }

        // When no board was preselected or tapped, the board list is hidden, the selection becomes
        // null, "不限" and -1, and the check mark moves from `firstSelected` to row 0. Otherwise,
        // the board list must already have an adapter set by `loadBoards`.
        if(boardCode != -1 || secondSelected != -1){
            ((CheckableMapAdapter) regionBoardListview.getAdapter()).notifyDataSetChanged();

        }else {
            regionBoardListview.setVisibility(View.GONE);
            saveSelection(null, "不限", -1L);
            regionItems.get(firstSelected).put("checked", "false");
            regionItems.get(0).put("checked", "true");
        }
    }

    @Override
    public void computeScroll() {
        // This keeps the `smoothSlideViewTo` animation running by redrawing until the drag helper
        // reports that the panel has settled.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private int computeDimColor(int top, int height) {
        // `percentage` is how far the panel has slid up. For example, top = -height/2 gives 0.5,
        // so the alpha falls from 153 to (int)(0.5 × 153) = 76 and the RGB bits stay unchanged;
        // top 0 keeps the full alpha and top = -height gives 0.
        float percentage = -(float) top / height;
        int oldA = (dimColor & 0xFF000000) >>> 24;
        int newA = (int) ((1 - percentage) * oldA) << 24;
        int newDimColor = newA | (dimColor & 0x00FFFFFF);
        return newDimColor;
    }

    /**
     * Returns true only when the panel was fully open and has now been toggled closed; otherwise
     * it does nothing.
     */
    public boolean closeIfOpen() {
        if (panel.getTop() == 0) {
            togglePanel();
            return true;
        }
        return false;
    }
    /**
     * Clears only the board choice and hides the board list. The region fields, `queryParams` and
     * the panel position are left unchanged.
     */
    public void reset(){
        boardName="";
        boardCode = -1L;
        secondSelected = -1;
        regionBoardListview.setVisibility(GONE);
    }



}
