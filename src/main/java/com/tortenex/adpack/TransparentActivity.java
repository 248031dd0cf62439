/*
 * Invisible pass-through activity that does all its work in onCreate. It reads an ItemData from
 * the data extra and reports a click_notify event. It then starts DownloadService with
 * downloadForm set to 4, broadcasts UpdateStatusService.JUMP_ACTION and finishes at once.
 */
package com.tortenex.adpack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.tortenex.adpack.bean.ItemData;
import com.tortenex.adpack.services.DownloadService;
import com.tortenex.adpack.services.UpdateStatusService;
import com.tortenex.adpack.utils.EventReporter;

/**
 * 透明 Activity - 用于跳转的界面
 * 
 */
public class TransparentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The data extra must be present, since its package name is read immediately below.
		ItemData data = getIntent().getParcelableExtra("data");
		final Intent intent = new Intent(this, DownloadService.class);
		EventReporter.report(this, "click_notify", data.packagename);
		data.downloadForm = 4;
		startService(intent.putExtra("data", data));
		sendBroadcast(new Intent(UpdateStatusService.JUMP_ACTION));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
