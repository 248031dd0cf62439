package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 17, the account: sign-in, registration, lost password and the user center against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

	/**
	 * Static so the counter keeps counting across the instances JUnit makes for each test method.
	 */
	private static int accounts;

	/**
	 * Each screen's controller is kept by its activity, so next and returnTo can move its
	 * lifecycle the way the system would.
	 */
	private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void signInFromTheDrawerThenChangeNameAndAvatarAndLogOut() {
		MainActivity main = open(MainActivity.class, new Intent());
		TextView drawerName = main.findViewById(R.id.drawer_avatar_username);
		assertEquals("点击登录", drawerName.getText().toString());
		// The drawer is opened first, as a user would, before its avatar is tapped.
		main.findViewById(R.id.open_close_drawer).performClick();
		main.findViewById(R.id.drawer_avatar).performClick();
		LoginActivity login = next(main, LoginActivity.class);
		String name = register(login, "柳絮", "liuxu@example.com");
		assertEquals(name, text(login, R.id.et_user_name));
		assertEquals("登录成功", toastOf(() -> login.findViewById(R.id.login).performClick()));
		// Brings the login's result back to the main screen, which is what signs the drawer in.
		returnTo(login, main);
		int uid = MyApplication.getInstance().getUid();
		// The avatar URL saved after sign-in carries the uid, so waiting for it tells that the
		// sign-in is complete on the main screen.
		Screens.until(() -> SharedPreferencesUtil.getString(main, "avatarUrl", "").contains("uid=" + uid));
		assertEquals(name, drawerName.getText().toString());

		main.findViewById(R.id.drawer_avatar).performClick();
		UserCenterActivity center = next(main, UserCenterActivity.class);
		ListView items = center.findViewById(R.id.lv_user_center);
		Screens.until(() -> items.getAdapter() != null);
		// Rows in order: the name, the password state ("已设置") and the mail. The same order gives
		// the dialog positions 0, 1 and 2 used below.
		assertEquals(Arrays.asList(name, "已设置", "liuxu@example.com"), rows(items));
		items.performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.change_et_contant)).setText(name + "x");
		assertEquals("修改成功", toastOf(() -> dialog.findViewById(R.id.btn_ok).performClick()));
		assertEquals(name + "x", rows(items).get(0));

		center.findViewById(R.id.user_center_btn_change_avatar).performClick();
		Intent pick = shadowOf(center).getNextStartedActivity();
		// The chosen picture leads the screen to start a crop, and the crop's result is what gets
		// uploaded.
		shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/DCIM/me.jpg"))));
		Intent crop = shadowOf(center).getNextStartedActivity();
		// A plain blue 200×200 picture, so the drawer avatar can later be checked by its colour.
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.BLUE);
		assertEquals("上传成功", toastOf(() -> shadowOf(center).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", cropped))));
		center.findViewById(R.id.ic_back).performClick();
		returnTo(center, main);
		assertEquals(name + "x", drawerName.getText().toString());
		ImageView avatar = main.findViewById(R.id.drawer_avatar_img);
		Screens.until(() -> {
			// Each round moves the looper clock on by 250 ms so delayed image work runs, while
			// until still bounds the wait in real time.
			Screens.pass(Duration.ofMillis(250));
			return isBlue(centreColour(avatar));
		});

		main.findViewById(R.id.drawer_avatar).performClick();
		UserCenterActivity again = next(main, UserCenterActivity.class);
		again.findViewById(R.id.logout).performClick();
		returnTo(again, main);
		assertEquals("点击登录", drawerName.getText().toString());
	}

	@Test
	public void loginChecksItsInputAndRemembersTheLastAccount() {
		LoginActivity login = open(LoginActivity.class, new Intent());
		// Empty fields are checked first, then the format (a name of 2 characters, a password of
		// 5), and only then does the server answer about unknown names and wrong passwords.
		assertEquals("请填写用户名和密码", login("", "", login));
		assertEquals("请填写正确的用户名和密码", login("ab", "luohua123", login));
		assertEquals("请填写正确的用户名和密码", login("落花听雨", "12345", login));
		assertEquals("用户名不存在", login("无此用户", "luohua123", login));
		assertEquals("密码错误", login("落花听雨", "luohua456", login));
		assertEquals("登录成功", login("落花听雨", "luohua123", login));
		assertEquals(100, shadowOf(login).getResultCode());
		assertEquals("10002", shadowOf(login).getResultIntent().getStringExtra("uid"));
		assertEquals(10002, MyApplication.getInstance().getUid());

		// A new login screen fills in the last account that signed in.
		LoginActivity reopened = open(LoginActivity.class, new Intent());
		assertEquals("落花听雨", text(reopened, R.id.et_user_name));
		assertEquals("luohua123", text(reopened, R.id.et_password));
	}

	@Test
	public void registerMarksEachFieldAndReportsWhatTheServerRejects() {
		RegisterActivity register = open(RegisterActivity.class, new Intent());
		// A 1-character name, a mail without a dot and a 5-character password get the wrong mark.
		// The confirmation is marked right even though it differs from the password; the
		// difference is reported only on submit.
		fill(register, "张", "zhang@example", "abc12", "abc123");
		assertEquals(Arrays.asList(false, false, false, true), marks(register));
		fill(register, "张三", "zhang@example.com", "abc123", "abc123");
		assertEquals(Arrays.asList(true, true, true, true), marks(register));
		// Nothing is sent until the agreement box is checked.
		assertEquals("请同意霸王条款", toastOf(() -> register.findViewById(R.id.btn).performClick()));
		((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
		type(register, R.id.et_conf_password, "abc124");
		assertEquals("请检查两次密码是否相同", toastOf(() -> register.findViewById(R.id.btn).performClick()));
		// A name that is too short is still refused on submit once every other field is valid.
		fill(register, "张", "zhang@example.com", "abc123", "abc123");
		assertEquals("用户名格式错误", toastOf(() -> register.findViewById(R.id.btn).performClick()));
		fill(register, "剑心无尘", "zhang@example.com", "abc123", "abc123");
		assertEquals("用户名已存在", toastOf(() -> register.findViewById(R.id.btn).performClick()));
		fill(register, "张三丰", "jianxin@example.com", "abc123", "abc123");
		assertEquals("邮箱已被注册", toastOf(() -> register.findViewById(R.id.btn).performClick()));
		// A rejected registration keeps the form open.
		assertFalse(register.isFinishing());
	}

	@Test
	public void findPasswordChecksNameAndMailBeforeAsking() {
		FindPasswordActivity find = open(FindPasswordActivity.class, new Intent());
		type(find, R.id.et_user_name, "落花");
		type(find, R.id.et_email, "luohua@example.com");
		// The name is checked before the mail, and a refusal must not leave a loading dialog over
		// the form.
		assertEquals("用户名过短", toastOf(() -> find.findViewById(R.id.btn).performClick()));
		Dialog loading = ShadowDialog.getLatestDialog();
		assertFalse("a loading dialog is left over the form", loading != null && loading.isShowing());
		type(find, R.id.et_user_name, "落花听雨");
		type(find, R.id.et_email, "luohua@example");
		assertEquals("请正确填写邮箱", toastOf(() -> find.findViewById(R.id.btn).performClick()));
		type(find, R.id.et_email, "jianxin@example.com");
		// Name and mail are each valid, but the server finds that they belong to different
		// accounts.
		assertEquals("用户名与邮箱不匹配", toastOf(() -> find.findViewById(R.id.btn).performClick()));
		type(find, R.id.et_email, "luohua@example.com");
		assertEquals("已发送验证邮件", toastOf(() -> find.findViewById(R.id.btn).performClick()));
	}

	@Test
	public void userCenterDialogsRejectWrongInputAndKeepTheAccountAsItIs() {
		LoginActivity login = open(LoginActivity.class, new Intent());
		String name = register(login);
		assertEquals("登录成功", toastOf(() -> login.findViewById(R.id.login).performClick()));
		UserCenterActivity center = open(UserCenterActivity.class, new Intent());
		ListView items = center.findViewById(R.id.lv_user_center);
		Screens.until(() -> items.getAdapter() != null);

		items.performItemClick(null, 0, 0);
		Dialog nameDialog = ShadowDialog.getLatestDialog();
		EditText newName = nameDialog.findViewById(R.id.change_et_contant);
		newName.setText("张");
		assertEquals("用户名过长或过短", toastOf(() -> nameDialog.findViewById(R.id.btn_ok).performClick()));
		newName.setText("剑心无尘");
		// Length is checked on the device, and a name that is already taken is refused by the
		// server.
		assertEquals("用户名已存在", toastOf(() -> nameDialog.findViewById(R.id.btn_ok).performClick()));
		nameDialog.findViewById(R.id.btn_cancel).performClick();

		items.performItemClick(null, 2, 2);
		Dialog mail = ShadowDialog.getLatestDialog();
		type(mail, R.id.enter_pass, "wrong123");
		type(mail, R.id.enter_new_email, name + "@example.org");
		assertEquals("密码不匹配", toastOf(() -> mail.findViewById(R.id.btn_ok).performClick()));
		mail.findViewById(R.id.btn_cancel).performClick();

		items.performItemClick(null, 1, 1);
		Dialog password = ShadowDialog.getLatestDialog();
		type(password, R.id.enter_old_pass, "wrong123");
		type(password, R.id.enter_new_pass, "abc456");
		assertEquals("密码不匹配", toastOf(() -> password.findViewById(R.id.btn_ok).performClick()));
		type(password, R.id.enter_old_pass, "abc123");
		assertEquals("修改成功", toastOf(() -> password.findViewById(R.id.btn_ok).performClick()));
		// Only the password changed. The mail from registration is still there, since the failed
		// mail change left it as it was, and the saved last username still holds the name.
		assertEquals(Arrays.asList(name, "已设置", name + "@example.com"), rows(items));
		assertEquals(name, SharedPreferencesUtil.getString(center, LoginActivity.LAST_USERNAME, ""));
	}

	@Test
	public void userCenterTellsOfFailedRequestsAndUploadsAndClosesItsLoadingDialog() {
		Screens.dropConnections(true);
		try {
			UserCenterActivity offline = open(UserCenterActivity.class, new Intent());
			Screens.until(() -> offline.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
			assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		} finally {
			Screens.dropConnections(false);
		}

		// A session whose account the server no longer knows: its look-up and upload answer failure.
		MyApplication.getInstance().setUid(99999);
		UserCenterActivity center = open(UserCenterActivity.class, new Intent());
		Screens.until(() -> center.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
		center.findViewById(R.id.user_center_btn_change_avatar).performClick();
		Intent pick = shadowOf(center).getNextStartedActivity();
		shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/DCIM/me.jpg"))));
		Intent crop = shadowOf(center).getNextStartedActivity();
		Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		assertEquals("上传失败", toastOf(() -> shadowOf(center).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", cropped))));
		// The upload's loading dialog must be closed after a failure, too.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Registers a new account from the login screen (password abc123); the login screen gets it back. */
	private String register(LoginActivity login) {
		// Microseconds mod 100000 plus a counter, for example "acct" + 12345 + 0 = "acct123450".
		// The counter keeps names apart when the time part repeats.
		String name = "acct" + (System.nanoTime() / 1000 % 100000) + (accounts++);
		return register(login, name, name + "@example.com");
	}

	private String register(LoginActivity login, String name, String email) {
		login.findViewById(R.id.new_user_registe).performClick();
		RegisterActivity register = next(login, RegisterActivity.class);
		fill(register, name, email, "abc123", "abc123");
		((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
		assertEquals("注册成功", toastOf(() -> register.findViewById(R.id.btn).performClick()));
		returnTo(register, login);
		return name;
	}

	private static String login(String name, String password, LoginActivity login) {
		type(login, R.id.et_user_name, name);
		type(login, R.id.et_password, password);
		return toastOf(() -> login.findViewById(R.id.login).performClick());
	}

	private static void fill(RegisterActivity register, String name, String email, String password, String again) {
		type(register, R.id.et_user_name, name);
		type(register, R.id.et_email, email);
		type(register, R.id.et_password, password);
		type(register, R.id.et_conf_password, again);
	}

	/** Whether each status icon (name, e-mail, password, again) shows the "right" mark. */
	private static List<Boolean> marks(RegisterActivity register) {
		List<Boolean> marks = new ArrayList<>();
		for (int id : new int[] { R.id.iv_user_name_status, R.id.iv_email_status, R.id.iv_pass_status,
				R.id.iv_conf_pass_status }) {
			ImageView icon = register.findViewById(id);
			// The check compares the resource the drawable was built from, not its pixels.
			marks.add(shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.register_data_right);
		}
		return marks;
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add((String) list.getAdapter().getItem(i));
		}
		return rows;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String toastOf(Runnable action) {
		// Reset first so that a toast from an earlier step is not taken as this action's.
		ShadowToast.reset();
		action.run();
		// Waits for any toast, so the answer of an action that asks the server is covered as well.
		Screens.until(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		screens.put(controller.get(), controller);
		return controller.get();
	}

	/** Opens the screen that the given one started, which the new one covers (stops). */
	private <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The covered screen is paused and stopped, as the system does when another screen opens
		// over it.
		screens.get(from).pause().stop();
		return open(type, intent);
	}

	/** Closes a finished screen and brings back the one that started it, with the result. */
	private void returnTo(Activity from, Activity to) {
		assertTrue(from.isFinishing());
		// Order as on a device: the finished screen is destroyed, the one below restarts, gets the
		// result and only then resumes.
		screens.remove(from).pause().stop().destroy();
		screens.get(to).restart();
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		screens.get(to).resume();
	}

	private static boolean isBlue(int colour) {
		// Tolerant bounds, so scaling or blending of the drawn avatar still counts as blue.
		return Color.blue(colour) > 200 && Color.red(colour) < 60 && Color.green(colour) < 60;
	}

	private static int centreColour(ImageView view) {
		// The view must already be laid out; a zero size makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
	}
}
