package com.cyviren.perfecttools.jxqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyviren.perfecttools.jxqy.activity.MainActivity;
import com.cyviren.perfecttools.jxqy.activity.SplashActivity;
import com.cyviren.perfecttools.jxqy.service.AlarmNotificationService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Job 20: the daily reminder that the splash starts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	private Application app;
	private NotificationManager notifications;

	@Before
	public void setUp() {
		Screens.serve();
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void splashStartsADailyReminderThatRotatesItsTextsAndOpensTheApp() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashActivity splash = Screens.open(SplashActivity.class, launcher);
		// Robolectric only records the service start, so the test builds the service itself from
		// the intent the splash sent.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(AlarmNotificationService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(AlarmNotificationService.class, started).create().startCommand(0, 1);

		// The first reminder comes a full day after the start: nothing at 23 hours, one at 24.
		Screens.pass(Duration.ofHours(23));
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
		// The texts rotate through four strings and wrap, so the fifth day shows the first again.
		int[] texts = { R.string.notification_info1, R.string.notification_info2, R.string.notification_info3,
				R.string.notification_info4, R.string.notification_info1 };
		Screens.pass(Duration.ofHours(1));
		for (int text : texts) {
			// Exactly one notification each day, so each day's reminder replaces the one before
			// instead of adding to it.
			assertEquals(1, shadowOf(notifications).size());
			Notification reminder = shadowOf(notifications).getNotification(0);
			assertEquals(app.getString(R.string.app_name), shadowOf(reminder).getContentTitle().toString());
			assertEquals(app.getString(text), shadowOf(reminder).getContentText().toString());
			Screens.pass(Duration.ofDays(1));
		}

		// Drops what the splash itself started, so the next started activity is the one the
		// reminder's intent opens.
		shadowOf(app).clearNextStartedActivities();
		shadowOf(notifications).getNotification(0).contentIntent.send();
		MainActivity main = Screens.next(splash, MainActivity.class);
		assertEquals("完美攻略", main.titleTv.getText().toString());
	}

	@Test
	public void noReminderAfterTheServiceIsStopped() {
		ServiceController<AlarmNotificationService> service = Robolectric.buildService(AlarmNotificationService.class)
				.create().startCommand(0, 1);
		// Once the service is destroyed, two days pass, which would cover two reminders, and none
		// may appear.
		service.destroy();
		Screens.pass(Duration.ofDays(2));
		assertEquals(0, shadowOf(notifications).size());
	}
}
