/*
 * Shows the stations of one bus line as a vertical route, drawing connector lines and a circle for
 * each stop, with one stop optionally highlighted. loadStations fills the adapter once from a
 * BusLineResult and turns load-more off. refresh and requestData do nothing, so the list changes
 * only through another loadStations call. setSelectedIndex picks the highlighted row, which is
 * read each time a row binds.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;

import java.util.ArrayList;

public class BusStationPage extends BaseListPresenter {

    public BusStationPage(BaseListView view) {
        super(view);
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new StationAdapter();
    }

    @Override
    public void refresh() {

    }

    /**
     * Position of the highlighted row, where -1 means none. It starts at 0, so the first station
     * is highlighted until another value is set.
     */
    int selectedIndex;

    /**
     * Takes effect only when rows are bound again; nothing is refreshed here.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void loadStations(BusLineResult busLineResult) {
        // The whole station list goes in as a single first page with a total of -1. Disabling
        // load-more afterwards stops the adapter from asking for more.
        getAdapter().setPageData(busLineResult.getStations(), -1, true, createEmptyView(""));
        getAdapter().setEnableLoadMore(false);
    }


    class StationAdapter extends BaseRecyclerRefreshAdapter<BusLineResult.BusStation,BaseViewHolder>{


        public StationAdapter() {
            super(R.layout.stations_list_item,new ArrayList<BusLineResult.BusStation>());
        }

        @Override
        public void requestData(boolean reset) {

        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        public void convertItemView(View convertView, BaseViewHolder baseViewHolder, BusLineResult.BusStation station) {
            baseViewHolder.setText(R.id.textview, station.getTitle());

            // The first row hides the line above its circle and the last row hides the line below;
            // both use the blue circle. Middle rows show both lines with a plain circle. A
            // one-station list matches only the first branch, so its bottom line stays visible.
            if (baseViewHolder.getAdapterPosition() == 0) {
                baseViewHolder.setVisible(R.id.top_line_view, false);
                baseViewHolder.setBackgroundRes(R.id.center_corner_view, R.drawable.station_blue_circle);
                baseViewHolder.setVisible(R.id.bottom_line_view, true);
            } else if (baseViewHolder.getAdapterPosition() == getItemCount() - 1) {
                baseViewHolder.setVisible(R.id.top_line_view, true);
                baseViewHolder.setBackgroundRes(R.id.center_corner_view, R.drawable.station_blue_circle);
                baseViewHolder.setVisible(R.id.bottom_line_view, false);
            } else {
                baseViewHolder.setVisible(R.id.top_line_view, true);
                baseViewHolder.setBackgroundRes(R.id.center_corner_view, R.drawable.station_circle);
                baseViewHolder.setVisible(R.id.bottom_line_view, true);
            }
            // The selected circle replaces whichever circle the branches above chose, end or
            // middle.
            if (selectedIndex != -1 && baseViewHolder.getAdapterPosition() == selectedIndex) {
                baseViewHolder.setBackgroundRes(R.id.center_corner_view, R.drawable.station_selected_circle);
            }
        }
    }
}
