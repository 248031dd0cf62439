package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.widget.ImageView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private Application app;

	@Before
	public void serve() {
		Screens.serve();
		app = RuntimeEnvironment.getApplication();
	}

	private SplashActivity launch() {
		// Opens with the package's launcher intent, as a start from the home screen would.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashActivity splash = Screens.open(SplashActivity.class, launcher);
		ImageView ad = splash.findViewById(R.id.iv_ads_img);
		// The ad counts as shown once the image has either a drawable or a background.
		Screens.until(() -> ad.getDrawable() != null || ad.getBackground() != null);
		return splash;
	}

	@Test
	public void startsServicesShowsTheDefaultAdDownloadsItsApkOnTapThenOpensMain() {
		SplashActivity splash = launch();
		List<String> services = new ArrayList<>();
		// Drains every recorded service start, since getNextStartedService returns null once none
		// are left.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			services.add(i.getComponent().getShortClassName());
		}
		assertTrue(services.toString(), services.contains(".service.AlarmNotificationService"));
		assertTrue(services.toString(), services.contains("com.tortenex.adpack.services.UpdateStatusService"));

		splash.findViewById(R.id.iv_ads_img).performClick();
		assertEquals("开始下载安装包！", ShadowToast.getTextOfLatestToast());
		DownloadManager dm = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
		// Tapping the default ad enqueues exactly one download.
		assertEquals(1, shadowOf(dm).getRequestCount());

		// The splash opens main after 5 seconds.
		Screens.pass(Duration.ofSeconds(5));
		assertNotNull(Screens.next(splash, MainActivity.class));
	}

	@Test
	public void cachedWebAdOpensTheAdPage() {
		// Not a first start, with a cached ad of type web and its page URL.
		SharedPreferencesUtil.putBoolean(app, "isFirstEnter", false);
		SharedPreferencesUtil.putString(app, "adsType", "web");
		SharedPreferencesUtil.putString(app, "adsUrl", "http://m.toolsite.example/ad/7.html");
		java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
				app.getString(R.string.project_name));
		dir.mkdirs();
		try {
			// The cached ad image is an empty file in the project_name folder on external storage.
			new java.io.File(dir, "7xzadvertise.png").createNewFile();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		SplashActivity splash = launch();
		splash.findViewById(R.id.iv_ads_img).performClick();
		Intent page = shadowOf(splash).getNextStartedActivity();
		assertEquals(AdvertiseWebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://m.toolsite.example/ad/7.html", page.getStringExtra("advertiseUrl"));
	}

	@Test
	public void whenTheAdSwitchRequestFailsTheSplashStillOpensMain() {
		// Every request fails, so the ad switch answer never arrives, and main must still open on
		// time.
		Screens.dropConnections(true);
		try {
			SplashActivity splash = launch();
			Screens.pass(Duration.ofSeconds(5));
			assertNotNull(Screens.next(splash, MainActivity.class));
		} finally {
			Screens.dropConnections(false);
		}
	}
}
