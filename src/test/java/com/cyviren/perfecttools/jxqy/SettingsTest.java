package com.cyviren.perfecttools.jxqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.activity.AboutUsActivity;
import com.cyviren.perfecttools.jxqy.activity.GiftsRecordActivity;
import com.cyviren.perfecttools.jxqy.activity.MainActivity;
import com.cyviren.perfecttools.jxqy.activity.SettingActivity;
import com.cyviren.perfecttools.jxqy.activity.UserFeedbackActivity;
import com.cyviren.perfecttools.jxqy.db.DataFramework;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 19: settings (gift records, feedback, version check, about) and the drawer's software update; the
 * title bar's 设置 opens the settings from the main screen and from an inner one.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private MainActivity main;
	private ListView drawer;

	@Before
	public void setUp() throws Exception {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		// Opened before the main screen, which is created right after.
		DataFramework.getInstance().open(app, app.getPackageName());
		main = Screens.open(MainActivity.class, new Intent());
		drawer = main.findViewById(R.id.drawer_lv);
	}

	@Test
	public void settingsFromTheTitleBar() {
		main.findViewById(R.id.i_t_l_right_setting_btn).performClick();
		SettingActivity settings = Screens.next(main, SettingActivity.class);

		settings.findViewById(R.id.f_uc_version).performClick();
		// The checking dialog is taken before the answer arrives, so the test can check that it
		// closes once the toast shows.
		AlertDialog checking = ShadowAlertDialog.getLatestAlertDialog();
		Screens.until(() -> "未发现新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(checking.isShowing());

		settings.findViewById(R.id.f_uc_about_us).performClick();
		AboutUsActivity about = Screens.next(settings, AboutUsActivity.class);
		assertEquals("1.0", ((TextView) about.findViewById(R.id.f_a_au_version)).getText().toString());
		View aboutsSetting = about.findViewById(R.id.i_t_l_right_setting_btn);
		assertTrue(aboutsSetting.isShown());
		aboutsSetting.performClick();
		// The about screen's own 设置 button opens the settings again, so the button must be visible
		// there too.
		Screens.next(about, SettingActivity.class);

		settings.findViewById(R.id.f_uc_gifts).performClick();
		Screens.next(settings, GiftsRecordActivity.class);
		settings.findViewById(R.id.f_uc_feedback).performClick();
		UserFeedbackActivity feedback = Screens.next(settings, UserFeedbackActivity.class);
		// The feedback screen is told where it was opened from through the "source" extra.
		assertEquals("qxz", feedback.getIntent().getStringExtra("source"));
	}

	@Test
	public void drawerUpdateFindsNoNewVersionAndOfflineChecksNothing() {
		// Drawer position 3 (id 3) is the software update.
		drawer.performItemClick(null, 3, 3);
		AlertDialog checking = ShadowAlertDialog.getLatestAlertDialog();
		Screens.until(() -> "未发现新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(checking.isShowing());

		// Both are reset so the counts and the latest dialog below cover only the offline part.
		ShadowToast.reset();
		ShadowAlertDialog.reset();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		drawer.performItemClick(null, 3, 3);
		assertEquals(main.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		SettingActivity settings = Screens.open(SettingActivity.class, new Intent());
		settings.findViewById(R.id.f_uc_version).performClick();
		// Two toasts, one from the drawer and one from the settings, and no checking dialog:
		// offline, neither check asks the server.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
