package com.ixlarel.zombiebase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A list adapter whose rows are one data-binding layout: each row gets its item as the binding
 * variable {@code bdId} (when not 0), then {@code onBindView} finishes it; a tap on a row reports
 * the view and its position to the click function.
 */
public class DataBindingLiteAdapter<T, E extends ViewDataBinding> extends RecyclerView.Adapter<DataBindingLiteHolder<E>> {

    private final List<T> list;
    private final int layoutId;
    private final int bdId;
    private final Function2<E, Integer, Unit> onBindView;
    private Function2<? super View, ? super Integer, Unit> onItemClickFun;

    public DataBindingLiteAdapter(List<T> list, int layoutId, int bdId, Function2<E, Integer, Unit> onBindView) {
        this.list = list;
        this.layoutId = layoutId;
        this.bdId = bdId;
        this.onBindView = onBindView;
    }

    public DataBindingLiteAdapter(List<T> list, int layoutId, Function2<E, Integer, Unit> onBindView) {
        this(list, layoutId, 0, onBindView);
    }

    /** Set before the rows are first shown: each row takes the function when it is created. */
    public void setOnItemClickFun(Function2<? super View, ? super Integer, Unit> onItemClickFun) {
        this.onItemClickFun = onItemClickFun;
    }

    /** Replaces the rows with a copy of the given items. */
    public void setNewList(List<T> listData) {
        List<T> copy = new java.util.ArrayList<>(listData);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return list;
    }

    /** The item at that position, or null outside the list. */
    public T getPositionData(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @NonNull
    @Override
    public DataBindingLiteHolder<E> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        E binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new DataBindingLiteHolder<>(binding, onItemClickFun);
    }

    @Override
    public void onBindViewHolder(@NonNull DataBindingLiteHolder<E> holder, int position) {
        E binding = holder.getBinding();
        if (bdId != 0) {
            binding.setVariable(bdId, list.get(position));
        }
        if (onBindView != null) {
            onBindView.invoke(binding, position);
        }
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
