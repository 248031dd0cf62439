package com.cyviren.perfecttools.jxqy.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

/**
 * Base of the app's fragments: the host activity and the loading / no-network views that
 * BaseFragmentActivity also has.
 */
public class BaseFragment extends Fragment {

	/**
	 * Set in onAttach. It is null before the fragment is attached.
	 */
	public Activity mActivity;
	/**
	 * Subclasses must assign loading and nonet. Until both are set, the three helpers below only
	 * log.
	 */
	public View loading;
	public View nonet;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	/**
	 * 显示无网络链接
	 */
	public void nonet() {
		// Both views are required. With only one assigned, nothing changes on screen.
		if (loading != null && nonet != null) {
			loading.setVisibility(View.GONE);
			nonet.setVisibility(View.VISIBLE);
		} else {
			Log.e("baseFragment", "view is null");
		}
	}

	/***
	 * 显示加载中动画
	 */
	public void loading() {
		if (loading != null && nonet != null) {
			loading.setVisibility(View.VISIBLE);
			nonet.setVisibility(View.GONE);
		} else {
			Log.e("baseFragment", "view is null");
		}
	}

	/***
	 * 显示加载完成动画
	 */
	public void noloading() {
		if (loading != null && nonet != null) {
			loading.setVisibility(View.GONE);
			nonet.setVisibility(View.GONE);
		} else {
			Log.e("baseFragment", "view is null");
		}
	}
}
