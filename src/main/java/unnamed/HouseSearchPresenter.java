package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BuildingMixQueryResultBean;
import com.calvator.fangtoo.bean.BuildingQueryBean;
import com.calvator.fangtoo.bean.MixBuilding;
import com.calvator.fangtoo.bean.NewHouseSearchTipsRequest;
import com.calvator.fangtoo.bean.NewHouseSearchTipsResponse;
import com.calvator.fangtoo.bean.NewHouseTips;
import com.meldezo.dao.dao.SearchHistory;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HouseSearchPresenter extends BaseListPresenter {
    private int houseType;
    @Nullable
    private IPresenterEvent iPresenterEvent;
    @Nullable
    private BuildingQueryBean queryBean;
    @Nullable
    private NewHouseSearchTipsRequest tipsRequest;

    final class PullToRefreshAdapter extends BaseRecyclerRefreshAdapter<MixBuilding, BaseViewHolder> {
        @Override
        public void convertItemView(@Nullable View view, @Nullable BaseViewHolder baseViewHolder, @Nullable MixBuilding mixBuilding) {
            String highlightedName = null;
            StringBuilder stringBuilder = new StringBuilder();
            String buildingName;
            Boolean containsKeyword;
            if (mixBuilding != null && (buildingName = mixBuilding.getBuildingName()) != null) {
                BuildingQueryBean queryBean = HouseSearchPresenter.this.getQueryBean();
                String keyword = queryBean != null ? queryBean.getKeyword() : null;
                if (keyword == null) {
                    containsKeyword = false;
                } else {
                    containsKeyword = StringsKt.contains(buildingName, keyword, false);
                }
            } else {
                containsKeyword = null;
            }
            if (containsKeyword == null) {
                containsKeyword = false;
            }
            if (containsKeyword) {
                if (mixBuilding != null) {
                    String name = mixBuilding.getBuildingName();
                    if (name != null) {
                        BuildingQueryBean queryBean = HouseSearchPresenter.this.getQueryBean();
                        String keyword = queryBean != null ? queryBean.getKeyword() : null;
                        if (keyword == null) {
                            Intrinsics.throwNpe();
                        }
                        // Highlight the search keyword in red
                        BuildingQueryBean highlightBean = HouseSearchPresenter.this.getQueryBean();
                        highlightedName = StringsKt.replace(name, keyword, "<font color='#FA3B3B'>" + (highlightBean != null ? highlightBean.getKeyword() : null) + "</font>", false);
                    }
                }
                stringBuilder.append(highlightedName);
            } else {
                stringBuilder.append(mixBuilding != null ? mixBuilding.getBuildingName() : highlightedName);
            }
            SearchHistory.SearchTipsType type = SearchHistory.SearchTipsType.getType(mixBuilding.getBuildType());
            if (type != null) {
                switch (type) {
                    case AREA:
                        stringBuilder.append("(\u533a\u57df)");
                        break;
                    case BLOCK:
                        stringBuilder.append("(\u677f\u5757)");
                        break;
                    case BUILDHOUSE:
                        stringBuilder.append("(\u5c0f\u533a)");
                        break;
                    case SUBWAY_STATION:
                        stringBuilder.append("(\u5730\u94c1\u7ad9)");
                        break;
                    case SUBWAY_LINE:
                        stringBuilder.append("(\u5730\u94c1\u7ebf)");
                        break;
                    default:
                        break;
                }
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.textview, Html.fromHtml(stringBuilder.toString()));
            }
        }

        @Override
        @NotNull
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            SwipeRefreshLayout swipeRefreshLayout = HouseSearchPresenter.this.swipeRefreshLayout;
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
            return swipeRefreshLayout;
        }

        @Override
        @NotNull
        public RecyclerView getRecyclerView() {
            RecyclerView recyclerView = HouseSearchPresenter.this.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mRecyclerView");
            return recyclerView;
        }

        @Override
        public void requestData(boolean isRefresh) {
            HouseSearchPresenter.this.reqDataList(isRefresh);
        }

        public PullToRefreshAdapter() {
            super(R.layout.mylist_item, new ArrayList());
        }
    }

    final class NewHousePullToRefreshAdapter extends BaseRecyclerRefreshAdapter<NewHouseTips, BaseViewHolder> {
        @Override
        public void convertItemView(@Nullable View view, @Nullable BaseViewHolder baseViewHolder, @Nullable NewHouseTips newHouseTips) {
            String highlightedName = null;
            StringBuilder stringBuilder = new StringBuilder();
            String name;
            Boolean containsKeyword;
            if (newHouseTips != null && (name = newHouseTips.getName()) != null) {
                NewHouseSearchTipsRequest tipsRequest = HouseSearchPresenter.this.getTipsRequest();
                String keyWord = tipsRequest != null ? tipsRequest.getKeyWord() : null;
                if (keyWord == null) {
                    Intrinsics.throwNpe();
                }
                containsKeyword = StringsKt.contains(name, keyWord, false);
            } else {
                containsKeyword = null;
            }
            if (containsKeyword == null) {
                Intrinsics.throwNpe();
            }
            if (containsKeyword) {
                if (newHouseTips != null) {
                    String tipsName = newHouseTips.getName();
                    if (tipsName != null) {
                        NewHouseSearchTipsRequest tipsRequest = HouseSearchPresenter.this.getTipsRequest();
                        String keyWord = tipsRequest != null ? tipsRequest.getKeyWord() : null;
                        if (keyWord == null) {
                            Intrinsics.throwNpe();
                        }
                        // Highlight the search keyword in red
                        NewHouseSearchTipsRequest highlightRequest = HouseSearchPresenter.this.getTipsRequest();
                        highlightedName = StringsKt.replace(tipsName, keyWord, "<font color='#FA3B3B'>" + (highlightRequest != null ? highlightRequest.getKeyWord() : null) + "</font>", false);
                    }
                }
                stringBuilder.append(highlightedName);
            } else {
                stringBuilder.append(newHouseTips != null ? newHouseTips.getName() : highlightedName);
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.textview, Html.fromHtml(stringBuilder.toString()));
            }
        }

        @Override
        @NotNull
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            SwipeRefreshLayout swipeRefreshLayout = HouseSearchPresenter.this.swipeRefreshLayout;
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
            return swipeRefreshLayout;
        }

        @Override
        @NotNull
        public RecyclerView getRecyclerView() {
            RecyclerView recyclerView = HouseSearchPresenter.this.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mRecyclerView");
            return recyclerView;
        }

        @Override
        public void requestData(boolean isRefresh) {
            HouseSearchPresenter.this.reqNewHouseDataList(isRefresh);
        }

        public NewHousePullToRefreshAdapter() {
            super(R.layout.mylist_item, new ArrayList());
        }
    }

    public interface IPresenterEvent extends BaseListView {
        void setHistoryView(boolean isShow);
    }

    @Override
    @Nullable
    public BaseRecyclerRefreshAdapter<?, ?> createAdapter() {
        return this.houseType == 2 ? new NewHousePullToRefreshAdapter() : new PullToRefreshAdapter();
    }

    @Nullable
    public final IPresenterEvent getIPresenterEvent() {
        return this.iPresenterEvent;
    }

    public final void setIPresenterEvent(@Nullable IPresenterEvent iPresenterEvent) {
        this.iPresenterEvent = iPresenterEvent;
    }

    public HouseSearchPresenter(@Nullable IPresenterEvent iPresenterEvent, int houseType) {
        super(iPresenterEvent);
        this.iPresenterEvent = iPresenterEvent;
        this.houseType = houseType;
    }

    @Nullable
    public final BuildingQueryBean getQueryBean() {
        return this.queryBean;
    }

    public final void setQueryBean(@Nullable BuildingQueryBean buildingQueryBean) {
        this.queryBean = buildingQueryBean;
    }

    @Nullable
    public final NewHouseSearchTipsRequest getTipsRequest() {
        return this.tipsRequest;
    }

    public final void setTipsRequest(@Nullable NewHouseSearchTipsRequest newHouseSearchTipsRequest) {
        this.tipsRequest = newHouseSearchTipsRequest;
    }

    public static void reloadWithQueryBean$default(HouseSearchPresenter houseSearchPresenter, BuildingQueryBean buildingQueryBean, boolean reload, int mask, Object unused) {
        if ((mask & 1) != 0) {
            buildingQueryBean = houseSearchPresenter.queryBean;
            if (buildingQueryBean == null) {
                Intrinsics.throwNpe();
            }
        }
        if ((mask & 2) != 0) {
            reload = true;
        }
        houseSearchPresenter.reloadWithQueryBean(buildingQueryBean, reload);
    }

    public final void reloadWithQueryBean(@NotNull BuildingQueryBean buildingQueryBean, boolean reload) {
        Intrinsics.checkParameterIsNotNull(buildingQueryBean, "queryBean");
        this.queryBean = buildingQueryBean;
        reqDataList(reload);
    }

    public static void reloadWithTipsRequest$default(HouseSearchPresenter houseSearchPresenter, NewHouseSearchTipsRequest newHouseSearchTipsRequest, boolean reload, int mask, Object unused) {
        if ((mask & 1) != 0) {
            newHouseSearchTipsRequest = houseSearchPresenter.tipsRequest;
            if (newHouseSearchTipsRequest == null) {
                Intrinsics.throwNpe();
            }
        }
        if ((mask & 2) != 0) {
            reload = true;
        }
        houseSearchPresenter.reloadWithTipsRequest(newHouseSearchTipsRequest, reload);
    }

    public final void reloadWithTipsRequest(@NotNull NewHouseSearchTipsRequest newHouseSearchTipsRequest, boolean reload) {
        Intrinsics.checkParameterIsNotNull(newHouseSearchTipsRequest, "tipsRequest");
        this.tipsRequest = newHouseSearchTipsRequest;
        reqNewHouseDataList(reload);
    }

    private final void reqDataList(final boolean reload) {
        BuildingQueryBean buildingQueryBean = this.queryBean;
        if (buildingQueryBean != null) {
            BuildingQueryBean buildingQueryBean2 = this.queryBean;
            if (buildingQueryBean2 != null) {
                buildingQueryBean2.setPi(reload ? Long.valueOf(1) : this.queryBean.getPi());
            }
            ServiceLocator.getServiceSix().queryMixBuildings(buildingQueryBean).subscribe(new BaseSwipeRefreshApiCallBack() {
                @Override
                public void dispatchResponse(BaseResponse response) {
                    onResponse((BuildingMixQueryResultBean) response);
                }

                @Override
                @NotNull
                public SwipeRefreshLayout getSwipeRefreshLayout() {
                    SwipeRefreshLayout swipeRefreshLayout = HouseSearchPresenter.this.swipeRefreshLayout;
                    Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
                    return swipeRefreshLayout;
                }

                @Override
                @NotNull
                public BaseRecyclerRefreshAdapter<?, ?> getAdapter() {
                    BaseRecyclerRefreshAdapter adapter = HouseSearchPresenter.this.getAdapter();
                    Intrinsics.checkExpressionValueIsNotNull(adapter, "baseRecyclerRefreshAdapter");
                    return adapter;
                }

                @Override
                public void resetLoadMore() {
                    HouseSearchPresenter.this.getRefreshView().hideLoading();
                }

                @Override
                public void onDataError(@Nullable String message) {
                    HouseSearchPresenter.this.getRefreshView().showError(message);
                }

                public void onResponse(@Nullable BuildingMixQueryResultBean bean) {
                    if (bean != null) {
                        setListData((List) bean.getMixBuildings(), reload, HouseSearchPresenter.this.createEmptyView(""), bean.getTotalCount());
                        if (bean.getMixBuildings() != null && bean.getMixBuildings().size() != 0) {
                            IPresenterEvent presenterEvent = HouseSearchPresenter.this.getIPresenterEvent();
                            if (presenterEvent != null) {
                                presenterEvent.setHistoryView(false);
                            }
                        } else {
                            IPresenterEvent presenterEvent = HouseSearchPresenter.this.getIPresenterEvent();
                            if (presenterEvent != null) {
                                presenterEvent.setHistoryView(true);
                            }
                        }
                        // Advance to the next page
                        BuildingQueryBean queryBean = HouseSearchPresenter.this.getQueryBean();
                        if (queryBean != null) {
                            BuildingQueryBean currentBean = HouseSearchPresenter.this.getQueryBean();
                            Long pi = currentBean != null ? currentBean.getPi() : null;
                            if (pi == null) {
                                Intrinsics.throwNpe();
                            }
                            queryBean.setPi(1L + pi);
                        }
                    }
                }
            });
        }
    }

    private final void reqNewHouseDataList(final boolean reload) {
        if (this.tipsRequest != null) {
            NewHouseSearchTipsRequest newHouseSearchTipsRequest = this.tipsRequest;
            Long pi = null;
            if (newHouseSearchTipsRequest != null) {
                if (reload) {
                    pi = Long.valueOf(1);
                } else {
                    NewHouseSearchTipsRequest newHouseSearchTipsRequest2 = this.tipsRequest;
                    if (newHouseSearchTipsRequest2 != null) {
                        pi = Long.valueOf(newHouseSearchTipsRequest2.pi);
                    }
                }
                newHouseSearchTipsRequest.pi = pi;
            }
            ServiceLocator.getServiceFive().getNewHouseTips(this.tipsRequest).subscribe(new BaseSwipeRefreshApiCallBack() {
                @Override
                public void dispatchResponse(BaseResponse response) {
                    onResponse((NewHouseSearchTipsResponse) response);
                }

                @Override
                @NotNull
                public SwipeRefreshLayout getSwipeRefreshLayout() {
                    SwipeRefreshLayout swipeRefreshLayout = HouseSearchPresenter.this.swipeRefreshLayout;
                    Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
                    return swipeRefreshLayout;
                }

                @Override
                @NotNull
                public BaseRecyclerRefreshAdapter<?, ?> getAdapter() {
                    BaseRecyclerRefreshAdapter adapter = HouseSearchPresenter.this.getAdapter();
                    Intrinsics.checkExpressionValueIsNotNull(adapter, "baseRecyclerRefreshAdapter");
                    return adapter;
                }

                @Override
                public void resetLoadMore() {
                    HouseSearchPresenter.this.getRefreshView().hideLoading();
                }

                @Override
                public void onDataError(@Nullable String message) {
                    HouseSearchPresenter.this.getRefreshView().showError(message);
                }

                public void onResponse(@Nullable NewHouseSearchTipsResponse response) {
                    if (response != null) {
                        setListData(response.getList(), reload, HouseSearchPresenter.this.createEmptyView(""), response.totalCount);
                        if (response.getList() != null && response.getList().size() != 0) {
                            IPresenterEvent presenterEvent = HouseSearchPresenter.this.getIPresenterEvent();
                            if (presenterEvent != null) {
                                presenterEvent.setHistoryView(false);
                            }
                        } else {
                            IPresenterEvent presenterEvent = HouseSearchPresenter.this.getIPresenterEvent();
                            if (presenterEvent != null) {
                                presenterEvent.setHistoryView(true);
                            }
                        }
                        NewHouseSearchTipsRequest tipsRequest = HouseSearchPresenter.this.getTipsRequest();
                        if (tipsRequest != null) {
                            Long pi = tipsRequest.pi;
                            if (pi == null) {
                                Intrinsics.throwNpe();
                            }
                            tipsRequest.pi = 1L + pi;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void refresh() {
        if (this.houseType == 2) {
            reqNewHouseDataList(true);
        } else {
            reqDataList(true);
        }
    }
}
