/*
 * Base class for the app's fragment screens. onCreate stores the context, the application
 * singleton and the support fragment manager, and registers the activity with the application;
 * onResume and onPause forward to MobclickAgent. A subclass calls setContentView with a layout
 * that holds the title-bar ids, then calls one public initTopLayout overload, which fills the view
 * fields through a private helper, sets the title and makes the left button finish the activity.
 * One shared toast serves every showToast call, and a subclass must assign loading and nonet
 * before it uses the three loading-state methods.
 */
package com.cyviren.perfecttools.jxqy.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.activity.SettingActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Null until a subclass assigns it. The loading-state methods only log an error while either
	 * this or nonet is null.
	 */
	public View loading;
	public View nonet;
	public TextView titleTv;
	public EditText titleEt;
	public View leftBtn;
	public View rightBtn;
	/**
	 * Set to this activity in onCreate, so it is null before super.onCreate has run.
	 */
	public Context mContext;
	public MyApplication application;
	public FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		application = MyApplication.getInstance();
		application.addActivity(this);
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** The title bar's 设置 button opens the settings wherever it shows. */
	private final View.OnClickListener openSettings = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(mContext, SettingActivity.class));
		}
	};

	/**
	 * Looks up the four title-bar views by id; if the layout lacks them, findViewById returns null
	 * and the setOnClickListener call throws. A false flag leaves a view's layout visibility
	 * unchanged rather than hiding it: with leftEnable=false, a left button the layout already
	 * shows stays visible.
	 */
	private void initTopLayout(boolean leftEnable, boolean showTitle,
			boolean rightEmpty, boolean rightShown) {
		leftBtn = findViewById(R.id.i_t_l_left_btn);
		titleTv = (TextView) findViewById(R.id.i_t_l_title);
		titleEt = (EditText) findViewById(R.id.i_t_l_search_edittext);
		rightBtn = findViewById(R.id.i_t_l_right_setting_btn);
		rightBtn.setOnClickListener(openSettings);

		if (leftEnable) {
			leftBtn.setVisibility(View.VISIBLE);
		}
		if (showTitle) {
			titleTv.setVisibility(View.VISIBLE);
		} else {
			titleEt.setVisibility(View.VISIBLE);
		}
		// The rightShown check runs after rightEmpty, so when both are true the right button
		// ends up VISIBLE.
		if (rightEmpty) {
			rightBtn.setVisibility(View.INVISIBLE);
		}
		if (rightShown) {
			rightBtn.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Same as the four-flag helper plus leftEmpty, which is checked after leftEnable. With
	 * leftEnable=true and leftEmpty=true the left button ends INVISIBLE, so it is hidden but still
	 * takes its space in the bar.
	 */
	private void initTopLayout(boolean leftEnable, boolean leftEmpty,
			boolean showTitle, boolean rightEmpty, boolean rightShown) {
		leftBtn = findViewById(R.id.i_t_l_left_btn);
		titleTv = (TextView) findViewById(R.id.i_t_l_title);
		titleEt = (EditText) findViewById(R.id.i_t_l_search_edittext);
		rightBtn = findViewById(R.id.i_t_l_right_setting_btn);
		rightBtn.setOnClickListener(openSettings);
		if (leftEnable) {
			leftBtn.setVisibility(View.VISIBLE);
		}
		if (showTitle) {
			titleTv.setVisibility(View.VISIBLE);
		} else {
			titleEt.setVisibility(View.VISIBLE);
		}
		if (leftEmpty) {
			leftBtn.setVisibility(View.INVISIBLE);
		}
		if (rightEmpty) {
			rightBtn.setVisibility(View.INVISIBLE);
		}
		if (rightShown) {
			rightBtn.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Here the private helper gets showTitle=true, so the title text is always shown.
	 */
	public void initTopLayout(boolean leftEnable, String title,
			boolean rightEmpty, boolean rightShown) {
		// The finish listener is attached even when leftEnable is false, so the button still
		// closes the screen if the layout shows it by itself.
		initTopLayout(leftEnable, true, rightEmpty, rightShown);
		titleTv.setText(title);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Passes leftEmpty through as well, so the left button can be blanked after leftEnable has
	 * shown it.
	 */
	public void initTopLayout(boolean leftEnable, boolean leftEmpty,
			String title, boolean rightEmpty, boolean rightShown) {
		initTopLayout(leftEnable, leftEmpty, true, rightEmpty, rightShown);
		titleTv.setText(title);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Shows the search box instead of the title.
	 */
	public void initTopLayout(boolean leftEnable, boolean rightEmpty,
			boolean rightShown) {
		// showTitle=false makes the helper show titleEt. titleTv is left untouched and no title
		// text is set.
		initTopLayout(leftEnable, false, rightEmpty, rightShown);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Created on the first call and reused afterwards, so a new message updates this one toast
	 * instead of building another.
	 */
	private Toast mToast;

	public void showToast(String str) {
		// A null, empty or whitespace-only message shows nothing and leaves the current toast
		// alone.
		if (str == null || str.trim().equals("")) {
			return;
		}
		if (mToast == null) {
			mToast = Toast.makeText(this.getApplicationContext(), str.trim(),
					Toast.LENGTH_SHORT);
		} else {
			mToast.setText(str);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * id must name a string resource; getString throws Resources.NotFoundException otherwise.
	 */
	public void showToast(int id) {
		showToast(this.getResources().getString(id));
	}

	/**
	 * This shares mToast with showToast; each call sets its own duration, so a long toast after a
	 * short one is shown long.
	 */
	public void showToastLongTime(String str) {
		if (str == null || str.trim().equals("")) {
			return;
		}
		if (mToast == null) {
			mToast = Toast.makeText(this, str.trim(), Toast.LENGTH_LONG);
		} else {
			mToast.setText(str);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}

	/**
	 * Resolves the string resource and then follows the same empty-message rule as
	 * showToastLongTime(String).
	 */
	public void showToastLongTime(int id) {
		showToastLongTime(this.getResources().getString(id));
	}

	/**
	 * 显示无网络链接
	 */
	public void nonet() {
		// Both views must be assigned; if either one is null nothing changes and only an error is
		// logged.
		if (loading != null && nonet != null) {
			loading.setVisibility(View.GONE);
			nonet.setVisibility(View.VISIBLE);
		} else {
			Log.e("baseFragmentActivity", "view is null");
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
			Log.e("baseFragmentActivity", "view is null");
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
			Log.e("baseFragmentActivity", "view is null");
		}

	}

	/***
	 * 显示自定义Dialog
	 * 
	 */
	@SuppressLint("InflateParams")
	public AlertDialog showDialog(String str) {
		// Stays null when the activity is finishing, so callers must check the result before
		// dismissing it.
		AlertDialog mDialog = null;
		if (!isFinishing()) {
			View view = LayoutInflater.from(BaseFragmentActivity.this).inflate(
					R.layout.dialog_loading, null);
			TextView txt = (TextView) view.findViewById(R.id.txt);
			txt.setText(str);
			mDialog = new AlertDialog.Builder(BaseFragmentActivity.this)
					.create();
			// Padding is in pixels: left 12, top 10, right 12, bottom 0.
			view.setPadding(12, 10, 12, 0);
			// show() must come first, because the dialog installs its own layout when first shown
			// and would replace a content view set on its window earlier.
			mDialog.show();
			mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mDialog.getWindow().setContentView(view);
			// Back can cancel the dialog, but a touch outside it cannot.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
		}
		return mDialog;
	}

}
