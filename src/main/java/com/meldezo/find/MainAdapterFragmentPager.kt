package com.meldezo.find

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.meldezo.find.ui.home.HomeFragment
import com.meldezo.find.ui.im.NotificationsFragment
import com.meldezo.find.ui.mine.MineFragment

class MainAdapterFragmentPager(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    companion object{
        const val PAGE_HOME = 0
        const val PAGE_NOTIF = 1
        const val PAGE_MINE = 2
    }


    private val fragments = SparseArray<Fragment>()

    init {
        fragments.put(PAGE_HOME, HomeFragment.getInstance())
        fragments.put(PAGE_NOTIF, NotificationsFragment.getInstance())
        fragments.put(PAGE_MINE, MineFragment.getInstance())
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int {
        return fragments.size()
    }

}
