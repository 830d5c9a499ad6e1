/*
 * Feeds a ListView with rows that each show one building's name as HTML-styled text, reusing
 * recycled rows through a ViewHolder kept in each row's tag. The adapter holds the caller's own
 * list, and addBuilding appends to it directly.
 */
package com.meldezo.ui.search.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvator.fangtoo.bean.BuildingQueryResultBean;
import com.meldezo.find.R;

import java.util.ArrayList;

public class BuildingSearchAdapter extends BaseAdapter {
    Context context;
    ListView listView;
    LayoutInflater inflater;
    /**
     * The constructor always replaces this empty list with its argument, which may be null;
     * getCount then reports 0.
     */
    ArrayList<BuildingQueryResultBean.Building> buildings=new ArrayList<>();
    String keyword;

    public BuildingSearchAdapter(Context context,ArrayList<BuildingQueryResultBean.Building> buildings,ListView listView,String keyword) {
        this.context = context;
        this.listView=listView;
        this.buildings=buildings;
        inflater = LayoutInflater.from(context);
        this.keyword=keyword;
    }

    @Override
    public int getCount() {
        return buildings!=null ? buildings.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        return position >= getCount() ? null : buildings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Appends without calling notifyDataSetChanged, so the caller must call it before the ListView
     * shows the new row.
     */
    public void addBuilding(BuildingQueryResultBean.Building building){
        buildings.add(building);
    }

    public void setKeyword(String keyword){
        this.keyword=keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and bound to a new ViewHolder stored in its tag; a recycled row
        // reuses that holder, so the views are not looked up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mylist_item, null);
            viewHolder = new ViewHolder();
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Log.i("--------------","--------------position1-----------------"+position);
        String str=buildings.get(position).getName();
        // Html.fromHtml turns markup in the name into styled text, so a name that contains tags is
        // shown formatted, not as raw tags.
        viewHolder.textView.setText(Html.fromHtml(str));

        Log.i("--------------","--------------position4-----------------"+position);
        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        @BindView(R.id.colorlayout)
        public LinearLayout layout;
        @BindView(R.id.textview)
        public TextView textView;

    }
}
