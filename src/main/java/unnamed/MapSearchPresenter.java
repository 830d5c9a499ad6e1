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
import com.meldezo.dao.dao.SearchHistory;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapSearchPresenter extends BaseListPresenter {
   @Nullable
   private MapSearchPresenter.IPresenterEvent iPresenterEvent;
   @Nullable
   private BuildingQueryBean queryBean;

   public MapSearchPresenter(@Nullable MapSearchPresenter.IPresenterEvent iPresenterEvent) {
      super(iPresenterEvent);
      this.iPresenterEvent = iPresenterEvent;
   }

   @Nullable
   public final MapSearchPresenter.IPresenterEvent getIPresenterEvent() {
      return this.iPresenterEvent;
   }

   public final void setIPresenterEvent(@Nullable MapSearchPresenter.IPresenterEvent iPresenterEvent) {
      this.iPresenterEvent = iPresenterEvent;
   }

   public final void setQueryBean(@Nullable BuildingQueryBean queryBean) {
      this.queryBean = queryBean;
   }

   @Nullable
   public final BuildingQueryBean getQueryBean() {
      return this.queryBean;
   }

   // Applies the default arguments selected by the bit mask, then calls getListData.
   public static void getListData$default(MapSearchPresenter presenter, BuildingQueryBean queryBean, boolean isReload, int mask, Object unused) {
      if ((mask & 1) != 0) {
         queryBean = presenter.queryBean;
         if (queryBean == null) {
            Intrinsics.throwNpe();
         }
      }

      if ((mask & 2) != 0) {
         isReload = true;
      }

      presenter.getListData(queryBean, isReload);
   }

   public final void getListData(@NotNull BuildingQueryBean queryBean, boolean isReload) {
      Intrinsics.checkParameterIsNotNull(queryBean, "queryBean");
      this.queryBean = queryBean;
      this.reqDataList(isReload);
   }

   private final void reqDataList(boolean isReload) {
      if (this.queryBean != null) {
         BuildingQueryBean query = this.queryBean;
         if (query != null) {
            Long pi;
            if (isReload) {
               pi = 1L;
            } else {
               BuildingQueryBean current = this.queryBean;
               pi = current != null ? current.getPi() : null;
            }

            query.setPi(pi);
         }

         ServiceLocator.getServiceSix().queryMixBuildings(this.queryBean).enqueue(new BaseSwipeRefreshApiCallBack() {
            @Override
            @NotNull
            public SwipeRefreshLayout getSwipeRefreshLayout() {
               SwipeRefreshLayout layout = MapSearchPresenter.this.swipeRefreshLayout;
               Intrinsics.checkExpressionValueIsNotNull(layout, "mSwipeRefreshLayout");
               return layout;
            }

            @Override
            @NotNull
            public BaseRecyclerRefreshAdapter<?, ?> getAdapter() {
               BaseRecyclerRefreshAdapter adapter = MapSearchPresenter.this.getAdapter();
               Intrinsics.checkExpressionValueIsNotNull(adapter, "baseRecyclerRefreshAdapter");
               return adapter;
            }

            @Override
            public void resetLoadMore() {
               MapSearchPresenter.this.getRefreshView().hideLoading();
            }

            @Override
            public void onDataError(@Nullable String message) {
               MapSearchPresenter.this.getRefreshView().showError(message);
            }

            public void onSuccessResult(@Nullable BuildingMixQueryResultBean bean) {
               if (bean != null) {
                  setListData(bean.getMixBuildings(), isReload, MapSearchPresenter.this.createEmptyView(""), bean.getTotalCount());
                  BuildingQueryBean query = MapSearchPresenter.this.getQueryBean();
                  if (query != null) {
                     BuildingQueryBean current = MapSearchPresenter.this.getQueryBean();
                     Long pi;
                     if (current != null) {
                        pi = current.getPi();
                     } else {
                        pi = null;
                     }

                     if (pi == null) {
                        Intrinsics.throwNpe();
                     }

                     query.setPi(pi + 1L);
                  }

               }
            }

            @Override
            public void dispatchResponse(BaseResponse response) {
               this.onSuccessResult((BuildingMixQueryResultBean)response);
            }
         });
      }

   }

   @Override
   public void refresh() {
      this.reqDataList(true);
   }

   @Override
   @NotNull
   public BaseRecyclerRefreshAdapter<?, ?> createAdapter() {
      return new MapSearchPresenter.PullToRefreshAdapter();
   }

   public interface IPresenterEvent extends BaseListView {
   }

   final class PullToRefreshAdapter extends BaseRecyclerRefreshAdapter<MixBuilding, BaseViewHolder> {
      @Override
      @NotNull
      public SwipeRefreshLayout getSwipeRefreshLayout() {
         SwipeRefreshLayout layout = MapSearchPresenter.this.swipeRefreshLayout;
         Intrinsics.checkExpressionValueIsNotNull(layout, "mSwipeRefreshLayout");
         return layout;
      }

      @Override
      @NotNull
      public RecyclerView getRecyclerView() {
         RecyclerView view = MapSearchPresenter.this.recyclerView;
         Intrinsics.checkExpressionValueIsNotNull(view, "mRecyclerView");
         return view;
      }

      @Override
      public void requestData(boolean isReload) {
         MapSearchPresenter.this.reqDataList(isReload);
      }

      // Highlights the search keyword in the building name and appends the tip type.
      @Override
      public void convertItemView(@Nullable View itemView, @Nullable BaseViewHolder helper, @Nullable MixBuilding item) {
         String highlighted = null;
         StringBuilder textSb = new StringBuilder();
         String buildingName;
         Boolean containsKeyword;
         if (item != null && (buildingName = item.getBuildingName()) != null) {
            BuildingQueryBean query = MapSearchPresenter.this.getQueryBean();
            String keyword;
            if (query != null) {
               keyword = query.getKeyword();
            } else {
               keyword = null;
            }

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
            if (item != null) {
               String name = item.getBuildingName();
               if (name != null) {
                  BuildingQueryBean query = MapSearchPresenter.this.getQueryBean();
                  String key;
                  if (query != null) {
                     key = query.getKeyword();
                  } else {
                     key = null;
                  }

                  if (key == null) {
                     Intrinsics.throwNpe();
                  }

                  StringBuilder replacement = new StringBuilder().append("<font color='#FA3B3B'>");
                  BuildingQueryBean current = MapSearchPresenter.this.getQueryBean();
                  highlighted = StringsKt.replace(name, key,
                          replacement.append(current != null ? current.getKeyword() : null).append("</font>").toString(),
                          false);
               }
            }

            textSb.append(highlighted);
         } else {
            textSb.append(item != null ? item.getBuildingName() : highlighted);
         }

         SearchHistory.SearchTipsType type = SearchHistory.SearchTipsType.getType(item.getBuildType());
         if (type != null) {
            switch(type) {
            case BUILDHOUSE:
               textSb.append("(小区)");
               break;
            case BLOCK:
               textSb.append("(板块)");
               break;
            case AREA:
               textSb.append("(区域)");
               break;
            case SUBWAY_STATION:
               textSb.append("(地铁站)");
               break;
            case SUBWAY_LINE:
               textSb.append("(地铁线)");
               break;
            default:
               break;
            }
         }

         if (helper != null) {
            helper.setText(R.id.textview, Html.fromHtml(textSb.toString()));
         }

      }

      public PullToRefreshAdapter() {
         super(R.layout.mylist_item, new ArrayList());
      }
   }
}
