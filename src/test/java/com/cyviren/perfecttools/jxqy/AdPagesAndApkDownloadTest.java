package com.cyviren.perfecttools.jxqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.activity.AdvertiseWebviewActivity;
import com.cyviren.perfecttools.jxqy.activity.MainActivity;
import com.cyviren.perfecttools.jxqy.activity.SplashActivity;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job 22: the ad pages (AdvertiseWebviewActivity) and the APK download of AppUtils.downloadApk, whose
 * CompleteReceiver asks the install once the download has completed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPagesAndApkDownloadTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void splashAndHomeAdsDownloadTheirApkAndAskItsInstallAndTheLastGridItemOpensTheOffersPage() throws IOException {
		// Starts the splash through the launcher intent, the same way the home screen does.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashActivity splash = Screens.open(SplashActivity.class, launcher);
		ImageView ad = splash.findViewById(R.id.iv_ads_img);
		// The click listener exists only once the ad has loaded.
		Screens.until(ad::hasOnClickListeners);
		ad.performClick();
		assertEquals("开始下载安装包！", ShadowToast.getTextOfLatestToast());
		// Download ids count from 0 in enqueue order, so the splash ad's download is 0 and the
		// home ad's is 1.
		assertInstallAsked(deliver(0), "1210143405d83815.apk");

		// Lets the splash's wait run out so it moves on to MainActivity.
		Screens.pass(Duration.ofSeconds(5));
		MainActivity main = Screens.next(splash, MainActivity.class);
		View bottomAd = main.findViewById(R.id.buttom);
		Screens.until(() -> bottomAd.getVisibility() == View.VISIBLE);
		assertEquals("晴雨天气", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
		main.findViewById(R.id.btn_download).performClick();
		// Tapping download also hides the bottom ad.
		assertEquals(View.GONE, bottomAd.getVisibility());
		assertInstallAsked(deliver(1), "tianqi.apk");

		GridView grid = main.findViewById(R.id.gv_home);
		// The offers page is the last of the 10 home items, at position 9.
		Screens.until(() -> grid.getCount() == 10);
		View offers = grid.getAdapter().getView(9, null, grid);
		assertEquals(View.VISIBLE, offers.getVisibility());
		grid.performItemClick(offers, 9, 9);
		AdvertiseWebviewActivity page = Screens.next(main, AdvertiseWebviewActivity.class);
		assertEquals("汽车优惠大全", ((TextView) page.findViewById(R.id.i_t_l_title)).getText().toString());
		assertEquals(page.getString(R.string.ads_url), loadedUrl(page));
	}

	@Test
	public void onceHomeHasCachedTheServedSplashAdItsTapOpensTheAdPage() {
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		// Waits until the home screen has cached the served splash ad "7". The next splash then
		// shows it, and its tap opens a page instead of starting a download.
		Screens.until(() -> "7".equals(SharedPreferencesUtil.getString(main, "aid", "")));

		SplashActivity splash = Screens.open(SplashActivity.class, new Intent());
		ImageView ad = splash.findViewById(R.id.iv_ads_img);
		Screens.until(() -> ad.getDrawable() != null);
		ad.performClick();
		AdvertiseWebviewActivity page = Screens.next(splash, AdvertiseWebviewActivity.class);
		assertEquals("http://m.toolsite.example/ad/7.html", loadedUrl(page));
		assertEquals(0, downloads().getRequestCount());
	}

	@Test
	public void installIsAskedOnlyForASuccessfulDownloadWhoseFileIsStillThere() throws IOException {
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		View download = main.findViewById(R.id.btn_download);
		Screens.until(download::isShown);
		download.performClick();

		// A failed download must not ask for the install.
		shadowOf(downloads().getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
		complete(0);
		assertNull(shadowOf(app).getNextStartedActivity());

		// The status is still successful from fetch, but the file is gone. The app should then
		// show a toast instead of asking for the install.
		assertTrue(fetch(0).delete());
		complete(0);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("安装包被删除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPageThatFailedToLoadLoadsAgainOnTapUnlessThereIsNoNetwork() {
		String url = "http://m.toolsite.example/ad/8.html";
		AdvertiseWebviewActivity page = Screens.open(AdvertiseWebviewActivity.class,
				new Intent().putExtra("advertiseTitle", "江湖商城").putExtra("advertiseUrl", url));
		WebView web = page.findViewById(R.id.detail_webview);
		ShadowWebView shadow = shadowOf(web);
		// Plays a failed page load, which shows the retry view.
		shadow.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", url);
		View nonet = page.findViewById(R.id.nonet);
		assertEquals(View.VISIBLE, nonet.getVisibility());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, a tap only shows the no-net toast and the retry view stays.
		shadowOf(cm).setActiveNetworkInfo(null);
		nonet.performClick();
		assertEquals(page.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, nonet.getVisibility());

		// Puts back the network saved above so that the reload can go ahead.
		shadowOf(cm).setActiveNetworkInfo(network);
		// Completes the page load so the loading view hides after the reload.
		shadow.performSuccessfulPageLoadClientCallbacks();
		nonet.performClick();
		// Runs the tasks the tap posted before checking the views.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, nonet.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
		assertEquals(url, shadow.getLastLoadedUrl());
	}

	private void assertInstallAsked(File apk, String name) {
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Compares by path, since the install intent carries a file uri.
		assertEquals(apk, new File(install.getData().getPath()));
		assertEquals(name, apk.getName());
	}

	private static String loadedUrl(AdvertiseWebviewActivity page) {
		return shadowOf((WebView) page.findViewById(R.id.detail_webview)).getLastLoadedUrl();
	}

	private ShadowDownloadManager downloads() {
		return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	private File deliver(long id) throws IOException {
		File file = fetch(id);
		complete(id);
		return file;
	}

	/** Plays the system's download manager: fetches the request's file from the stand-in to its destination. */
	private File fetch(long id) throws IOException {
		ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(id));
		File file = new File(request.getDestination().getPath());
		// Reads the request's uri. REPLACE_EXISTING lets the same id be fetched more than once.
		try (InputStream in = new URL(request.getUri().toString()).openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The status is set only after the copy, so the receiver never sees success without the
		// file.
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		return file;
	}

	private void complete(long id) {
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Idling the main looper runs the completion receiver before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
