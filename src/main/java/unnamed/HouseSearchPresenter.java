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

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0007\u0018\u00002\u00020\u0001:\u0003 !\"B\u0017\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0012\u0010\u0017\u001a\f\u0012\u0002\b\u0003\u0012\u0002\b\u0003\u0018\u00010\u0018H\u0016J\u001a\u0010\u0019\u001a\u00020\u001a2\b\b\u0002\u0010\u000b\u001a\u00020\f2\b\b\u0002\u0010\u001b\u001a\u00020\u001cJ\u001a\u0010\u0019\u001a\u00020\u001a2\b\b\u0002\u0010\u0011\u001a\u00020\u00122\b\b\u0002\u0010\u001b\u001a\u00020\u001cJ\b\u0010\u001d\u001a\u00020\u001aH\u0016J\u0010\u0010\u001e\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u001cH\u0002J\u0010\u0010\u001f\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u001cH\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001c\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001c\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016\u00a8\u0006#"}, d2 = {"Lcom/meldezo/ui/search/presenter/HouseSearchPresenter;", "Lcom/meldezo/ui/base/recyclerrefresh/BaseRecylerRefreshPresenter;", "iPresenterEvent", "Lcom/meldezo/ui/search/presenter/HouseSearchPresenter$IPresenterEvent;", "houseType", "", "(Lcom/meldezo/ui/search/presenter/HouseSearchPresenter$IPresenterEvent;I)V", "getIPresenterEvent", "()Lcom/meldezo/ui/search/presenter/HouseSearchPresenter$IPresenterEvent;", "setIPresenterEvent", "(Lcom/meldezo/ui/search/presenter/HouseSearchPresenter$IPresenterEvent;)V", "queryBean", "Lcom/calvator/fangtoo/bean/BuildingQueryBean;", "getQueryBean", "()Lcom/calvator/fangtoo/bean/BuildingQueryBean;", "setQueryBean", "(Lcom/calvator/fangtoo/bean/BuildingQueryBean;)V", "tipsRequest", "Lcom/calvator/fangtoo/bean/NewHouseSearchTipsRequest;", "getTipsRequest", "()Lcom/calvator/fangtoo/bean/NewHouseSearchTipsRequest;", "setTipsRequest", "(Lcom/calvator/fangtoo/bean/NewHouseSearchTipsRequest;)V", "createBaseRecyclerRefreshAdapter", "Lcom/meldezo/ui/base/recyclerrefresh/BaseRecyclerRefreshAdapter;", "getListData", "", "isReload", "", "reloadData", "reqDataList", "reqNewHouseDataList", "IPresenterEvent", "NewHousePullToRefreshAdapter", "PullToRefreshAdapter", "app_meldezoRelease"})
public final class HouseSearchPresenter extends BaseRecylerRefreshPresenter {
    private int houseType;
    @Nullable
    private IPresenterEvent iPresenterEvent;
    @Nullable
    private BuildingQueryBean queryBean;
    @Nullable
    private NewHouseSearchTipsRequest tipsRequest;

