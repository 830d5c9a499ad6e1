/*
 * Toolbar subclass for inflation from XML that gives itself the library id R.id.toolbar and lets
 * callers route navigation-icon clicks to a listener with setGoBack.
 */
package com.ixlarel.zombiebase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ixlarel.zombielibrary.R

class CustomToolBar : Toolbar {

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        initView()
        initView(attributes, R.attr.toolbarStyle)
    }

    constructor(context: Context, attributes: AttributeSet, defaultAttr: Int) : super(context, attributes, defaultAttr){
        initView()
        initView(attributes, defaultAttr)
    }

    private fun initView() {}

    private fun initView(attrs: AttributeSet, defStyleAttr: Int) {
        // This runs after the super constructor has read the layout attributes, so it replaces any
        // id set in XML; look the view up by R.id.toolbar.
        setId(R.id.toolbar)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun setGoBack(listener: View.OnClickListener) {
        setNavigationOnClickListener(listener)
    }
}
