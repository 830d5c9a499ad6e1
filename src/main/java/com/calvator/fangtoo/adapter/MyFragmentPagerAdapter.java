/*
 * Serves a fixed list of fragments to a ViewPager by position. Only the two-argument constructor
 * sets the list; with the one-argument one getCount and getItem would dereference null.
 * getItemPosition defers to FragmentPagerAdapter, which treats existing pages as unchanged when
 * the data changes.
 */
package com.calvator.fangtoo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter{
	private ArrayList<Fragment> fragments;
	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public int getItemPosition(Object object) {
		
		return super.getItemPosition(object);
	}

}
