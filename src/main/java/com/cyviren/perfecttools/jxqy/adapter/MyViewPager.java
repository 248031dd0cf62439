package com.cyviren.perfecttools.jxqy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyviren.perfecttools.jxqy.base.BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed set of fragments; page i is titled titleList[i].
 */
public class MyViewPager extends FragmentPagerAdapter {
	/**
	 * titleList must have at least as many entries as fragments, or getPageTitle throws.
	 */
	private List<BaseFragment> fragments;
	private List<String> titleList;

	public MyViewPager(FragmentManager fm, List<BaseFragment> fragments, List<String> titleList) {
		super(fm);
		this.fragments = fragments;
		this.titleList = titleList;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only for pages its FragmentManager does not already
		// hold. Changing the list later does not replace pages already created.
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
