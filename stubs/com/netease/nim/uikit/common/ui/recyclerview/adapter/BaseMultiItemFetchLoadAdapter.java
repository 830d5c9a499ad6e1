/*
 * A ListView adapter over a fixed message list, with none of the UIKit's RecyclerView fetching of
 * older or newer messages.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM SDK / UIKit (not served): the session's message list adapter (a
 * list adapter here). Each message is shown by the view holder registered for its attachment's
 * class (NimUIKit.registerMsgItemViewHolder), or by the text holder.
 */
public class BaseMultiItemFetchLoadAdapter extends BaseAdapter {
    private final Context context;
    private final List<IMMessage> data;
    private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(Context context, List<IMMessage> data) {
        this.context = context;
        this.data = data;
        types.add(MsgViewHolderBase.Text.class);
        types.addAll(NimUIKit.getMsgItemViewHolders());
    }

    @Override public int getCount() { return data.size(); }
    @Override public IMMessage getItem(int position) { return data.get(position); }
    @Override public long getItemId(int position) { return position; }
    @Override public int getViewTypeCount() { return types.size(); }

    @Override
    public int getItemViewType(int position) {
        int type = types.indexOf(NimUIKit.getMsgItemViewHolder(data.get(position)));
        return Math.max(type, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgViewHolderBase holder = convertView == null ? null : (MsgViewHolderBase) convertView.getTag();
        if (holder == null) {
            try {
                holder = types.get(getItemViewType(position))
                        .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (Exception e) {
                throw new IllegalStateException("cannot make the view holder", e);
            }
            holder.create(context, parent).setTag(holder);
        }
        holder.bind(getItem(position));
        return holder.getItemView();
    }
}
