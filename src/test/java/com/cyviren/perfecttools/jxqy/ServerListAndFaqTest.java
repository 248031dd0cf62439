package com.cyviren.perfecttools.jxqy;

import static com.cyviren.perfecttools.jxqy.DatabaseAndGuidesTest.find;
import static com.cyviren.perfecttools.jxqy.DatabaseAndGuidesTest.footerText;
import static com.cyviren.perfecttools.jxqy.DatabaseAndGuidesTest.loadMore;
import static com.cyviren.perfecttools.jxqy.DatabaseAndGuidesTest.rows;
import static com.cyviren.perfecttools.jxqy.DatabaseAndGuidesTest.tapHome;
import static com.cyviren.perfecttools.jxqy.DatabaseAndGuidesTest.text;
import static com.cyviren.perfecttools.jxqy.DatabaseAndGuidesTest.untilFound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.activity.FAQActivity;
import com.cyviren.perfecttools.jxqy.activity.ServerListActivity;
import com.cyviren.perfecttools.jxqy.adapter.MyViewPager;
import com.cyviren.perfecttools.jxqy.view.XListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 11 and 12: the server list (home grid 开服表) and the answer finder with its two tabs,
 * against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListAndFaqTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void homeServerItemShowsEveryServerWithTimePlatformAndStatus() {
		// The home item at index 4 must start the server list; next fails on any other activity.
		ServerListActivity servers = Screens.next(tapHome(4), ServerListActivity.class);
		GridView grid = servers.findViewById(R.id.gv_server_list);
		Screens.until(() -> grid.getCount() == 7);
		assertEquals("双线1服 龙吟九天", text(grid, 0, R.id.tv_server_name));
		assertEquals("安卓", text(grid, 0, R.id.tv_server_plat));
		assertEquals("已开服", text(grid, 0, R.id.tv_server_state));
		assertEquals("即将开服", text(grid, 6, R.id.tv_server_state));
		assertEquals(View.GONE, servers.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void withoutNetworkTheServerListSaysSoAndAsksNothing() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network is how the device reports no network at all.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ServerListActivity servers = Screens.open(ServerListActivity.class, new Intent());
		assertEquals(View.VISIBLE, servers.findViewById(R.id.nonet).getVisibility());
		assertEquals(app.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		// After two seconds of looper time the grid still has no adapter, so no list was built
		// from an answer.
		Screens.pass(Duration.ofSeconds(2));
		assertNull(((GridView) servers.findViewById(R.id.gv_server_list)).getAdapter());
	}

	@Test
	public void aFailedServerListRequestShowsTheRetryView() {
		// The switch is undone in finally because the client is shared with every later test.
		Screens.dropConnections(true);
		try {
			ServerListActivity servers = Screens.open(ServerListActivity.class, new Intent());
			Screens.until(() -> servers.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
		} finally {
			Screens.dropConnections(false);
		}
	}

	@Test
	public void answerFinderListsPagesAndFindsByKeywordOnEachTab() {
		FAQActivity faq = Screens.open(FAQActivity.class, new Intent());
		View kj = page(faq, 0);
		XListView kjList = kj.findViewById(R.id.d_a_answer_question_xlist);
		// The first page holds five rows, and one load-more adds two, seven in all.
		Screens.until(() -> rows(kjList) == 5);
		assertEquals("答：刘备", text(kjList, 1, R.id.tv_answer));
		loadMore(kjList);
		assertEquals(7, rows(kjList));
		// A keyword search replaces the paged rows with just its matches, here two.
		search(kj, "下一句");
		Screens.until(() -> rows(kjList) == 2);
		assertEquals("问：“桃花潭水深千尺”的下一句是？", text(kjList, 2, R.id.tv_question));

		// The second tab is chosen by the label it shows.
		untilFound(faq, "大理寺答题器").performClick();
		View dls = page(faq, 1);
		XListView dlsList = dls.findViewById(R.id.d_a_answer_question_xlist);
		Screens.until(() -> rows(dlsList) == 5);
		assertEquals("答：后院的水井", text(dlsList, 1, R.id.tv_answer));
	}

	@Test
	public void unknownKeywordIsToldAndTheListEndsAfterTheLastPage() {
		FAQActivity faq = Screens.open(FAQActivity.class, new Intent());
		View kj = page(faq, 0);
		XListView list = kj.findViewById(R.id.d_a_answer_question_xlist);
		Screens.until(() -> rows(list) == 5);
		search(kj, "不存在的题");
		// An unknown keyword replaces the list with a message and hides the list.
		Screens.until(() -> find(kj, "该关键字不存在，请重新输入") != null);
		assertEquals(View.GONE, list.getVisibility());
		// An empty keyword brings back the full first page and takes the message away.
		search(kj, "");
		Screens.until(() -> rows(list) == 5 && list.getVisibility() == View.VISIBLE);
		assertNull(find(kj, "该关键字不存在，请重新输入"));
		// After the first load-more adds the last two rows, the next two find nothing: the footer
		// then says the end was reached, and the count stays at 7.
		loadMore(list);
		loadMore(list);
		loadMore(list);
		assertEquals("亲，到底了", footerText(list));
		assertEquals(7, rows(list));
	}

	@Test
	public void theSecondTabsKeywordSearchesEveryType() {
		FAQActivity faq = Screens.open(FAQActivity.class, new Intent());
		View dls = page(faq, 1);
		XListView list = dls.findViewById(R.id.d_a_answer_question_xlist);
		Screens.until(() -> rows(list) == 5);
		// On this tab the keyword is looked up across every question type, and "状元" matches
		// exactly one row.
		search(dls, "状元");
		Screens.until(() -> rows(list) == 1);
		assertEquals("答：状元", text(list, 1, R.id.tv_answer));
	}

	@Test
	public void aDroppedConnectionEndsTheLoadMoreAndShowsTheNoNetworkViewOnEachTab() {
		FAQActivity faq = Screens.open(FAQActivity.class, new Intent());
		for (int tab = 0; tab < 2; tab++) {
			View page = page(faq, tab);
			XListView list = page.findViewById(R.id.d_a_answer_question_xlist);
			Screens.until(() -> rows(list) == 5);
			// Connections drop only after the first page is in. The failed load-more must reset
			// the footer and keep the 5 rows, and the failed search must show the no-network view
			// and hide the loading one.
			Screens.dropConnections(true);
			try {
				loadMore(list);
				assertEquals(faq.getString(R.string.footer_hint_load_normal), footerText(list));
				assertEquals(5, rows(list));
				search(page, "下一句");
				Screens.until(() -> page.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
				assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
			} finally {
				Screens.dropConnections(false);
			}
		}
	}

	@Test
	public void leavingBeforeAnUnknownKeywordIsAnsweredDoesNotCrash() {
		// The controller is kept so the screen can be torn down while its searches are still out.
		ActivityController<FAQActivity> screen = Robolectric.buildActivity(FAQActivity.class, new Intent()).setup();
		View[] pages = { page(screen.get(), 0), page(screen.get(), 1) };
		for (View page : pages) {
			Screens.until(() -> rows(page.findViewById(R.id.d_a_answer_question_xlist)) == 5);
			search(page, "不存在的题");
		}
		// The searches are answered after the screen is destroyed, and their message must still
		// reach the detached pages without a crash.
		screen.pause().stop().destroy();
		for (View page : pages) {
			TextView told = page.findViewById(R.id.tv_nonet);
			Screens.until(() -> "该关键字不存在，请重新输入".equals(told.getText().toString()));
		}
	}

	/** The view of the answer finder's tab at index (its fragments are built with the pager). */
	private static View page(FAQActivity faq, int index) {
		ViewPager vp = faq.findViewById(R.id.f_a_rank_game_vp);
		View[] root = new View[1];
		// The array lets the lambda hand the view out. A tab's fragment has a view only once the
		// pager has built it, so this polls.
		Screens.until(() -> (root[0] = ((MyViewPager) vp.getAdapter()).getItem(index).getView()) != null);
		return root[0];
	}

	private static void search(View page, String keyword) {
		((EditText) page.findViewById(R.id.d_a_answer_question_et)).setText(keyword);
		View button = page.findViewById(R.id.d_a_answer_question_btn);
		// Fails with a clear message instead of a NullPointerException when the page has no search
		// button.
		assertNotNull(button);
		button.performClick();
	}
}
