/*
 * Base fragment that sets up a data-binding layout and a ViewModel through an AACBaseHelp, which
 * is tied to this fragment or to the host activity. It can also lay a status layout over the view
 * and runs a one-time lazy load. In onCreateView the helper is built first, then initVB fills
 * mBinding and mViewModel, and only after that is the status view added to the binding root. The
 * factory returned by createModelFactory builds the ViewModel by reflection: it uses the
 * no-argument constructor when the repository is Unit, and otherwise a constructor that takes the
 * repository.
 */
package com.ixlarel.zombiebase.aacbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class AACBaseFragment<B : ViewDataBinding, V : ViewModel, P : Any> : Fragment(),
    AACBaseHelp.IAACHelp<P> {

    lateinit var mBinding: B

    lateinit var mViewModel: V

    open var setHaveTitle = true

    open var setHaveStatusView = true // 是否用帮我们统一处理loading罩子 true,false需要自己处理loading

    lateinit var rootStatusViewHelper: StatusViewHelper

    /**
     * Guards lazyLoadData so it runs at most once per fragment instance, however often onResume
     * fires.
     */
    private var isFirst: Boolean = true

    /**
     * 是否在具体的Fragment中调用父Activity ViewModel
     *
     */
    open var aacFromActivity =
        false //1. 当Fragment 是父Activity中ViewPage 2.Fragment 在父Activity中通信时改为true

    private lateinit var aacHelp: AACBaseHelp<B, V, P>

    fun isViewModelInitialized() = ::mViewModel.isInitialized

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // When true, the helper is created with the host activity, so the ViewModel can be shared
        // with that activity and its other fragments.
        if (aacFromActivity) {
            activity?.let {
                aacHelp = AACBaseHelp(it, this)
            }
        } else {
            aacHelp = AACBaseHelp(this, this)
        }
        genericViewModelClassToInit(inflater, container)
        if (setHaveStatusView) {
            addStatusView(container)
        }

        // mBinding is only assigned inside genericViewModelClassToInit above, so this return must
        // stay after that call.
        return mBinding.root
    }

    /**
     * 获取ViewModel 实际类型。用于根据实际类型来getViewModel
     */
    abstract fun getViewModelClass(): Class<V>

    /**
     *设置UI
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In onViewCreated the lifecycle has not yet reached STARTED, so this check normally
        // fails. The first onResume, where the state is still STARTED during the callback, is what
        // triggers lazyLoadData.
        onVisible()
        initView(savedInstanceState)
    }

    /**
     * 初始化UI
     */
    open fun initView(savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * 懒加载 这里进行网络请求或者其它比较耗时的操作
     */
    open fun lazyLoadData() {
    }

    private fun onVisible() {
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData()
            isFirst = false
        }
    }

    private fun addStatusView(container: ViewGroup?) {
        val mInflater = LayoutInflater.from(context)
        // The status layout is added to the binding root at full size, so the layout's root view
        // must be a ViewGroup or the cast fails.
        rootStatusViewHelper = StatusViewHelper(mInflater, container)
        (mBinding.root as ViewGroup).addView(
            rootStatusViewHelper.getBaseStatusLayout(),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The status layout's refresh action is handed to the subclass's retry.
        rootStatusViewHelper.setRefreshClick {
            retry()
        }

    }

    fun updateStatusViewTop(top: Int) {
        // Does nothing when setHaveStatusView was false, because the helper is then never created.
        if (this::rootStatusViewHelper.isInitialized) {
            rootStatusViewHelper.getBaseStatusLayout()?.setPadding(0, top, 0, 0)
        }
    }

    fun settingStatusView(
        networkState: NetworkState, empty: Boolean = false,
        emptyTips: String = ""
    ) {
        if (this::rootStatusViewHelper.isInitialized) {
            // A successful but empty result is shown as an empty state with a fixed title and the
            // caller's tips. For example, SUCCESS with empty=true shows the empty state, while
            // SUCCESS with empty=false is passed through unchanged.
            if (networkState.status == Status.SUCCESS && empty) {
                rootStatusViewHelper.setNetworkState(
                    NetworkState.empty(
                        "暂无数据",
                        emptyTips
                    )
                )
            } else {
                rootStatusViewHelper.setNetworkState(networkState)
            }
        }
    }


    /**
     * 初始化ViewModel
     */
    private fun genericViewModelClassToInit(inflater: LayoutInflater, container: ViewGroup?) {
        aacHelp.initVB(this, inflater, container, getViewModelClass())
        // The non-null assertions throw if initVB left either field null.
        this.mViewModel = aacHelp.mViewModel!!
        this.mBinding = aacHelp.mBinding!!
    }

    override fun createModelFactory(repository: P): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Only requested classes that the subclass's ViewModel class can be assigned to
                // are accepted. Asking for ViewModel itself passes, and an unrelated class throws.
                if (!modelClass.isAssignableFrom(getViewModelClass())) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                // A repository type of Unit means the ViewModel has no constructor argument.
                return if (repository == Unit) {
                    getViewModelClass().newInstance() as T
                } else {
                    // getConstructor needs a public constructor whose parameter type is exactly
                    // the repository's runtime class. A parameter declared as a supertype does not
                    // match, so the lookup throws NoSuchMethodException.
                    getViewModelClass().getConstructor(repository.javaClass).newInstance(repository) as T
                }
            }
        }
    }

    /**
     * 具体处理Repository
     */
    abstract override fun createRepository(): P

    abstract override fun getLayout(): Int

    abstract fun retry()

}
