/*
 * Binds a list of IconItem entries into equal-width grid cells. Each cell shows the item's title,
 * sizes its icon from the item's dp width and height, paints the icon from a drawable resource,
 * and forwards taps to the item's listener. Callers fill items and notify the adapter themselves,
 * since nothing here triggers a refresh.
 */
package com.meldezo.find.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixlarel.zombiebase.DeviceUtil
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.meldezo.find.R
import com.meldezo.find.ui.mine.bean.IconItem

class IconsAdapter
/**
 * The defaults give four columns and reserve 60 dp of screen width outside the grid.
 */
constructor(context: Context, columnCount: Int = 4, extraSpace: Float = 60f) : RecyclerView.Adapter<IconViewHolder>() {
    var items = arrayListOf<IconItem>();

    var extraSpace: Float = 0f

    var columnCount: Int = 0

    lateinit var context: Context
        ;

    init {
        this.context = context
        this.columnCount = columnCount
        this.extraSpace = extraSpace
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        return IconViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.custom_icon_item, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        var item = items.get(position);
        item?.let {
            holder.title?.let {
                holder.title?.text = item.title
            }

            var layout = holder.icon?.layoutParams;
            // Icon sizes are kept in dp and converted to pixels here, so the IconItem defaults of
            // zero shrink the icon to nothing.
            layout?.width = ScreenUtil.dip2px(item.width.toFloat());
            layout?.height = ScreenUtil.dip2px(item.hight.toFloat());

            holder.icon?.layoutParams = layout;


            // Resolves the item's drawable resource against the adapter's context and sets it as
            // the icon's background.
            holder.icon?.background = ContextCompat.getDrawable(context, item.icon)
            holder.itemView.setOnClickListener(item.onClickListener);

            // each cell gets an equal share of the screen width minus the extra space
            var layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            // For example, a 1080 px screen with 60 dp of extra space at density 3 loses 180 px,
            // so four columns get (1080 - 180) / 4 = 225 px each, and integer division drops any
            // remainder. The cast above only works when the RecyclerView uses a GridLayoutManager.
            layoutParams.width = (context.resources.displayMetrics.widthPixels - DeviceUtil.dip2px(context, extraSpace))/columnCount;
            holder.itemView.layoutParams = layoutParams;
        };

    }
}
