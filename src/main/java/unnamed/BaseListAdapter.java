/*
 * Generic list adapter base that keeps its rows in an ArrayList created by the constructor and
 * leaves row building to subclasses through the abstract getView. Each mutator edits items in
 * place and then calls notifyDataSetChanged so an attached AdapterView redraws. getCount, getItem
 * and getItemId answer from the same list, and the position doubles as the id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected LayoutInflater inflater;
    protected Context context;

    public BaseListAdapter(Context context) {
        items = new ArrayList<T>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * The null check matters only if a subclass sets the protected items field to null; the
     * constructor always starts with an empty list.
     */
    public void addItem(T item) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it skip notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    public void removeAll(List<T> list) {
        for (T item : list) {
            items.remove(item);
        }
        notifyDataSetChanged();
    }

    /**
     * An index at or past the end is ignored and sends no refresh.
     */
    public void removeAt(int i) {
        if (items.size() > i) {
            items.remove(i);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

}
