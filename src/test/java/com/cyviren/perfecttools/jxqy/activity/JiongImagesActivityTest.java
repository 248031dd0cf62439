package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.bean.JiongImagesBean;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the funny pictures, opened from the home grid, and one set's pictures page by page. */
@RunWith(RobolectricTestRunner.class)
public class JiongImagesActivityTest {


	/**
	 * Row 0 is the list's header, so the first set is row 1.
	 */
	static JiongImagesBean set(ListView lv, int row) {
		return (JiongImagesBean) lv.getItemAtPosition(row);
	}

	/**
	 * The footer is the last adapter position, and HeaderViewListAdapter returns the footer view
	 * itself there, so a click on it acts on the footer the list shows.
	 */
	static View footer(ListView lv) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getView(lv.getCount() - 1, null, lv);
	}

	@Test
	public void setsPageInAndOneOpensWithItsCounterAndSavesThePicture() {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		MainActivity main = Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
		GridView grid = main.findViewById(R.id.gv_home);
		// Item 2 has to be laid out as a child before it can be clicked.
		Screens.until(() -> grid.getCount() == 10 && grid.getChildCount() > 2);
		grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
		JiongImagesActivity list = Screens.next(main, JiongImagesActivity.class);
		ListView lv = list.findViewById(R.id.xlv_images_list);
		Screens.until(() -> lv.getAdapter() != null && lv.getChildCount() > 2);
		assertEquals("当你的坐骑比你还能吃", set(lv, 1).getTitle());
		assertEquals("http://img.example/jxqy/jiong/0821_2.jpg", set(lv, 1).getImagesUrl().get(1));
		// getCount includes the header and the footer, so the first page holds 4 sets and the
		// second adds 2, for 6.
		assertEquals(4, lv.getCount() - 2);
		footer(lv).performClick();
		Screens.until(() -> lv.getCount() - 2 == 6);
		assertEquals("钓鱼大师的日常", set(lv, 6).getTitle());

		lv.performItemClick(lv.getChildAt(1), 1, 0);
		ViewpagerActivity pager = Screens.next(list, ViewpagerActivity.class);
		TextView now = pager.findViewById(R.id.page_now);
		// The two texts are joined with nothing between them, so the separator is part of one of
		// them.
		assertEquals("1 / 5", now.getText() + "" + ((TextView) pager.findViewById(R.id.page_total)).getText());
		((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(1);
		assertEquals("2", now.getText().toString());
		pager.findViewById(R.id.iv_downlaod).performClick();
		Screens.until(() -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()));
		// The pager shows set 1's second picture, index 1, whose URL ends in 0821_2.jpg, and the
		// saved file takes that last URL segment as its name.
		File saved = new File(new File(Environment.getExternalStorageDirectory(), "jxqy"), "0821_2.jpg");
		assertTrue(saved + " was not saved", saved.length() > 0);
	}

	@Test
	public void offlineTheNoNetworkViewShowsAndATapRetries() {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is kept here so it can be put back after going offline.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		JiongImagesActivity list = Screens.open(JiongImagesActivity.class, new Intent(app, JiongImagesActivity.class));
		View nonet = list.findViewById(R.id.nonet);
		assertEquals(View.VISIBLE, nonet.getVisibility());

		shadowOf(cm).setActiveNetworkInfo(online);
		nonet.performClick();
		ListView lv = list.findViewById(R.id.xlv_images_list);
		Screens.until(() -> lv.getAdapter() != null && lv.getCount() > 2);
		assertEquals(View.GONE, nonet.getVisibility());
		assertEquals("当你的坐骑比你还能吃", set(lv, 1).getTitle());
	}

	@Test
	public void pagingStopsAtTheEndWithoutLosingSets() {
		Screens.serve();
		JiongImagesActivity list = Screens.open(JiongImagesActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), JiongImagesActivity.class));
		ListView lv = list.findViewById(R.id.xlv_images_list);
		Screens.until(() -> lv.getAdapter() != null);
		View footer = footer(lv);
		TextView hint = footer.findViewById(R.id.footer_hint_text);
		footer.performClick();
		Screens.until(() -> lv.getCount() - 2 == 6);
		// The second tap asks past the last page: the end hint shows and the 6 sets stay.
		footer.performClick();
		Screens.until(() -> hint.getVisibility() == View.VISIBLE);
		assertEquals("亲，到底了", hint.getText().toString());
		assertEquals(6, lv.getCount() - 2);
		// Rows 1 to 6 are the sets between header and footer, and each must show at least two
		// pictures and no more than it has URLs.
		for (int row = 1; row <= 6; row++) {
			JiongImagesBean set = set(lv, row);
			assertTrue(set.getTitle(), set.getNum() >= 2 && set.getNum() <= set.getImagesUrl().size());
		}
	}

	/** Drags a finger over the list from one height to another: down pulls a refresh, up loads more. */
	static void pull(ListView lv, float fromY, float toY) {
		// All four events share t as the gesture's down time and come 50 ms apart, with one move
		// halfway and one at the end before the finger lifts.
		long t = SystemClock.uptimeMillis();
		lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
		lv.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	static JiongImagesActivity open() {
		Screens.serve();
		return Screens.open(JiongImagesActivity.class, new Intent(RuntimeEnvironment.getApplication(), JiongImagesActivity.class));
	}

	@Test
	public void aLastPageThatSaysNoMoreFollowShowsItsSets() throws Exception {
		// The second page's npi of 3 becomes -1, so the page that brings the last 2 sets also says
		// none follow, and those sets must still be shown.
		Screens.answering("imgSpecail", json -> json.replaceAll("\"npi\":\\s*\"3\"", "\"npi\":\"-1\""), () -> {
			ListView lv = open().findViewById(R.id.xlv_images_list);
			Screens.until(() -> lv.getAdapter() != null);
			TextView hint = footer(lv).findViewById(R.id.footer_hint_text);
			footer(lv).performClick();
			Screens.until(() -> "亲，到底了".equals(hint.getText().toString()));
			assertEquals(6, lv.getCount() - 2);
		});
	}

	@Test
	public void afterAFailedFirstPageTheLoadingGoesAndAPullUpLoadsTheSets() throws Exception {
		AtomicBoolean first = new AtomicBoolean(true);
		// Only the first imgSpecail answer is replaced by a server error, and every later one
		// passes unchanged.
		Screens.answering("imgSpecail", json -> first.getAndSet(false) ? "{\"success\":false,\"msg\":\"服务器繁忙\"}" : json, () -> {
			JiongImagesActivity list = open();
			ListView lv = list.findViewById(R.id.xlv_images_list);
			Screens.until(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
			// A drag up from 500 to 100 loads more, and after the failed first page it must bring
			// the first page's 4 sets.
			pull(lv, 500, 100);
			Screens.until(() -> lv.getAdapter() != null && lv.getCount() - 2 == 4);
			assertEquals("当你的坐骑比你还能吃", set(lv, 1).getTitle());
		});
	}

	@Test
	public void aRefreshOrLoadThatFailsStopsItsSpinner() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		JiongImagesActivity list = open();
		ListView lv = list.findViewById(R.id.xlv_images_list);
		Screens.until(() -> lv.getAdapter() != null);
		View nonet = list.findViewById(R.id.nonet);
		TextView header = ((HeaderViewListAdapter) lv.getAdapter()).getView(0, null, lv).findViewById(R.id.header_hint_text);
		TextView hint = footer(lv).findViewById(R.id.footer_hint_text);
		// Offline, a pull down must show the no-network view and put the header hint back to its
		// idle text.
		shadowOf(cm).setActiveNetworkInfo(null);
		try {
			pull(lv, 100, 700);
			Screens.until(() -> nonet.getVisibility() == View.VISIBLE);
			assertEquals("下拉刷新", header.getText().toString());
		} finally {
			// The network is put back even when an assert fails, so the steps after this block run
			// online.
			shadowOf(cm).setActiveNetworkInfo(online);
		}
		nonet.performClick();
		Screens.until(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);

		// With connections dropped, a load more must end with the footer hint back to its normal
		// text, and a pull down with the no-network view and an idle header.
		Screens.dropConnections(true);
		try {
			footer(lv).performClick();
			Screens.until(() -> hint.getVisibility() == View.VISIBLE);
			assertEquals("查看更多", hint.getText().toString());
			pull(lv, 100, 700);
			Screens.until(() -> nonet.getVisibility() == View.VISIBLE);
			assertEquals("下拉刷新", header.getText().toString());
		} finally {
			Screens.dropConnections(false);
		}
	}
}
