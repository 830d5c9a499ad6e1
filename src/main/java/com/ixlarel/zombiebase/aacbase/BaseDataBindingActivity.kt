/*
 * Base activity that sets a data-binding content view from getLayout and wires the toolbar's back
 * action to finish. It then calls initView and initData, in that order.
 */
package com.ixlarel.zombiebase.aacbase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixlarel.zombiebase.widget.CustomToolBar
import com.ixlarel.zombielibrary.R

abstract class BaseDataBindingActivity<T: ViewDataBinding> : AppCompatActivity() {

    lateinit var mBinding: T

    open var setHaveTitle: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast assumes the binding generated for getLayout's layout is of type T.
        mBinding = DataBindingUtil.setContentView(this, getLayout()) as T
        if (setHaveTitle){
            // The safe call skips the back wiring when the layout has no view with id toolbar.
            findViewById<CustomToolBar>(R.id.toolbar)?.setGoBack {
                this.finish()
            }
        }
        initView(savedInstanceState)
        initData()
    }

    abstract fun getLayout(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun initData()

}
