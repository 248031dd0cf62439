/*
 * Shows the settings menu, whose four rows open the gift record, feedback and about screens or run
 * an update check. onCreate binds the rows in initView and registers this activity as their click
 * listener in setListening, so initView must run first. The version row shows a loading dialog,
 * forces an Umeng update check and closes the dialog when the listener reports back.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GetSystemInfo;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 设置界面
**/
public class SettingActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	private View giftsLayout;
	private View versionLayout;
	private View aboutUsLayout;
	private View feedbackLayout;
	private AlertDialog mDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initTopLayout(true, "设置", false, true);
		initView();
		setListening();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_uc_gifts:
			startActivity(new Intent(this,GiftsRecordActivity.class));
			break;
		case R.id.f_uc_feedback:
			// The feedback screen receives "qxz" as its "source" extra.
			startActivity(new Intent(this,UserFeedbackActivity.class).putExtra("source", "qxz"));
			break;
		case R.id.f_uc_version:
			// A network type of 0 is treated as offline, and no check or dialog is started.
			if(GetSystemInfo.getNetWorkType(this) == 0){
				AppUtils.nonetToast(this);
			}else{
				// The dialog is shown before the check starts, and the update listener dismisses
				// it.
				showDialog();
				UmengUpdateAgent.forceUpdate(this);
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					
					@Override
					public void onUpdateReturned(int status, UpdateResponse response) {
						// Status 1 shows "no new version found"; the dialog is closed for every
						// status.
						if(status == 1){
							Toast.makeText(SettingActivity.this, "未发现新版本", Toast.LENGTH_SHORT).show();
						}
						mDialog.dismiss();
					}
				});
			}
			
			break;
		case R.id.f_uc_about_us:
			startActivity(new Intent(this,AboutUsActivity.class));
			break;
		}
	}
	
	@SuppressLint("InflateParams")
	public void showDialog() {
		// Skipped while the activity is finishing, so no dialog is attached to a closing window.
		if (!isFinishing()) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View dialogView = inflater.inflate(R.layout.dialog_loading, null);
			mDialog = new AlertDialog.Builder(this).create();
			dialogView.setPadding(12, 10, 12, 0);
			mDialog.show();
			// The window background and content are set after show(), replacing the default dialog
			// frame with the transparent loading layout.
			mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mDialog.getWindow().setContentView(dialogView);
			// Back can cancel the dialog, but a touch outside it cannot.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
		}
	}

	public void initView() {
		giftsLayout = findViewById(R.id.f_uc_gifts);
		versionLayout = findViewById(R.id.f_uc_version);
		aboutUsLayout = findViewById(R.id.f_uc_about_us);
		feedbackLayout = findViewById(R.id.f_uc_feedback);
	}

	public void setListening() {
		giftsLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
	}

}
