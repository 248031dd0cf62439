package com.cyviren.perfecttools.jxqy.utils;

import android.app.Activity;
import android.widget.Toast;

/** Shows a toast from any thread. */
public class ToastUtils {

	/**
	 * Runs the toast on the UI thread; if the caller is already on it, the toast is shown at once
	 * rather than posted.
	 */
	public static void showSafeTost(final Activity activity, final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
