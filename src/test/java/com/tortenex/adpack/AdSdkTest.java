package com.tortenex.adpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.activity.SplashActivity;
import com.tortenex.adpack.bean.ItemData;
import com.tortenex.adpack.services.CheckStackService;
import com.tortenex.adpack.services.DownloadService;
import com.tortenex.adpack.services.UpdateStatusService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 23: the ad SDK that AdAgent.init starts, against the ad server's stand-in. Each test is another
 * device (android_id), as the stand-in keeps what each device has downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void theNotificationAdDownloadsAndInstallsItsAppAndTheAppListOpensOnceTheUserHasLeftTheApp() throws Exception {
		device("notification");
		userIn(app.getPackageName());
		SplashActivity splash = Screens.open(SplashActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The order matters: start() drops every started service it skips. UpdateStatusService has
		// to be taken before CheckStackService.
		UpdateStatusService status = start(UpdateStatusService.class);
		start(CheckStackService.class);
		waitFor(() -> shadowOf(status).getLastForegroundNotification() != null);
		Notification ad = shadowOf(status).getLastForegroundNotification();
		// The ad's RemoteViews are inflated into a parent so that its title can be read.
		View shown = ad.contentView.apply(app, new FrameLayout(app));
		assertEquals("晴雨天气", ((TextView) shown.findViewById(R.id.tv_custom_title)).getText().toString());

		ad.contentIntent.send();
		// The activity that the notification opens finishes itself at once.
		assertTrue(Screens.next(splash, TransparentActivity.class).isFinishing());
		start(DownloadService.class);
		// While the download runs, its only notification reads 正在下载.
		assertEquals("正在下载", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
		// The install is the ACTION_VIEW intent; the splash's other starts are passed over.
		Intent install = nextActivity(i -> Intent.ACTION_VIEW.equals(i.getAction()));
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath().endsWith("/tortenex/download/weather.apk") && apk.length() > 0);
		// The download notification is gone once the install has been handed over, and the ad has
		// left the foreground.
		assertTrue(notifications().isEmpty());
		assertTrue(shadowOf(status).isForegroundStopped());

		userIn("com.android.launcher3");
		Intent dialogIntent = nextActivity(AppListsDialogActivity.class.getName());
		AppListsDialogActivity dialog = Screens.open(AppListsDialogActivity.class, dialogIntent);
		ListView list = list(dialog);
		// Three rows, one for each app of the list; none is installed on this device.
		waitFor(() -> list.getChildCount() == 3);
		View row = list.getChildAt(1);
		assertEquals("随手记事", ((TextView) row.findViewById(R.id.tortenex_item_app_name)).getText().toString());
		row.findViewById(R.id.tortenex_item_app_download_btn).performClick();
		ItemData asked = shadowOf(app).getNextStartedService().getParcelableExtra("data");
		assertEquals("随手记事", asked.gamename);
		assertEquals(3, asked.downloadForm);
	}

	@Test
	public void theNotificationAdGoesOnceAndroidAnnouncesItsAppInstalled() {
		device("package-added");
		Screens.open(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		UpdateStatusService status = start(UpdateStatusService.class);
		waitFor(() -> shadowOf(status).getLastForegroundNotification() != null);

		announceInstalled("com.example.chess");
		// Another package being installed leaves the ad up; only the ad's own package removes it.
		assertFalse(shadowOf(status).isForegroundStopped());
		announceInstalled("com.example.weather");
		assertTrue(shadowOf(status).isForegroundStopped());
	}

	@Test
	public void theAppListLeavesOutInstalledAppsAndDoesNotOpenWhenAllAreInstalled() {
		device("installed");
		// With notes installed, the list shows only weather and chess, two rows.
		installed("com.example.notes");
		Robolectric.buildActivity(TestActivity.class).setup();
		start(CheckStackService.class);
		AppListsDialogActivity dialog = Screens.open(AppListsDialogActivity.class, nextActivity(AppListsDialogActivity.class.getName()));
		ListView list = list(dialog);
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("晴雨天气", ((TextView) list.getChildAt(0).findViewById(R.id.tortenex_item_app_name)).getText().toString());
		assertEquals("象棋大师", ((TextView) list.getChildAt(1).findViewById(R.id.tortenex_item_app_name)).getText().toString());

		installed("com.example.weather");
		installed("com.example.chess");
		// Built directly rather than taken through start(), so this step needs no queued start
		// request.
		CheckStackService again = Robolectric.buildService(CheckStackService.class).create().get();
		waitFor(() -> shadowOf(again).isStoppedBySelf());
		// Once every app is installed, the service stops itself without opening the list.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theAppListClosesOnlyThroughItsCloseButtonOnceTheCountdownHasRun() {
		device("countdown");
		Robolectric.buildActivity(TestActivity.class).setup();
		start(CheckStackService.class);
		AppListsDialogActivity dialog = Screens.open(AppListsDialogActivity.class, nextActivity(AppListsDialogActivity.class.getName()));
		TextView badge = dialog.countdownView;
		assertEquals("3", badge.getText().toString());
		// While the countdown runs, the badge takes no click and Back does not close the dialog.
		assertFalse(badge.performClick());
		dialog.onBackPressed();
		assertFalse(dialog.isFinishing());

		// A sorted set: "" sorts before the digits, so the countdown 3, 2, 1 and then an empty
		// badge read "[, 1, 2, 3]".
		Set<String> seen = new TreeSet<>();
		waitFor(() -> {
			seen.add(badge.getText().toString());
			return badge.hasOnClickListeners();
		});
		assertEquals("[, 1, 2, 3]", seen.toString());
		assertTrue(badge.performClick());
		assertTrue(dialog.isFinishing());
	}

	/** Another device for the ad server: its id is made from android_id. */
	private void device(String androidId) {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
	}

	/** The package of the activity on top of the running task. */
	private void userIn(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private void installed(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Installs the package and announces it as the system does: the package-added broadcast goes to each
	 * receiver that the package manager finds for it in the manifest (Robolectric's own matching of
	 * manifest receivers leaves out their data scheme).
	 */
	private void announceInstalled(String packageName) {
		installed(packageName);
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", packageName, null));
		for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(added, 0)) {
			app.sendBroadcast(new Intent(added).setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name));
		}
		// Lets the clock run so that work the receivers posted is done before the caller checks.
		Screens.pass(Duration.ofMillis(100));
	}

	/** Runs the next service of this type that the app started, as the system would. */
	private <T extends Service> T start(Class<T> type) {
		Intent intent;
		do {
			// Each call takes one service off the queue, so services of other types started before
			// it are lost.
			intent = shadowOf(app).getNextStartedService();
		} while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
		assertTrue(type.getSimpleName() + " was not started", intent != null);
		// Flags 0 and start id 1, as for the first start of the service.
		return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
	}

	private Intent nextActivity(String className) {
		return nextActivity(i -> i.getComponent() != null && className.equals(i.getComponent().getClassName()));
	}

	/** Waits for the next started activity that matches, passing over the others (the splash's home screen). */
	private Intent nextActivity(Predicate<Intent> wanted) {
		// A one-slot array, because the lambda cannot assign a local. Intents that don't match are
		// taken off the queue and lost.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && wanted.test(next)) {
				found[0] = next;
			}
			return found[0] != null;
		});
		return found[0];
	}

	private List<Notification> notifications() {
		return new ArrayList<>(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications());
	}

	private static ListView list(Activity dialog) {
		// The dialog's layout is the first child of the content view, and the list is one of its
		// direct children.
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof ListView) {
				return (ListView) layout.getChildAt(i);
			}
		}
		throw new AssertionError("the dialog shows no list");
	}

	/** Lets the clock run (the SDK's timers, image and network answers) until the condition holds. */
	private static void waitFor(BooleanSupplier condition) {
		// At most 300 rounds of 100 ms of clock, that is 30 s. The 20 ms real sleep gives
		// background threads, such as network answers, time to post their results.
		for (int i = 0; i < 300; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			Screens.pass(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("the expected state was not reached in time");
	}
}
