package com.tw.publiclibrary.widget.wheelwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Items of a {@link WheelView} built from a layout holding a TextView. The item at the current
 * index gets the larger text size, the others the smaller one; every TextView made is kept in
 * {@link #getItemViews()}.
 */
public abstract class WheelTextAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final int currentIndex;
    private final int maxsize;
    private final int minsize;
    private final ArrayList<View> itemViews = new ArrayList<View>();

    /**
     * @param itemResource layout of an item, or 0 for a plain TextView
     * @param itemTextResource id of the TextView inside the layout, or 0 when the layout is one
     * @param maxsize text size (sp) of the item at currentIndex
     * @param minsize text size (sp) of the other items
     */
    protected WheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,
                               int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** The TextViews of the items built so far. */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The view of item {@code index}, reusing {@code cachedView} when given. */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            view = itemResourceId == 0 ? new TextView(context) : inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = itemTextResourceId == 0 && view instanceof TextView
                ? (TextView) view : (TextView) view.findViewById(itemTextResourceId);
        if (textView != null) {
            if (!itemViews.contains(textView)) {
                itemViews.add(textView);
            }
            textView.setText(getItemText(index));
            textView.setTextSize(index == currentIndex ? maxsize : minsize);
        }
        return view;
    }
}
