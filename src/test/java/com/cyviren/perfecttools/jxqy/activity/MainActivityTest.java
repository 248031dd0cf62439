package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
		assertEquals(6, ((ListView) main.findViewById(R.id.drawer_lv)).getCount());

		main.findViewById(R.id.drawer_avatar).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		ListView items = main.findViewById(R.id.drawer_lv);
		items.performItemClick(items.getAdapter().getView(5, null, items), 5, 5);
		assertEquals(AboutUsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}
}
