package com.ixlarel.zombiebase.aacbase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a screen's binding and its view model: the view model comes from the activity's or the
 * fragment's store (so a fragment with the activity as owner shares the activity's), made by the
 * screen's factory over its repository.
 */
class AACBaseHelp<B : ViewDataBinding, V : ViewModel, P : Any> private constructor(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
    private val help: IAACHelp<P>
) {
    constructor(activity: FragmentActivity, help: IAACHelp<P>) : this(activity, null, help)
    constructor(fragment: Fragment, help: IAACHelp<P>) : this(null, fragment, help)

    var mViewModel: V? = null
    var mBinding: B? = null

    interface IAACHelp<P> {
        fun getLayout(): Int
        fun createRepository(): P
        fun createModelFactory(repository: P): ViewModelProvider.Factory
    }

    private fun initViewModel(viewModelClass: Class<V>) {
        val factory = help.createModelFactory(help.createRepository())
        mViewModel = if (activity != null) ViewModelProvider(activity, factory).get(viewModelClass)
        else ViewModelProvider(fragment!!, factory).get(viewModelClass)
    }

    /** For a fragment: inflates the layout into [container]'s context and makes the view model. */
    fun initVB(owner: Fragment, inflater: LayoutInflater, container: ViewGroup?, viewModelClass: Class<V>) {
        mBinding = DataBindingUtil.inflate(inflater, help.getLayout(), container, false)
        mBinding?.lifecycleOwner = owner.viewLifecycleOwnerLiveData.value ?: owner
        initViewModel(viewModelClass)
    }

    /** For an activity: sets the layout as its content and makes the view model. */
    fun initVB(owner: FragmentActivity, viewModelClass: Class<V>) {
        mBinding = DataBindingUtil.setContentView(owner, help.getLayout())
        mBinding?.lifecycleOwner = owner
        initViewModel(viewModelClass)
    }
}
