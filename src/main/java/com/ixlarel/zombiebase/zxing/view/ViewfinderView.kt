package com.ixlarel.zombiebase.zxing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The scan frame drawn over the camera preview. */
class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
