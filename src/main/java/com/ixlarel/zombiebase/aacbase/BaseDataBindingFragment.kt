/*
 * Inflates a data-binding layout that subclasses choose through getLayoutId and stores it in
 * mBinding. It also runs lazyLoadData at most once per instance. onViewCreated and onResume both
 * call onVisible, which fires the hook only while the lifecycle is STARTED. During onResume the
 * fragment's state is still STARTED, so the first resume is normally what triggers it. initView
 * runs after the check in onViewCreated.
 */
package com.ixlarel.zombiebase.aacbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * DataBindingFragment基类
 */
abstract class BaseDataBindingFragment<T : ViewDataBinding> : Fragment() {
    /**
     * Set only in onCreateView; reading it earlier throws, since it is lateinit.
     */
    lateinit var mBinding: T
    private var isFirst: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false keeps the view unattached, because the fragment manager adds it to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onVisible()
        initView(savedInstanceState)
    }

    /**
     * 初始化View
     */
    open fun initView(savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * 页面可见时执行一些操作
     */
    private fun onVisible() {
        // isFirst makes this one-shot: later resumes find it false and skip the load.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData()
            isFirst = false
        }
    }

    /**
     * 懒加载数据
     */
    open fun lazyLoadData() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    abstract fun getLayoutId(): Int
}
