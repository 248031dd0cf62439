package com.cyviren.perfecttools.jxqy;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.cyviren.perfecttools.jxqy.activity.MainActivity;
import com.cyviren.perfecttools.jxqy.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the manifest's launcher activity through its MAIN/LAUNCHER intent,
 * lets the splash run into MainActivity with the home screen loaded from the API stand-in, and
 * writes target/screens/start.png. Run with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() {
		Screens.serve();
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// A null here means no activity declares MAIN/LAUNCHER.
		assertNotNull("the manifest names no launcher", launcher);
		SplashActivity splash = Screens.open(SplashActivity.class, launcher);
		ImageView ad = splash.findViewById(R.id.iv_ads_img);
		// The ad image may be set either as its drawable or as its background.
		Screens.until(() -> ad.getDrawable() != null || ad.getBackground() != null);
		Screens.shoot(splash, "splash");
		// Runs the clock past the splash's wait so it hands over to MainActivity.
		Screens.pass(Duration.ofSeconds(6));
		MainActivity main = Screens.next(splash, MainActivity.class);
		GridView grid = main.findViewById(R.id.gv_home);
		Screens.until(() -> grid.getCount() == 10);
		// Lets work still posted by the home screen finish before the screenshot is taken.
		Screens.pass(Duration.ofSeconds(1));
		Screens.shoot(main, "start");
	}
}
