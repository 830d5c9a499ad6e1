/*
 * Holds one grid cell's icon view and title text, looked up once when the cell is inflated so that
 * each later bind can reuse them.
 */
package com.meldezo.find.ui.mine.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meldezo.find.R

class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var icon: View? = null
    var title: TextView? = null

    init {
        icon = itemView.findViewById(R.id.icon_icon);
        title = itemView.findViewById(R.id.icon_text);
    }
}
