/*
 * Builds a tabbed pager with one page per entry of a server reply, for the type passed in as
 * "titleBarName". That one extra is the screen title and also the "type" form field of the single
 * request sent from onCreate. On a good reply, createFragments turns each data entry into a tab
 * title and a SimplyDuplicateFragment, in matching order. Message 1 then makes the handler attach
 * them to the ViewPager and tab strip. Parse failures and request errors send message 2, and
 * onDestroy drops both lists.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.MyViewPagerAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragment;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.DuplicatesBean;
import com.cyviren.perfecttools.jxqy.fragment.SimplyDuplicateFragment;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;
import com.cyviren.perfecttools.jxqy.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 副本页面 
 *
 */
public class DuplicateActicity extends BaseFragmentActivity implements CommMethod,
		RequestInte {
	/**
	 * Attached to vp inside the handler, after the pager has its adapter.
	 */
	private PagerSlidingTabStrip pagerDh;
	private ViewPager vp;
	/**
	 * fragments数据，每一个都是不一样的Fragment
	 */
	private ArrayList<BaseFragment> fragments;
	/**
	 * 放置标题
	 */
	private List<String> titleList;
	/**
	 * Read once in onCreate; used as the title, as the request type, and handed to every fragment.
	 */
	private String titleBarName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duplicate);

		titleBarName = getIntent().getStringExtra("titleBarName");
		// 设置标题栏
		initTopLayout(true, titleBarName, false, true);
		// 初始化查找控件
		initView();
		// 设置监听
		setListening();
		// 开始加载网络
		http(titleBarName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 清空资源
		fragments = null;
		titleList = null;
	}

	private void http(String type) {
		if (DuplicateActicity.this == null) {
			nonet();
		} else if (AppUtils.noNetwork(DuplicateActicity.this)) {
			AppUtils.nonetToast(DuplicateActicity.this);
			nonet();
		} else {
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			// The screen's type is the only form field sent, under the key "type".
			lists.add(new BasicNameValuePair("type", type));
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.tools.example/wmgl/htpz?gameid=jianxiaqingyuan");
			request.post(parames, DuplicateActicity.this, 1);
		}
	}

	@Override
	public void initView() {
		pagerDh = (PagerSlidingTabStrip) findViewById(R.id.psts_duplicate);
		vp = (ViewPager) findViewById(R.id.vp_duplicate);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		loading();

	}

	@Override
	public void setListening() {
		// All three methods of this listener are empty, so page changes trigger no extra work.
		pagerDh.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * 服务器返回值
	 */
	@Override
	public void textLoaded(String text, int tag) {

		DuplicatesBean bean = GsonUtils.changeGsonToBean(text,
				DuplicatesBean.class);
		if (bean != null && bean.success) {
			// Here the lists are built inside the callback itself, and only the adapter binding
			// waits for the handler.
			createFragments(bean);
		} else {
			handler.sendEmptyMessage(2);
		}

	}

	private void createFragments(DuplicatesBean bean) {
		// Existing lists are cleared rather than replaced, so a repeated reply swaps the tabs
		// instead of appending to them.
		if (titleList == null) {
			titleList = new ArrayList<String>();
		} else {
			titleList.clear();
		}
		if (fragments == null) {
			fragments = new ArrayList<BaseFragment>();
		} else {
			fragments.clear();
		}
		// 每一项生成一个标题和对应的Fragment
		for (DuplicatesBean.Data data : bean.data) {
			titleList.add(data.items);
			SimplyDuplicateFragment fragment = new SimplyDuplicateFragment();
			// Each fragment gets its own entry list, the screen type and its tab title.
			fragment.setData(data.list, titleBarName, data.items);
			fragments.add(fragment);
		}
		handler.sendEmptyMessage(1);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:// 列表正常
				noloading();
				// A new adapter is built on every message 1 from the current fragments and
				// titleList.
				MyViewPagerAdapter ada = new MyViewPagerAdapter(
						getSupportFragmentManager(), fragments, titleList);
				vp.setAdapter(ada);
				pagerDh.setShouldExpand(true);
				pagerDh.setSmoothScrollingEnabled(true);
				// Bound after vp.setAdapter, so the strip attaches to a pager that already has its
				// pages.
				pagerDh.setViewPager(vp);
				break;
			case 2:
				nonet();
				break;
			}
		};
	};

	@Override
	public void textfail(int tag, Exception e) {
		// Request errors share the failure path with bad replies.
		handler.sendEmptyMessage(2);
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
