package com.cyviren.perfecttools.jxqy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyviren.perfecttools.jxqy.base.BaseFragment;

import java.util.List;

/**
 * Pager adapter over fragments built from server data; pages out of reach are released and a new
 * adapter brings its own fragments. Page i is titled titleList[i].
 */
public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * titleList must have at least as many entries as fragments, or getPageTitle throws.
	 */
	private List<BaseFragment> fragments;
	private List<String> titleList;

	public MyViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titleList) {
		super(fm);
		this.fragments = fragments;
		this.titleList = titleList;
	}

	@Override
	public Fragment getItem(int position) {
		// This returns the same instance from the list each time a released page is needed again.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titleList.get(position);
	}
}
