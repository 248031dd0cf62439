package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.bean.ZuiXingGonglBean;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the strategies, opened from the home grid, with the hot and new tabs. */
@RunWith(RobolectricTestRunner.class)
public class StrategyListActivityTest {


	static StrategyListActivity openFromHome() {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		MainActivity main = Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
		GridView grid = main.findViewById(R.id.gv_home);
		// Item 1 has to be laid out as a child before it can be clicked.
		Screens.until(() -> grid.getCount() == 10 && grid.getChildCount() > 1);
		grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
		return Screens.next(main, StrategyListActivity.class);
	}

	static ListView list(StrategyListActivity s, int tab) {
		// FragmentPagerAdapter tags each page fragment "android:switcher:" + pager id + ":" +
		// position, so tab 0 is the hot list and tab 1 the newest.
		return s.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.f_a_rank_game_vp + ":" + tab).getView()
				.findViewById(R.id.xlv);
	}

	static String title(ListView lv, int row) {
		ZuiXingGonglBean b = (ZuiXingGonglBean) lv.getItemAtPosition(row);
		// Ad rows carry their text in adstitle, and article rows carry it in getGlName.
		return b.isadv ? b.adstitle : b.getGlName();
	}

	static TextView tapFooter(ListView lv) {
		// The footer sits at the last adapter position, and its hint is returned so the caller can
		// watch it after the tap.
		View footer = ((HeaderViewListAdapter) lv.getAdapter()).getView(lv.getCount() - 1, null, lv);
		footer.performClick();
		return footer.findViewById(R.id.footer_hint_text);
	}

	@Test
	public void hotAndNewTabsPageAndATapOpensTheArticle() {
		StrategyListActivity s = openFromHome();
		ListView hot = list(s, 0);
		Screens.until(() -> hot.getAdapter() != null);
		assertEquals("科举答题技巧与题库整理", title(hot, 1));
		assertEquals("同伴培养优先级推荐", title(hot, 2));
		// Row 4 of the first page is an ad.
		assertEquals("江湖商城", title(hot, 4));
		int firstPage = hot.getCount();
		tapFooter(hot);
		Screens.until(() -> hot.getCount() > firstPage);
		// Appending moves the old footer position into the second page: with n rows the footer was
		// at n + 1, which is firstPage - 1.
		assertEquals("大理寺断案全流程解析", title(hot, firstPage - 1));

		// The strip's first child holds one tab view per page, and child 1 is the newest tab.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) s.findViewById(R.id.f_a_rank_game_pd)).getChildAt(0);
		assertEquals("最新攻略", ((TextView) tabs.getChildAt(1)).getText().toString());
		tabs.getChildAt(1).performClick();
		ListView newest = list(s, 1);
		Screens.until(() -> newest.getAdapter() != null);
		assertEquals(1, ((android.support.v4.view.ViewPager) s.findViewById(R.id.f_a_rank_game_vp)).getCurrentItem());
		assertEquals("轻功竞速活动小技巧", title(newest, 1));

		// Row 2 of the newest tab is the article with artid 2001.
		newest.performItemClick(newest.getChildAt(2), 2, 0);
		BaseWebviewActivity article = Screens.next(s, BaseWebviewActivity.class);
		TiezCollectBean tiez = (TiezCollectBean) article.getIntent().getSerializableExtra("Tiez");
		assertEquals("少林装备搭配全攻略", tiez.getTiezTitle());
		assertTrue(tiez.getTzUrl(), tiez.getTzUrl().endsWith("/wmgl/view?gameid=jianxiaqingyuan&artid=2001"));
	}

	@Test
	public void theLastPageEndsTheListAndAnAdRowOpensTheAdPage() {
		StrategyListActivity s = openFromHome();
		ListView hot = list(s, 0);
		Screens.until(() -> hot.getAdapter() != null);
		int firstPage = hot.getCount();
		tapFooter(hot);
		Screens.until(() -> hot.getCount() > firstPage);
		int all = hot.getCount();
		TextView hint = tapFooter(hot);
		Screens.until(() -> hint.getVisibility() == View.VISIBLE);
		// A tap after the end changes nothing.
		tapFooter(hot);
		assertEquals("亲，到底了", hint.getText().toString());
		assertEquals(all, hot.getCount());

		// Row 4 is the ad, and its title reaches the ad page as advertiseTitle.
		hot.performItemClick(hot.getChildAt(4), 4, 0);
		Intent ad = shadowOf(s).getNextStartedActivity();
		assertEquals(AdvertiseWebviewActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("江湖商城", ad.getStringExtra("advertiseTitle"));
	}

	@Test
	public void offlineBothTabsTellThereIsNoNetwork() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		StrategyListActivity s = Screens.open(StrategyListActivity.class, new Intent(app, StrategyListActivity.class));
		// Waiting for tab 1's fragment means both tabs exist.
		Screens.until(() -> list(s, 1) != null);
		assertEquals(app.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		for (int tab = 0; tab < 2; tab++) {
			// The list's parent is the tab page that also holds the nonet and loading views.
			View page = (View) list(s, tab).getParent();
			assertEquals(View.VISIBLE, page.findViewById(R.id.nonet).getVisibility());
			assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
		}
	}

	@Test
	public void aDroppedConnectionEndsTheLoadMoreAndShowsNoNetworkOnBothTabs() {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		StrategyListActivity s = Screens.open(StrategyListActivity.class, new Intent(app, StrategyListActivity.class));
		Screens.until(() -> list(s, 0).getAdapter() != null && list(s, 1).getAdapter() != null);
		Screens.dropConnections(true);
		try {
			for (int tab = 0; tab < 2; tab++) {
				// Each tab's failed load more puts the footer back to its normal hint.
				TextView hint = tapFooter(list(s, tab));
				Screens.until(() -> hint.getVisibility() == View.VISIBLE);
				assertEquals(s.getString(R.string.footer_hint_load_normal), hint.getText().toString());
			}
			// A new screen with every connection dropped shows no-network on both tabs and no
			// loading view.
			StrategyListActivity again = Screens.open(StrategyListActivity.class, new Intent(app, StrategyListActivity.class));
			for (int tab = 0; tab < 2; tab++) {
				View page = (View) list(again, tab).getParent();
				Screens.until(() -> page.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
				assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
			}
		} finally {
			Screens.dropConnections(false);
		}
	}

	@Test
	public void aTabsViewCanGoTwiceAfterAnAppAdDownload() {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		StrategyListActivity s = Screens.open(StrategyListActivity.class, new Intent(app, StrategyListActivity.class));
		FragmentManager fm = s.getSupportFragmentManager();
		for (int tab = 0; tab < 2; tab++) {
			ListView lv = list(s, tab);
			Screens.until(() -> lv.getAdapter() != null);
			// Row 4 is turned into an app ad with an apk URL before it is tapped.
			ZuiXingGonglBean ad = (ZuiXingGonglBean) lv.getItemAtPosition(4);
			ad.adstype = "app";
			ad.adsurl = "http://api.example/image/apk/ads/tianqi.apk";
			lv.performItemClick(lv.getChildAt(4), 4, 0);
			Fragment page = fm.findFragmentByTag("android:switcher:" + R.id.f_a_rank_game_vp + ":" + tab);
			// Detach, attach and detach, each run at once, tear the tab's view down twice after
			// the download tap, and the test passes only if none of them throws.
			for (boolean attach : new boolean[] { false, true, false }) {
				FragmentTransaction t = fm.beginTransaction();
				(attach ? t.attach(page) : t.detach(page)).commit();
				fm.executePendingTransactions();
			}
		}
	}
}
