package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;
import com.squareup.okhttp.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void drawerOffersLogInAndItsItemsAndBackTwiceQuits() {
		Screens.serve();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView name = main.findViewById(R.id.drawer_avatar_username);
		assertEquals("\u70b9\u51fb\u767b\u5f55", name.getText().toString());
		// The drawer list has 6 items, and position 5 opens AboutUsActivity.
		assertEquals(6, ((ListView) main.findViewById(R.id.drawer_lv)).getCount());

		main.findViewById(R.id.drawer_avatar).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ListView items = main.findViewById(R.id.drawer_lv);
		items.performItemClick(items.getAdapter().getView(5, null, items), 5, 5);
		assertEquals(AboutUsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back only toasts and keeps the activity, and the second back finishes it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aSignedInUserThatTheServerNoLongerKnowsKeepsTheSavedName() throws Exception {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferencesUtil.putBoolean(app, LoginActivity.IS_LOGINED, true);
		SharedPreferencesUtil.putString(app, LoginActivity.LAST_USERNAME, "旧账号");
		// Saved as signed in under an old name with uid 10999, whatever the server answers, the
		// drawer must keep the saved name.
		MyApplication.getInstance().setUid(10999);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dispatcher calls = Screens.appClient().getDispatcher();
		// Waits until the client has no call running or queued, then idles the main looper so
		// callbacks posted from those calls have run before the name is read.
		Screens.until(() -> calls.getRunningCallCount() + calls.getQueuedCallCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("旧账号", ((TextView) main.findViewById(R.id.drawer_avatar_username)).getText().toString());
	}

	@Test
	public void volumeKeysAreLeftToTheSystem() {
		Screens.serve();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A false from onKeyDown leaves the key to the system.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}
}
