/*
 * Hosts two fixed quiz-helper pages in a ViewPager with a tab strip and makes no network calls.
 * initView creates both fragments and their titles locally, in matching order, and binds the
 * adapter and the strip right away. setListening then attaches a page listener whose methods are
 * all empty.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.MyViewPager;
import com.cyviren.perfecttools.jxqy.base.BaseFragment;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.fragment.FragmentFAQ4Dls;
import com.cyviren.perfecttools.jxqy.fragment.FragmentFAQ4Kj;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.view.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 答题器页面
 * 
 * 
 */
public class FAQActivity extends BaseFragmentActivity implements CommMethod {

	private PagerSlidingTabStrip pagerDh;
	private ViewPager vp;
	/**
	 * Holds the two page fragments; their titles are kept only in a local list inside initView.
	 */
	private ArrayList<BaseFragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局
		setContentView(R.layout.activity_faq);
		// 设置标题栏
		initTopLayout(true, "答题器", false, true);
		// 初始化查找控件
		initView();
		// 设置监听
		setListening();
	}

	@Override
	public void initView() {
		pagerDh = (PagerSlidingTabStrip) findViewById(R.id.f_a_rank_game_pd);
		vp = (ViewPager) findViewById(R.id.f_a_rank_game_vp);

		/**
		 * 两个答题器页面
		 */
		FragmentFAQ4Kj fg1 = new FragmentFAQ4Kj();

		FragmentFAQ4Dls fg2 = new FragmentFAQ4Dls();

		fragments = new ArrayList<BaseFragment>();
		ArrayList<String> titleList = new ArrayList<String>();
		// Insertion order sets tab order: index 0 pairs the first fragment with the first title,
		// and index 1 pairs the second with the second.
		fragments.add(fg1);
		fragments.add(fg2);
		titleList.add("科举答题器");
		titleList.add("大理寺答题器");
		MyViewPager ada = new MyViewPager(getSupportFragmentManager(),
				fragments, titleList);
		vp.setAdapter(ada);
		pagerDh.setShouldExpand(true);
		pagerDh.setSmoothScrollingEnabled(true);
		// Binding comes after vp.setAdapter, so the pages already exist when the strip attaches.
		pagerDh.setViewPager(vp);
	}

	@Override
	public void setListening() {
		// 监听
		pagerDh.setOnPageChangeListener(new PageChangeListener());
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}
	}
}
