package com.cyviren.perfecttools.jxqy.utils;

import android.content.Context;

/** Device facts sent with the account requests. */
public class QxzInfo {

	public static int getNetWorkType(Context context) {
		return GetSystemInfo.getNetWorkType(context);
	}

	public static String getDpi(Context context) {
		// For example, "480" on a 480 dpi screen.
		return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
	}
}
