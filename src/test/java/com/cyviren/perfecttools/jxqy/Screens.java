package com.cyviren.perfecttools.jxqy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.tortenex.gc.httprequesttest.HttpRequestMy;

import apistub.ApiServer;

/** Drives the app's screens in Robolectric against the API stand-in. */
public final class Screens {

	/**
	 * Volatile because OkHttp's worker threads read the flag while the test thread sets it.
	 */
	private static volatile boolean dropping;

	/**
	 * Kept as one shared instance so dropConnections can tell by equality whether it is already in
	 * the client. It stays installed, and only the flag switches it on and off.
	 */
	private static final Interceptor DROP = chain -> {
		if (dropping) {
			throw new IOException("connection dropped");
		}
		return chain.proceed(chain.request());
	};

	private Screens() {
	}

	/** The OkHttp client through which HttpRequestMy sends the app's requests. */
	public static OkHttpClient appClient() {
		try {
			// The client is private to HttpRequestMy, so it is reached by reflection. A renamed
			// field fails here as an AssertionError.
			Field field = HttpRequestMy.class.getDeclaredField("httpClient");
			field.setAccessible(true);
			return (OkHttpClient) field.get(HttpRequestMy.getSingleInstance());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * While drop is true, every request that the app sends through HttpRequestMy fails on the way,
	 * as on a dropped connection or a timeout; the device still reports a network.
	 */
	public static void dropConnections(boolean drop) {
		List<Interceptor> interceptors = appClient().interceptors();
		// The client belongs to a singleton and outlives each test, so without this check every
		// call would add one more interceptor.
		if (!interceptors.contains(DROP)) {
			interceptors.add(DROP);
		}
		dropping = drop;
	}

	/**
	 * Runs the steps while the stand-in's answers to the requests whose address holds path reach
	 * the app rewritten, as another server would answer.
	 */
	public static void answering(String path, UnaryOperator<String> rewrite, Runnable steps) {
		Interceptor rewriting = chain -> {
			Response r = chain.proceed(chain.request());
			if (!chain.request().urlString().contains(path)) {
				return r;
			}
			return r.newBuilder().body(ResponseBody.create(r.body().contentType(), rewrite.apply(r.body().string()))).build();
		};
		List<Interceptor> interceptors = appClient().interceptors();
		interceptors.add(rewriting);
		try {
			steps.run();
		} finally {
			interceptors.remove(rewriting);
		}
	}

	/** Starts the API stand-in (harmless when it already listens). */
	public static void serve() {
		ApiServer.start();
	}

	/** Runs the main looper, with the answers that arrive from the stand-in, until the condition holds. */
	public static void until(BooleanSupplier condition) {
		// The limit is 20 s of wall-clock time, because answers come from real network threads and
		// not from the looper's clock.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs everything posted to the main looper so far, including the callbacks that
			// network threads posted.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the screen did not reach the expected state in time");
			}
			try {
				// Gives the network threads real time to answer before the next check.
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the main looper's clock run on, as the time passes for a user. */
	public static void pass(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	/** Opens the screen that the given activity last started, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Null when the activity started nothing. A different class fails with the intent that was
		// found.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
		}
		return open(type, intent);
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		// setup() takes the screen through create, start and resume and makes it visible.
		return controller.setup().get();
	}

	/** Writes what the screen shows to target/screens/NAME.png (needs native graphics). */
	public static void shoot(Activity activity, String name) {
		View v = activity.getWindow().getDecorView();
		// The decor view must already be laid out. A zero width or height makes createBitmap
		// throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
