package com.cyviren.perfecttools.jxqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.activity.BaseWebviewActivity;
import com.cyviren.perfecttools.jxqy.activity.CommentActivity;
import com.cyviren.perfecttools.jxqy.activity.TiezCollectionActivity;
import com.cyviren.perfecttools.jxqy.db.DataFramework;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 21: a clicked push opens its article, which can be commented on and collected like any other. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The push's custom content as the push SDK hands it over under XGPushManager.CUSTOM_CONTENT.
	 * The artid in its URL, 1001, is what the comment screen must receive.
	 */
	private static final String PUSH = "{\"title\":\"新版本今日上线\","
			+ "\"url\":\"http://m.gameportal.example/wmgl/view?gameid=jianxiaqingyuan&artid=1001\"}";

	@Before
	public void setUp() throws Exception {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		// Collecting writes through DataFramework, and the collection screen reads from it, so the
		// database is opened before each test.
		DataFramework.getInstance().open(app, app.getPackageName());
	}

	@Test
	public void clickedPushOpensTheArticleWithItsCountsAndCollectsIt() {
		Context app = RuntimeEnvironment.getApplication();
		BaseWebviewActivity page = Screens.open(BaseWebviewActivity.class,
				new Intent(app, BaseWebviewActivity.class).putExtra(XGPushManager.CUSTOM_CONTENT, PUSH));
		assertEquals("新版本今日上线", page.titleTv.getText().toString());
		TextView likes = page.findViewById(R.id.like_count);
		TextView comments = page.findViewById(R.id.comment_count);
		Screens.until(() -> likes.getText().length() > 0);
		// The two counts are written differently: likes in brackets as "(n)", comments as a bare
		// number.
		assertNotEquals("(0)", likes.getText().toString());
		assertNotEquals("0", comments.getText().toString());

		comments.performClick();
		CommentActivity comment = Screens.next(page, CommentActivity.class);
		assertEquals("1001", comment.getIntent().getStringExtra("artid"));

		// Collecting happens on the first page, so the collection screen opened next must list
		// this one article.
		page.findViewById(R.id.collect).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		TiezCollectionActivity collection = Screens.open(TiezCollectionActivity.class, new Intent());
		ListView list = collection.findViewById(R.id.tiez_listview);
		Screens.until(() -> list.getCount() == 1);
		TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.title);
		assertEquals("新版本今日上线", row.getText().toString());
		// Item clicks here pass no view; only the position, 0, picks the article.
		list.performItemClick(null, 0, 0);
		BaseWebviewActivity again = Screens.next(collection, BaseWebviewActivity.class);
		assertEquals("新版本今日上线", again.titleTv.getText().toString());
		assertTrue(again.findViewById(R.id.comment_count).isShown());
	}
}
