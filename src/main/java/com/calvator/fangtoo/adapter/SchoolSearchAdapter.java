/*
 * Shows a list of schools in a list view, one text row per school. Each name is parsed as HTML, so
 * markup in it is rendered. Rows are recycled through a holder kept in each row view's tag.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvator.fangtoo.bean.School;
import com.meldezo.find.R;

import java.util.ArrayList;

public class SchoolSearchAdapter extends BaseAdapter {
    int count;
    Context context;
    LayoutInflater inflater;
    ListView listView;
    ArrayList<School> schools = new ArrayList<School>();
    String keyword;

    public SchoolSearchAdapter(Context context, ArrayList<School> schools, ListView listView, String keyword) {
        this.context = context;
        this.listView = listView;
        this.schools = schools;
        inflater = LayoutInflater.from(context);
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (schools != null) {
            return schools.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (position >= getCount()) {
            return null;
        }
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the list shared with the caller. The list view shows the new item only after
     * notifyDataSetChanged is called.
     */
    public void addSchool(School p) {
        schools.add(p);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolViewHolder viewHolder = null;
        if (convertView == null) {
            // A row is inflated and bound only when no recycled view is offered.
            convertView = inflater.inflate(R.layout.mylist_item, null);
            viewHolder = new SchoolViewHolder();
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SchoolViewHolder) convertView.getTag();
        }
        String ss = schools.get(position).getName();
        // Html.fromHtml turns tags in the name into formatting rather than showing them as literal
        // text.
        viewHolder.textView.setText(Html.fromHtml(ss));
        return convertView;
    }

    /**
     * Keeps a row's text view so recycled rows skip the lookup. The binding class assigns the
     * field.
     */
    public class SchoolViewHolder {
        @BindView(R.id.textview)
        TextView textView;
    }
}
