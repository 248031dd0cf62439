package com.cyviren.perfecttools.jxqy.utils;

import android.content.Context;

import com.tortenex.adpack.utils.NetworkUtil;

/** System state the screens ask before going online. */
public class GetSystemInfo {

	/** 0 when there is no network; otherwise 1 proxy, 2 slow mobile, 3 fast mobile, 4 wifi. */
	public static int getNetWorkType(Context context) {
		// This only passes on the code NetworkUtil returns.
		return NetworkUtil.getNetworkType(context);
	}
}
