/*
 * Describes one grid icon for IconsAdapter: its title, drawable resource, dp width and height, and
 * click handler.
 */
package com.meldezo.find.ui.mine.bean

import android.view.View

import java.io.Serializable

data class IconItem(var title: String,
                    var icon: Int = 0,
                    var width: Int = 0,
                    var hight: Int = 0,
                    var onClickListener: View.OnClickListener) : Serializable
