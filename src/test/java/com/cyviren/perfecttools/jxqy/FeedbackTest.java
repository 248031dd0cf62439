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
import android.widget.EditText;
import android.widget.ListView;

import com.cyviren.perfecttools.jxqy.activity.MainActivity;
import com.cyviren.perfecttools.jxqy.activity.UserFeedbackActivity;
import com.cyviren.perfecttools.jxqy.db.DataFramework;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: feedback from the drawer (and settings), with its empty-text and no-network checks. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Before
	public void setUp() throws Exception {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		// DataFramework is opened for the app's package before any screen starts.
		DataFramework.getInstance().open(app, app.getPackageName());
	}

	@Test
	public void feedbackFromTheDrawerIsSentAndThanked() {
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		ListView drawer = main.findViewById(R.id.drawer_lv);
		// Drawer item 4 opens feedback; a null view is enough for performItemClick.
		drawer.performItemClick(null, 4, 4);
		UserFeedbackActivity feedback = Screens.next(main, UserFeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("答题器能加上历史题目吗？");
		((EditText) feedback.findViewById(R.id.edittext1)).setText("123456");
		feedback.findViewById(R.id.button1).performClick();
		Screens.until(() -> thanks() != null);
		// Closing the thanks dialog also finishes the feedback screen.
		thanks().findViewById(R.id.feedbutton).performClick();
		assertFalse(thanks().isShowing());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void emptyTextOrNoNetworkSendsNothing() {
		UserFeedbackActivity feedback = Screens.open(UserFeedbackActivity.class,
				new Intent().putExtra("source", "qxz"));
		EditText content = feedback.findViewById(R.id.feedback_content);
		content.setText("   ");
		feedback.findViewById(R.id.button1).performClick();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		// Content that is only whitespace counts as empty and is cleared.
		assertEquals("", content.getText().toString());

		ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		content.setText("建议增加夜间模式");
		feedback.findViewById(R.id.button1).performClick();
		assertEquals(feedback.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		// With no network, not even the sending dialog is shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aDroppedConnectionClosesTheDialogAndSaysTheFeedbackFailed() {
		UserFeedbackActivity feedback = Screens.open(UserFeedbackActivity.class,
				new Intent().putExtra("source", "qxz"));
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("建议增加夜间模式");
		// Connections are dropped only after the text is set, so only the send fails.
		Screens.dropConnections(true);
		try {
			feedback.findViewById(R.id.button1).performClick();
			AlertDialog sending = ShadowAlertDialog.getLatestAlertDialog();
			Screens.until(() -> !sending.isShowing());
		} finally {
			Screens.dropConnections(false);
		}
		assertEquals("反馈失败，请检查网络", ShadowToast.getTextOfLatestToast());
		assertNull(thanks());
	}

	private static AlertDialog thanks() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may be the sending one; only a dialog holding feedbutton counts as the
		// thanks.
		return dialog != null && dialog.findViewById(R.id.feedbutton) != null ? dialog : null;
	}
}
