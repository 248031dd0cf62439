package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14-16: comments from the article page, my comments and replies to me, the collection. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void serve() {
		Screens.serve();
	}

	/** The article page as the news list opens it. */
	private BaseWebviewActivity article(String artid, String title) {
		TiezCollectBean bean = new TiezCollectBean();
		bean.setTitle("资讯详情");
		bean.setTiezTitle(title);
		bean.setTzUrl("http://m.gamehub.example/wmgl/view?gameid=jianxiaqingyuan&artid=" + artid);
		return Screens.open(BaseWebviewActivity.class, new Intent(app, BaseWebviewActivity.class).putExtra("Tiez", bean));
	}

	/** What LoginActivity keeps once the stand-in accepts a seed user. */
	private void loggedIn(int uid, String name) {
		// Sets the login flag, the name and the uid together, so screens opened afterwards treat
		// this user as signed in.
		SharedPreferencesUtil.putBoolean(app, LoginActivity.IS_LOGINED, true);
		SharedPreferencesUtil.putString(app, LoginActivity.LAST_USERNAME, name);
		MyApplication.getInstance().setUid(uid);
	}

	private MainActivity drawerItem(int position) {
		MainActivity main = Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
		ListView drawer = main.findViewById(R.id.drawer_lv);
		// The row view comes from the adapter, so the click does not depend on the drawer having
		// laid out its children.
		drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
		return main;
	}

	private static ListAdapter rows(ListView lv) {
		ListAdapter a = lv.getAdapter();
		// With headers or footers, ListView wraps the adapter. Reading the wrapped one leaves out
		// the pull header and load-more footer, so indexes and counts are data rows only.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static ListView loaded(Activity activity, int id) {
		ListView lv = activity.findViewById(id);
		// Waits for at least one data row, not just for an adapter to be set.
		Screens.until(() -> lv.getAdapter() != null && rows(lv) != null && rows(lv).getCount() > 0);
		return lv;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void tapRow(ListView lv, int i) {
		// The click position counts header views, while the id is the data index. With one header,
		// data row 0 is list position 1.
		lv.performItemClick(rows(lv).getView(i, null, lv), i + lv.getHeaderViewsCount(), i);
	}

	private static void send(CommentActivity comments, String message) {
		((EditText) comments.findViewById(R.id.comment_et_contant)).setText(message);
		comments.findViewById(R.id.comment_btn_send).performClick();
	}

	/** Posts count comments, each time waiting for the list that the post reloads. */
	private static void post(CommentActivity comments, int count) {
		ListView lv = comments.findViewById(R.id.xlv_comment);
		for (int n = 1; n <= count; n++) {
			// Clear the last toast, so the wait below sees this post's success and not the
			// previous one.
			ShadowToast.reset();
			send(comments, "第" + n + "条");
			Screens.until(() -> "回帖成功".equals(ShadowToast.getTextOfLatestToast()) && rows(lv).getCount() > 0);
		}
	}

	/** Taps the load-more footer and waits for the next page; returns how many rows were shown before. */
	private static int pageOn(ListView lv) {
		int shown = rows(lv).getCount();
		((HeaderViewListAdapter) lv.getAdapter()).getView(lv.getCount() - 1, null, lv).performClick();
		Screens.until(() -> rows(lv).getCount() > shown);
		return shown;
	}

	@Test
	public void commentingFromTheArticlePage() {
		BaseWebviewActivity page = article("2002", "科举答题技巧与题库整理");
		page.findViewById(R.id.comment_content).performClick();
		CommentActivity comments = Screens.next(page, CommentActivity.class);
		ListView lv = loaded(comments, R.id.xlv_comment);
		// Comments are listed newest first, so the last row holds the oldest comment.
		assertEquals("剑心无尘", text(rows(lv).getView(rows(lv).getCount() - 1, null, lv), R.id.comment_tv_username));

		send(comments, "我也拿了满分");
		// Sending while logged out must toast and open the login page instead of posting.
		assertEquals("您还没有登陆！", ShadowToast.getTextOfLatestToast());
		LoginActivity login = Screens.next(comments, LoginActivity.class);
		((EditText) login.findViewById(R.id.et_user_name)).setText("落花听雨");
		((EditText) login.findViewById(R.id.et_password)).setText("luohua123");
		login.findViewById(R.id.login).performClick();
		// Wait for login to close before replying, so the reply goes out as the new user.
		Screens.until(login::isFinishing);

		// Tapping a comment makes the next post a reply. The hint names its author, and the sent
		// text gains the "回复 name: " prefix.
		tapRow(lv, rows(lv).getCount() - 1);
		assertEquals("回复剑心无尘: ", ((EditText) comments.findViewById(R.id.comment_et_contant)).getHint().toString());
		send(comments, "我也拿了满分");
		Screens.until(() -> "回帖成功".equals(ShadowToast.getTextOfLatestToast()));
		Screens.until(() -> rows(lv).getCount() > 0
				&& "回复 剑心无尘: 我也拿了满分".equals(text(rows(lv).getView(0, null, lv), R.id.comment_tv_contant)));
		assertEquals("落花听雨", text(rows(lv).getView(0, null, lv), R.id.comment_tv_username));

		// Another user fills two more pages, so that 落花听雨's comments stay as the my-comments test counts them.
		loggedIn(10003, "小编阿青");
		post(comments, 40);
		pageOn(lv);
		// The second pageOn returns the rows of the first two pages, counted before the third page
		// loads.
		int twoPages = pageOn(lv);
		assertTrue(twoPages >= 40);
		// The oldest comment stays last after paging, so pages append older rows.
		assertEquals("剑心无尘", text(rows(lv).getView(rows(lv).getCount() - 1, null, lv), R.id.comment_tv_username));
	}

	@Test
	public void sendingRulesOfTheCommentPage() {
		CommentActivity comments = Screens.open(CommentActivity.class,
				new Intent(app, CommentActivity.class).putExtra("artid", "1007"));
		// Article 1007 has no comments yet, so the empty view shows.
		Screens.until(() -> comments.findViewById(R.id.nonedata).getVisibility() == View.VISIBLE);

		send(comments, "支持封号");
		Intent toLogin = shadowOf(comments).getNextStartedActivity();
		LoginActivity login = Screens.open(LoginActivity.class, toLogin);
		login.finish();
		// Login closes without signing in. Its result is handed back and the comment page must
		// stay usable.
		shadowOf(comments).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

		loggedIn(10001, "剑心无尘");
		// Text of only spaces counts as empty.
		send(comments, "   ");
		assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
		send(comments, "支持封号");
		Screens.until(() -> "回帖成功".equals(ShadowToast.getTextOfLatestToast()));
		ListView lv = loaded(comments, R.id.xlv_comment);
		assertEquals("支持封号", text(rows(lv).getView(0, null, lv), R.id.comment_tv_contant));

		// The one comment posted fills the only page, so loading more finds nothing.
		comments.onLoadMore();
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myCommentsFromTheDrawerPageOnToAnOlderOneAndOpenItsArticle() {
		loggedIn(10002, "落花听雨");
		CommentActivity posting = Screens.open(CommentActivity.class,
				new Intent(app, CommentActivity.class).putExtra("artid", "3005"));
		// 55 new comments push the older comment on 少林装备搭配全攻略 beyond the first two pages of my
		// comments.
		post(posting, 55);
		// Drawer item 0 opens the collection, 1 replies to me and 2 my comments.
		MainActivity main = drawerItem(2);
		PersonalReplyActivity mine = Screens.next(main, PersonalReplyActivity.class);
		assertEquals("我的评论", mine.titleTv.getText().toString());
		ListView lv = loaded(mine, R.id.personal_reply_list);
		pageOn(lv);
		int twoPages = pageOn(lv);
		int i = 0;
		// The loop has no bound. If the title never shows up, getView goes out of range and the
		// test fails there.
		while (!"少林装备搭配全攻略".equals(text(rows(lv).getView(i, null, lv), R.id.textview_name))) {
			i++;
		}
		assertTrue(i >= twoPages);

		tapRow(lv, i);
		CommentActivity comments = Screens.next(mine, CommentActivity.class);
		ListView cl = loaded(comments, R.id.xlv_comment);
		// The article opened from my comments lists this user's newest comment first.
		assertEquals("落花听雨", text(rows(cl).getView(0, null, cl), R.id.comment_tv_username));
	}

	@Test
	public void repliesToMeNeedALoginAndNameWhoReplied() {
		MainActivity main = drawerItem(1);
		assertEquals("您还没有登陆！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		loggedIn(10002, "落花听雨");
		main = drawerItem(1);
		PersonalReplyActivity toMe = Screens.next(main, PersonalReplyActivity.class);
		ListView lv = loaded(toMe, R.id.personal_reply_list);
		View row = rows(lv).getView(0, null, lv);
		assertEquals("小编阿青", text(row, R.id.textview_name));
		// The second line names the article replied on, by its title.
		assertTrue(text(row, R.id.textview_name2).startsWith("在“新版本"));
		assertEquals(View.VISIBLE, row.findViewById(R.id.huifu).getVisibility());

		loggedIn(10003, "小编阿青");
		// A user nobody has replied to gets the empty view.
		PersonalReplyActivity none = Screens.next(drawerItem(1), PersonalReplyActivity.class);
		Screens.until(() -> none.findViewById(R.id.nonedata).getVisibility() == View.VISIBLE);
	}

	@Test
	public void failedLoadMoreAndRefreshOfMyCommentsEndTheirSpinners() {
		loggedIn(10001, "剑心无尘");
		post(Screens.open(CommentActivity.class, new Intent(app, CommentActivity.class).putExtra("artid", "3005")), 21);
		PersonalReplyActivity mine = Screens.open(PersonalReplyActivity.class,
				new Intent(app, PersonalReplyActivity.class).putExtra("type", "我的评论"));
		ListView lv = loaded(mine, R.id.personal_reply_list);
		HeaderViewListAdapter all = (HeaderViewListAdapter) lv.getAdapter();
		// Footer and header views are taken before connections drop, so the same views can be
		// watched through the failure.
		View progress = all.getView(all.getCount() - 1, null, lv).findViewById(R.id.footer_progressbar);
		TextView header = all.getView(0, null, lv).findViewById(R.id.header_hint_text);
		Screens.dropConnections(true);
		try {
			all.getView(all.getCount() - 1, null, lv).performClick();
			assertEquals(View.VISIBLE, progress.getVisibility());
			Screens.until(() -> progress.getVisibility() != View.VISIBLE);

			// Drag from y 100 to y 1100 and release. The 1000-pixel pull is long enough to start a
			// refresh, as the next assertion shows.
			for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 100 }, { MotionEvent.ACTION_MOVE, 1100 },
					{ MotionEvent.ACTION_UP, 1100 } }) {
				lv.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
			}
			assertEquals(mine.getString(R.string.header_hint_refresh_loading), header.getText().toString());
			// A failed refresh must bring the header hint back to normal.
			Screens.until(() -> mine.getString(R.string.header_hint_refresh_normal).equals(header.getText().toString()));
		} finally {
			Screens.dropConnections(false);
		}
	}

	@Test
	public void collectedArticlesCanBeOpenedAndRemoved() {
		article("1001", "新版本“烟雨江南”今日上线").findViewById(R.id.collect).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		article("2001", "少林装备搭配全攻略").findViewById(R.id.collect).performClick();

		MainActivity main = drawerItem(0);
		// Built through a controller, so the test can pause and resume this screen later.
		ActivityController<TiezCollectionActivity> controller = Robolectric.buildActivity(
				TiezCollectionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		TiezCollectionActivity collection = controller.get();
		ListView lv = loaded(collection, R.id.tiez_listview);
		assertEquals(2, rows(lv).getCount());
		// The most recently collected article is listed first.
		assertEquals("少林装备搭配全攻略", text(rows(lv).getView(0, null, lv), R.id.title));

		tapRow(lv, 0);
		BaseWebviewActivity page = Screens.next(collection, BaseWebviewActivity.class);
		assertEquals("资讯详情", page.titleTv.getText().toString());
		page.findViewById(R.id.collect).performClick();
		assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());

		// Resuming makes the collection read its records again, so the uncollected article drops
		// out.
		controller.pause().resume();
		Screens.until(() -> rows(lv).getCount() == 1);
		assertEquals("新版本“烟雨江南”今日上线", text(rows(lv).getView(0, null, lv), R.id.title));
	}

	@Test
	public void uncollectingOnThePageLeavesTheCollectionEmpty() {
		BaseWebviewActivity page = article("1002", "七夕活动开启");
		page.findViewById(R.id.collect).performClick();
		// A second tap on the same page uncollects.
		page.findViewById(R.id.collect).performClick();
		assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());

		TiezCollectionActivity collection = Screens.next(drawerItem(0), TiezCollectionActivity.class);
		// An empty collection shows the zanwutiezi view.
		Screens.until(() -> collection.findViewById(R.id.zanwutiezi).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aReplyOrPageThatCannotBeSentSaysSoAndKeepsTheComments() {
		loggedIn(10003, "小编阿青");
		CommentActivity comments = Screens.open(CommentActivity.class,
				new Intent(app, CommentActivity.class).putExtra("artid", "2008"));
		post(comments, 20);
		ListView lv = comments.findViewById(R.id.xlv_comment);
		// Footer and hint are taken before connections drop.
		View footer = ((HeaderViewListAdapter) lv.getAdapter()).getView(lv.getCount() - 1, null, lv);
		TextView hint = footer.findViewById(R.id.footer_hint_text);
		Screens.dropConnections(true);
		try {
			ShadowToast.reset();
			send(comments, "第21条");
			// Wait for any toast, then require the failure text, so a different message fails the
			// test instead of timing out.
			Screens.until(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("回帖失败", ShadowToast.getTextOfLatestToast());
			footer.performClick();
			Screens.until(() -> hint.getVisibility() == View.VISIBLE);
			assertEquals(app.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
			assertEquals(View.GONE, comments.findViewById(R.id.nonedata).getVisibility());
			// A failed send and a failed page both keep the 20 rows already shown.
			assertEquals(20, rows(lv).getCount());
		} finally {
			Screens.dropConnections(false);
		}
	}
}
