/*
 * Sets up an MVVM screen in onCreate: a helper makes this activity's content from getLayout and
 * gets the view model from the activity's store through createModelFactory. Then the toolbar's
 * back button is wired to finish, and only after that do initView and initData run, so both may
 * use mBinding and mViewModel. The factory builds getViewModelClass by reflection: with a public
 * no-argument constructor when the repository is Unit, and otherwise with a public constructor
 * whose single parameter type is exactly the repository's runtime class.
 */
package com.ixlarel.zombiebase.aacbase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlarel.zombiebase.widget.CustomToolBar
import com.ixlarel.zombielibrary.R

/**
 * Activity base of the MVVM screens: [mBinding] over the layout, [mViewModel] made over the
 * screen's repository; the title bar's back finishes the screen.
 */
abstract class AACBaseActivity<B : ViewDataBinding, V : ViewModel, P : Any> : AppCompatActivity(),
    AACBaseHelp.IAACHelp<P> {

    lateinit var mBinding: B

    lateinit var mViewModel: V

    /**
     * Override to false to skip the toolbar lookup; when true, a layout without R.id.toolbar is
     * simply passed over.
     */
    open var setHaveTitle = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val help = AACBaseHelp<B, V, P>(this, this)
        help.initVB(this, getViewModelClass())
        mViewModel = help.mViewModel!!
        mBinding = help.mBinding!!
        if (setHaveTitle) {
            findViewById<CustomToolBar>(R.id.toolbar)?.setGoBack {
                finish()
            }
        }
        initView(savedInstanceState)
        initData()
    }

    abstract fun getViewModelClass(): Class<V>

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun retry()

    override fun createModelFactory(repository: P): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Passes when modelClass is the screen's own class or a supertype of it, such as
                // ViewModel itself.
                if (!modelClass.isAssignableFrom(getViewModelClass())) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                return if (repository == Unit) {
                    getViewModelClass().newInstance() as T
                } else {
                    getViewModelClass().getConstructor(repository.javaClass).newInstance(repository) as T
                }
            }
        }
    }
}