    @Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\b\u0082\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0016J\b\u0010\u0007\u001a\u00020\bH\u0016J&\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\r\u001a\u0004\u0018\u00010\u00032\b\u0010\u000e\u001a\u0004\u0018\u00010\u0002H\u0016J\u0010\u0010\u000f\u001a\u00020\n2\u0006\u0010\u0010\u001a\u00020\u0011H\u0016\u00a8\u0006\u0012"}, d2 = {"Lcom/meldezo/ui/search/presenter/HouseSearchPresenter$PullToRefreshAdapter;", "Lcom/meldezo/ui/base/recyclerrefresh/BaseRecyclerRefreshAdapter;", "Lcom/calvator/fangtoo/bean/MixBuilding;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "(Lcom/meldezo/ui/search/presenter/HouseSearchPresenter;)V", "getRecyclerView", "Landroid/support/v7/widget/RecyclerView;", "getSwipeRefreshLayout", "Landroid/support/v4/widget/SwipeRefreshLayout;", "getView", "", "itemView", "Landroid/view/View;", "helper", "item", "sendGetDataService", "isReload", "", "app_meldezoRelease"})
    final class PullToRefreshAdapter extends BaseRecyclerRefreshAdapter<MixBuilding, BaseViewHolder> {
        @Override
        public void getView(@Nullable View view, @Nullable BaseViewHolder baseViewHolder, @Nullable MixBuilding mixBuilding) {
            String str = null;
            StringBuilder stringBuilder = new StringBuilder();
            String buildingName;
            Boolean containsKeyword;
            if (mixBuilding != null && (buildingName = mixBuilding.getBuildingName()) != null) {
                BuildingQueryBean queryBean = HouseSearchPresenter.this.getQueryBean();
                String keyword = queryBean != null ? queryBean.getKeyword() : null;
                if (keyword == null) {
                    Intrinsics.throwNpe();
                }
                containsKeyword = StringsKt.contains(buildingName, keyword, false);
            } else {
                containsKeyword = null;
            }
            if (containsKeyword == null) {
                Intrinsics.throwNpe();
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
                        str = StringsKt.replace(name, keyword, "<font color='#FA3B3B'>" + (highlightBean != null ? highlightBean.getKeyword() : null) + "</font>", false);
                    }
                }
                stringBuilder.append(str);
            } else {
                stringBuilder.append(mixBuilding != null ? mixBuilding.getBuildingName() : str);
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
                baseViewHolder.setText(R.id.textview, (CharSequence) Html.fromHtml(stringBuilder.toString()));
            }
        }

        @Override
        @NotNull
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            SwipeRefreshLayout swipeRefreshLayout = HouseSearchPresenter.this.mSwipeRefreshLayout;
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
            return swipeRefreshLayout;
        }

        @Override
        @NotNull
        public RecyclerView getRecyclerView() {
            RecyclerView recyclerView = HouseSearchPresenter.this.mRecyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mRecyclerView");
            return recyclerView;
        }

        @Override
        public void sendGetDataService(boolean z) {
            HouseSearchPresenter.this.reqDataList(z);
        }

        public PullToRefreshAdapter() {
            super(R.layout.mylist_item, new ArrayList());
        }
    }

    @Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\0\b\u0082\u0004\u0018\u00002\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00030\u0001B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0005\u001a\u00020\u0006H\u0016J\b\u0010\u0007\u001a\u00020\bH\u0016J&\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\r\u001a\u0004\u0018\u00010\u00032\b\u0010\u000e\u001a\u0004\u0018\u00010\u0002H\u0016J\u0010\u0010\u000f\u001a\u00020\n2\u0006\u0010\u0010\u001a\u00020\u0011H\u0016\u00a8\u0006\u0012"}, d2 = {"Lcom/meldezo/ui/search/presenter/HouseSearchPresenter$NewHousePullToRefreshAdapter;", "Lcom/meldezo/ui/base/recyclerrefresh/BaseRecyclerRefreshAdapter;", "Lcom/calvator/fangtoo/bean/NewHouseTips;", "Lcom/chad/library/adapter/base/BaseViewHolder;", "(Lcom/meldezo/ui/search/presenter/HouseSearchPresenter;)V", "getRecyclerView", "Landroid/support/v7/widget/RecyclerView;", "getSwipeRefreshLayout", "Landroid/support/v4/widget/SwipeRefreshLayout;", "getView", "", "itemView", "Landroid/view/View;", "helper", "item", "sendGetDataService", "isReload", "", "app_meldezoRelease"})
    final class NewHousePullToRefreshAdapter extends BaseRecyclerRefreshAdapter<NewHouseTips, BaseViewHolder> {
        @Override
        public void getView(@Nullable View view, @Nullable BaseViewHolder baseViewHolder, @Nullable NewHouseTips newHouseTips) {
            String str = null;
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
                        str = StringsKt.replace(tipsName, keyWord, "<font color='#FA3B3B'>" + (highlightRequest != null ? highlightRequest.getKeyWord() : null) + "</font>", false);
                    }
                }
                stringBuilder.append(str);
            } else {
                stringBuilder.append(newHouseTips != null ? newHouseTips.getName() : str);
            }
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.textview, (CharSequence) Html.fromHtml(stringBuilder.toString()));
            }
        }

        @Override
        @NotNull
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            SwipeRefreshLayout swipeRefreshLayout = HouseSearchPresenter.this.mSwipeRefreshLayout;
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
            return swipeRefreshLayout;
        }

        @Override
        @NotNull
        public RecyclerView getRecyclerView() {
            RecyclerView recyclerView = HouseSearchPresenter.this.mRecyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mRecyclerView");
            return recyclerView;
        }

        @Override
        public void sendGetDataService(boolean z) {
            HouseSearchPresenter.this.reqDataList(z);
        }

        public NewHousePullToRefreshAdapter() {
            super(R.layout.mylist_item, new ArrayList());
        }
    }

    @Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006"}, d2 = {"Lcom/meldezo/ui/search/presenter/HouseSearchPresenter$IPresenterEvent;", "Lcom/meldezo/ui/base/recyclerrefresh/BaseRecylerRefreshPresenter$IBasePresenterEvent;", "setHistoryView", "", "isShow", "", "app_meldezoRelease"})
    public interface IPresenterEvent extends IBasePresenterEvent {
        void setHistoryView(boolean z);
    }

    @Override
    @Nullable
    public BaseRecyclerRefreshAdapter<?, ?> createBaseRecyclerRefreshAdapter() {
        return this.houseType == 2 ? new NewHousePullToRefreshAdapter() : new PullToRefreshAdapter();
    }

    @Nullable
    public final IPresenterEvent getIPresenterEvent() {
        return this.iPresenterEvent;
    }

    public final void setIPresenterEvent(@Nullable IPresenterEvent iPresenterEvent) {
        this.iPresenterEvent = iPresenterEvent;
    }

    public HouseSearchPresenter(@Nullable IPresenterEvent iPresenterEvent, int i) {
        super((IBasePresenterEvent) iPresenterEvent);
        this.iPresenterEvent = iPresenterEvent;
        this.houseType = i;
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

    public static void reloadWithQueryBean$default(HouseSearchPresenter houseSearchPresenter, BuildingQueryBean buildingQueryBean, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            buildingQueryBean = houseSearchPresenter.queryBean;
            if (buildingQueryBean == null) {
                Intrinsics.throwNpe();
            }
        }
        if ((i & 2) != 0) {
            z = true;
        }
        houseSearchPresenter.reloadWithQueryBean(buildingQueryBean, z);
    }

    public final void reloadWithQueryBean(@NotNull BuildingQueryBean buildingQueryBean, boolean z) {
        Intrinsics.checkParameterIsNotNull(buildingQueryBean, "queryBean");
        this.queryBean = buildingQueryBean;
        reqDataList(z);
    }

    public static void reloadWithTipsRequest$default(HouseSearchPresenter houseSearchPresenter, NewHouseSearchTipsRequest newHouseSearchTipsRequest, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            newHouseSearchTipsRequest = houseSearchPresenter.tipsRequest;
            if (newHouseSearchTipsRequest == null) {
                Intrinsics.throwNpe();
            }
        }
        if ((i & 2) != 0) {
            z = true;
        }
        houseSearchPresenter.reloadWithTipsRequest(newHouseSearchTipsRequest, z);
    }

    public final void reloadWithTipsRequest(@NotNull NewHouseSearchTipsRequest newHouseSearchTipsRequest, boolean z) {
        Intrinsics.checkParameterIsNotNull(newHouseSearchTipsRequest, "tipsRequest");
        this.tipsRequest = newHouseSearchTipsRequest;
        reqNewHouseDataList(z);
    }

    private final void reqDataList(final boolean z) {
        BuildingQueryBean buildingQueryBean = this.queryBean;
        if (buildingQueryBean != null) {
            BuildingQueryBean buildingQueryBean2 = this.queryBean;
            if (buildingQueryBean2 != null) {
                buildingQueryBean2.setPi(z ? Long.valueOf(1) : this.queryBean.getPi());
            }
            ServiceLocator.getServiceSix().queryMixBuildings(buildingQueryBean).subscribe(new BaseSwipeRefreshApiCallBack() {
                @Override
                public void onSuccess(BaseResponse response) {
                    onResponse((BuildingMixQueryResultBean) response);
                }

                @Override
                @NotNull
                public SwipeRefreshLayout getSwipeRefreshLayout() {
                    SwipeRefreshLayout swipeRefreshLayout = HouseSearchPresenter.this.mSwipeRefreshLayout;
                    Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
                    return swipeRefreshLayout;
                }

                @Override
                @NotNull
                public BaseRecyclerRefreshAdapter<?, ?> getRecyclerRefreshAdapter() {
                    BaseRecyclerRefreshAdapter adapter = HouseSearchPresenter.this.getBaseRecyclerRefreshAdapter();
                    Intrinsics.checkExpressionValueIsNotNull(adapter, "baseRecyclerRefreshAdapter");
                    return adapter;
                }

                @Override
                public void onRequestFinish() {
                    HouseSearchPresenter.this.getPresenterEvent().hideLoading();
                }

                @Override
                public void onRequestError(@Nullable String message) {
                    HouseSearchPresenter.this.getPresenterEvent().showMessage(message);
                }

                public void onResponse(@Nullable BuildingMixQueryResultBean bean) {
                    if (bean != null) {
                        setListData((List) bean.getMixBuildings(), z, HouseSearchPresenter.this.getEmptyView(""), bean.getTotalCount());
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

    private final void reqNewHouseDataList(final boolean z) {
        if (this.tipsRequest != null) {
            NewHouseSearchTipsRequest newHouseSearchTipsRequest = this.tipsRequest;
            Long l = null;
            if (newHouseSearchTipsRequest != null) {
                if (z) {
                    l = Long.valueOf(1);
                } else {
                    NewHouseSearchTipsRequest newHouseSearchTipsRequest2 = this.tipsRequest;
                    if (newHouseSearchTipsRequest2 != null) {
                        l = Long.valueOf(newHouseSearchTipsRequest2.pi);
                    }
                }
                newHouseSearchTipsRequest.pi = l;
            }
            ServiceLocator.getServiceFive().getNewHouseSearchTips(this.tipsRequest).subscribe(new BaseSwipeRefreshApiCallBack() {
                @Override
                public void onSuccess(BaseResponse response) {
                    onResponse((NewHouseSearchTipsResponse) response);
                }

                @Override
                @NotNull
                public SwipeRefreshLayout getSwipeRefreshLayout() {
                    SwipeRefreshLayout swipeRefreshLayout = HouseSearchPresenter.this.mSwipeRefreshLayout;
                    Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
                    return swipeRefreshLayout;
                }

                @Override
                @NotNull
                public BaseRecyclerRefreshAdapter<?, ?> getRecyclerRefreshAdapter() {
                    BaseRecyclerRefreshAdapter adapter = HouseSearchPresenter.this.getBaseRecyclerRefreshAdapter();
                    Intrinsics.checkExpressionValueIsNotNull(adapter, "baseRecyclerRefreshAdapter");
                    return adapter;
                }

                @Override
                public void onRequestFinish() {
                    HouseSearchPresenter.this.getPresenterEvent().hideLoading();
                }

                @Override
                public void onRequestError(@Nullable String message) {
                    HouseSearchPresenter.this.getPresenterEvent().showMessage(message);
                }

                public void onResponse(@Nullable NewHouseSearchTipsResponse response) {
                    if (response != null) {
                        setListData(response.getList(), z, HouseSearchPresenter.this.getEmptyView(""), response.totalCount);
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

    @Override
    public void reloadData() {
        if (this.houseType == 2) {
            reqNewHouseDataList(true);
        } else {
            reqDataList(true);
        }
    }
}
