/*
 * Shows BaseReq records as rows with a deal-type title, a region line and a summary of rooms, area
 * range and price. getView inflates item_myhouse once per recycled row, caches its TextViews in a
 * MyHouseViewHolder, and hands the holder to bindView, which fills it from items. resetItems and
 * removeItem swap or shrink the list; only removeItem refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.fangtoo.bean.BaseReq;
import com.meldezo.find.R;

import java.util.ArrayList;

public class MyHouseListAdapter extends BaseAdapter {

    Long ownerId;
    ArrayList<BaseReq> items = new ArrayList<BaseReq>();
    ListView listView;
    LayoutInflater inflater;

    int cachedIndex;

    public MyHouseListAdapter(Context context, ArrayList<BaseReq> items,
                              ListView listView, Long userId) {
        super();
        this.listView = listView;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.ownerId = userId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= getCount()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Points items at a new one-element list, so the list given to the constructor is no longer
     * used; no notifyDataSetChanged is sent, so the change shows only at the next refresh.
     */
    public void resetItems(BaseReq item) {
        items = new ArrayList<BaseReq>();
        items.add(item);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.remove does.
     */
    public void removeItem(int position) {
        items.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHouseViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_myhouse, null);
            holder = new MyHouseViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.name);

            holder.regionView = (TextView) convertView.findViewById(R.id.region);

            holder.actionView = (TextView) convertView
                    .findViewById(R.id.chat_detail_btn);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);

        } else {
            holder = (MyHouseViewHolder) convertView.getTag();
        }
        // A recycled row can arrive scrolled sideways; scrolling it back to 0 shows it at its
        // resting offset.
        if (convertView.getScrollX() > 0) {
            convertView.scrollTo(0, 0);
        }
        bindView(holder, position);

        return convertView;
    }

    /**
     * Returns without touching the holder when items is null or the position is past the end.
     */
    public void bindView(MyHouseViewHolder holder, int position) {
        if (items == null) {
            return;
        }

        if (items.size() <= position) {
            return;
        }

        // Type 0 and type 1 each get their own title; any other type leaves the title as it was,
        // which on a recycled row is the old text.
        if (NumberUtil.isEqual(items.get(position).getType(), 0)) {
            holder.titleView.setText("买房");
        } else if (NumberUtil.isEqual(items.get(position).getType(), 1)) {
            holder.titleView.setText("租房");
        }


        if (items.get(position).getBoardName() != null) {
            holder.regionView.setText(items.get(position).getRegionName() + "-"
                    + items.get(position).getBoardName());

        } else {
            holder.regionView.setText(items.get(position).getRegionName());
        }
        // p stays "0" when lowPrice is null, and getLowArea and getHighArea must be non-null since
        // intValue is called on them. Example: 3 rooms, area 80 to 120 and a formatted price of
        // 200 give "3室/80-120平米/200"; with no rooms the leading room part is dropped.
        String actionString = "", p = "0";
        if (items.get(position).getLowPrice() != null) {
            p = "" + NumberUtil.formatNumber(items.get(position).getLowPrice());
        }
        if (items.get(position).getRoomCount() != null && items.get(position).getRoomCount().intValue() > 0) {
            actionString = items.get(position).getRoomCount() + "室/"
                    + Math.round(items.get(position).getLowArea().intValue()) + "-"
                    + Math.round(items.get(position).getHighArea().intValue()) + "平米/" +p;


        } else {
            actionString = Math.round(items.get(position).getLowArea().intValue()) + "-"
                    + Math.round(items.get(position).getHighArea().intValue()) + "平米/" +p;

        }

        // The unit suffix follows the same type split as the title, so type 0 gets 万 and type 1
        // gets 元.
        if (NumberUtil.isEqual(items.get(position).getType(), 0)) {
            holder.actionView
                    .setText(actionString + "万");
        } else if (NumberUtil.isEqual(items.get(position).getType(), 1)) {
            holder.actionView
                    .setText(actionString + "元");
        }

        holder.countView.setVisibility(View.GONE);

    }

    public static class MyHouseViewHolder {
        public TextView titleView;
        public TextView regionView;
        public TextView actionView;
        public TextView countView;

    }

}
