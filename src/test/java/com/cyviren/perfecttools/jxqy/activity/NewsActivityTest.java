package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.view.XListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the news list (gamezx) from the home grid, its paging and the article it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

	/**
	 * Counts data rows only, leaving out header and footer views, and gives 0 before an adapter is
	 * set.
	 */
	private static int rows(XListView xlv) {
		return xlv.getAdapter() == null ? 0
				: xlv.getAdapter().getCount() - xlv.getHeaderViewsCount() - xlv.getFooterViewsCount();
	}

	/**
	 * ListView holds children only for visible rows, so the child index is the position less the
	 * first visible one.
	 */
	private static View row(XListView xlv, int position) {
		return xlv.getChildAt(position - xlv.getFirstVisiblePosition());
	}

	/** Scrolls to the end of the list and taps the "load more" footer. */
	private static void loadMore(XListView xlv) {
		// Selecting the last data row lays the footer out as the last child, and the 100 ms let
		// that layout run before the tap.
		xlv.setSelection(xlv.getCount() - 2);
		Screens.pass(Duration.ofMillis(100));
		xlv.getChildAt(xlv.getChildCount() - 1).performClick();
	}

	@Test
	public void homeGridOpensNewsThatPagesToTheEndAndOpensAnArticle() {
		Screens.serve();
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		GridView grid = main.findViewById(R.id.gv_home);
		Screens.until(() -> grid.getCount() == 10);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		NewsActivity news = Screens.next(main, NewsActivity.class);
		XListView xlv = news.findViewById(R.id.xlv);
		Screens.until(() -> rows(xlv) > 0);
		Screens.pass(Duration.ofMillis(100));
		assertEquals("青锋录资讯", news.titleTv.getText().toString());
		// The first page has 7 articles, the second brings the total to 9, and the third only
		// shows the end hint.
		assertEquals(7, rows(xlv));
		TextView first = row(xlv, 1).findViewById(R.id.title1);
		assertEquals("新版本“烟雨江南”今日上线，轻功系统全面升级", first.getText().toString());

		loadMore(xlv);
		Screens.until(() -> rows(xlv) == 9);
		TextView hint = xlv.findViewById(R.id.footer_hint_text);
		loadMore(xlv);
		Screens.until(() -> "亲，到底了".equals(hint.getText().toString()));
		assertEquals(9, rows(xlv));

		// Scrolls back to the top so row 1 has a child to click.
		xlv.setSelection(0);
		Screens.pass(Duration.ofMillis(100));
		xlv.performItemClick(row(xlv, 1), 1, 0);
		Intent article = shadowOf(news).getNextStartedActivity();
		assertEquals(BaseWebviewActivity.class.getName(), article.getComponent().getClassName());
		TiezCollectBean tiez = (TiezCollectBean) article.getSerializableExtra("Tiez");
		assertEquals("新版本“烟雨江南”今日上线，轻功系统全面升级", tiez.getTiezTitle());
		assertTrue(tiez.getTzUrl(), tiez.getTzUrl().endsWith("/wmgl/view?gameid=jianxiaqingyuan&artid=1001"));
	}

	@Test
	public void withoutNetworkItShowsTheRetryViewAndATapLoadsOnceOnline() {
		Screens.serve();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is kept so it can be restored for the retry.
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		NewsActivity news = Screens.open(NewsActivity.class, new Intent());
		View nonet = news.findViewById(R.id.nonet);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, nonet.getVisibility());
		assertEquals("网络不给力，请检查网络连接", ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(online);
		nonet.performClick();
		XListView xlv = news.findViewById(R.id.xlv);
		Screens.until(() -> rows(xlv) > 0);
		assertEquals(View.GONE, nonet.getVisibility());
	}

	@Test
	public void failedRequestsEndTheirSpinnerAndTheLastPageIsAppended() {
		Screens.serve();
		NewsActivity news = Screens.open(NewsActivity.class, new Intent());
		XListView xlv = news.findViewById(R.id.xlv);
		Screens.until(() -> rows(xlv) == 7);
		View footer = xlv.getAdapter().getView(xlv.getCount() - 1, null, xlv);
		View progress = footer.findViewById(R.id.footer_progressbar);
		Screens.dropConnections(true);
		try {
			footer.performClick();
			// The progress bar shows at once on the tap and must be hidden after the dropped
			// request fails.
			assertEquals(View.VISIBLE, progress.getVisibility());
			Screens.until(() -> progress.getVisibility() != View.VISIBLE);
			// A fresh screen whose first load fails shows the retry view.
			NewsActivity failed = Screens.open(NewsActivity.class, new Intent());
			Screens.until(() -> failed.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
		} finally {
			Screens.dropConnections(false);
		}
		// A last page as a server may send it: its items together with the end marker npi -1.
		Screens.answering("/s101/gamezx", json -> json.replaceAll("\"npi\":\\s*\"3\"", "\"npi\":\"-1\""), () -> {
			// Tapping the same footer view again, the rewritten last page must still append its 2
			// articles before the end hint shows.
			footer.performClick();
			Screens.until(() -> rows(xlv) == 9);
		});
		assertEquals("亲，到底了", ((TextView) footer.findViewById(R.id.footer_hint_text)).getText().toString());
	}
}
