package com.cyviren.perfecttools.jxqy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.activity.ActivitiesActivity;
import com.cyviren.perfecttools.jxqy.activity.AdvertiseWebviewActivity;
import com.cyviren.perfecttools.jxqy.activity.BaseWebviewActivity;
import com.cyviren.perfecttools.jxqy.activity.DBReActivity;
import com.cyviren.perfecttools.jxqy.activity.JiongImagesActivity;
import com.cyviren.perfecttools.jxqy.activity.MainActivity;
import com.cyviren.perfecttools.jxqy.activity.NewsActivity;
import com.cyviren.perfecttools.jxqy.activity.NewsDetailActivity;
import com.cyviren.perfecttools.jxqy.activity.SearchActivity;
import com.cyviren.perfecttools.jxqy.activity.ServerListActivity;
import com.cyviren.perfecttools.jxqy.activity.StrategyListActivity;
import com.cyviren.perfecttools.jxqy.bean.CarouselPicBean;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;
import com.cyviren.perfecttools.jxqy.view.CarouselPic;
import com.cyviren.perfecttools.jxqy.view.BadgeView;
import com.squareup.okhttp.OkHttpClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the home screen inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private MainActivity main;
	private GridView grid;

	@Before
	public void openHome() {
		// Runs before the activity is built, so that its first requests already find the server
		// answering.
		Screens.serve();
		// Written before the activity is built, so that its setup already reads a quit time of 0.
		SharedPreferencesUtil.putLong(RuntimeEnvironment.getApplication(), "quitTime", 0L);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		grid = main.findViewById(R.id.gv_home);
		// Every test here relies on all ten grid items being loaded; the ten screens of
		// eachGridItemOpensItsScreen match them.
		Screens.until(() -> grid.getCount() == 10);
	}

	/**
	 * The view is the adapter's own, built fresh for that position. getNextStartedActivity takes
	 * the intent off the queue, so each click reads only the activity it started, or null if it
	 * started none.
	 */
	private Intent click(int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void homeLoadsCarouselBadgesBottomAdAndCachesTheSplashAd() {
		// The bottom ad shows only once its answer has come in, so the rest of the test waits for
		// it.
		Screens.until(() -> main.findViewById(R.id.buttom).getVisibility() == View.VISIBLE);
		assertEquals("晴雨天气", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
		// The item view carries its badge as its tag.
		BadgeView news = (BadgeView) grid.getAdapter().getView(0, null, grid).getTag();
		assertEquals(View.VISIBLE, news.getVisibility());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(9, null, grid).getVisibility());
		// The default "0" keeps the wait going until the splash ad's id has been stored.
		Screens.until(() -> "7".equals(SharedPreferencesUtil.getString(main, "aid", "0")));
		assertEquals("web", SharedPreferencesUtil.getString(main, "adsType", ""));

		ViewPager pager = main.findViewById(R.id.games_detail_fragment_view_pager);
		Screens.until(() -> pager.getChildCount() > 0);
		pager.getChildAt(0).performClick();
		String article = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
		// The first carousel page may open either screen, so both are accepted.
		assertTrue(article, article.equals(BaseWebviewActivity.class.getName())
				|| article.equals(NewsDetailActivity.class.getName()));
	}

	@Test
	public void eachGridItemOpensItsScreen() {
		// Positions 5 to 8 all open ActivitiesActivity. They differ only in the "type" extra,
		// which is the grid label at that position.
		Class<?>[] screens = { NewsActivity.class, StrategyListActivity.class, JiongImagesActivity.class,
				DBReActivity.class, ServerListActivity.class, ActivitiesActivity.class, ActivitiesActivity.class,
				ActivitiesActivity.class, ActivitiesActivity.class, AdvertiseWebviewActivity.class };
		String[] labels = main.getResources().getStringArray(R.array.gv_item_labels);
		for (int i = 0; i < screens.length; i++) {
			Intent intent = click(i);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			if (screens[i] == ActivitiesActivity.class) {
				assertEquals(labels[i], intent.getStringExtra("type"));
			}
		}
		// A second click is needed, because the loop has already taken position 9's intent off the
		// queue.
		assertEquals(main.getString(R.string.ads_url), click(9).getStringExtra("advertiseUrl"));
	}

	@Test
	public void searchRefusesAnEmptyKeywordAndPassesAGivenOne() {
		View home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_home).getView();
		EditText box = home.findViewById(R.id.i_t_l_search_edittext);
		View button = home.findViewById(R.id.search_btn);
		// A keyword of spaces only counts as empty.
		box.setText("   ");
		button.performClick();
		assertEquals("请输入正确的关键字", ShadowToast.getTextOfLatestToast());
		// A refused keyword starts no screen at all.
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		box.setText("轻功");
		button.performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("轻功", search.getStringExtra("keyws"));
	}

	@Test
	public void aCarouselOfMoreThanFivePicturesTurnsThroughTheFirstFive() {
		ViewPager pager = main.findViewById(R.id.games_detail_fragment_view_pager);
		Screens.until(() -> pager.getChildCount() > 0);
		List<CarouselPicBean> pics = new ArrayList<>();
		// Six pictures, one more than the five the carousel turns through. After 40 seconds the
		// caption must still be 图0 to 图4, so 图5 never shows.
		for (int i = 0; i < 6; i++) {
			CarouselPicBean pic = new CarouselPicBean();
			pic.picDesc = "图" + i;
			pics.add(pic);
		}
		CarouselPic carousel = (CarouselPic) ((ViewGroup) main.findViewById(R.id.a_home_ll_loop_pics)).getChildAt(0);
		carousel.setdata(pics);
		Screens.pass(Duration.ofSeconds(40));
		assertTrue(((TextView) carousel.findViewById(R.id.tv)).getText().toString().matches("图[0-4]"));
	}

	@Test
	public void theCarouselStopsTurningOnceItsScreenIsClosed() {
		// A second activity of its own, so that closing it leaves the one from openHome open.
		ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
		ViewPager pager = closed.get().findViewById(R.id.games_detail_fragment_view_pager);
		Screens.until(() -> pager.getChildCount() > 0);
		closed.pause().stop().destroy();
		// Read after destroy: 6 seconds later the page must not have moved.
		int shown = pager.getCurrentItem();
		Screens.pass(Duration.ofSeconds(6));
		assertEquals(shown, pager.getCurrentItem());
	}

	/**
	 * Static so that it fits Screens.answering as a method reference and can be run once per
	 * failure case.
	 */
	private static void openHomeUntilItsGridShows() {
		GridView items = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.gv_home);
		Screens.until(() -> items.getCount() == 10);
	}

	@Test
	public void theGridShowsWhenTheItemStatusSaysNoSuccessOrARequestFailsOrThereIsNoNetwork() throws Exception {
		// Even an item status of {"success":false} must still leave the ten items shown.
		Screens.answering("/wmgl/qichebaojia", json -> "{\"success\":false}", HomeFragmentTest::openHomeUntilItsGridShows);
		Screens.dropConnections(true);
		try {
			openHomeUntilItsGridShows();
		} finally {
			// Restored in finally, so that a failure here cannot leave the later tests without
			// connections.
			Screens.dropConnections(false);
		}
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the network can be given back afterwards. A null active network stands for
		// no network at all.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		try {
			openHomeUntilItsGridShows();
		} finally {
			shadowOf(cm).setActiveNetworkInfo(online);
		}
	}

	@Test
	public void repliesThatArriveAfterTheHomeIsLeftDoNotCrash() throws Exception {
		// Destroyed right after resume, so the home's replies arrive after it is gone. Any crash
		// in their callbacks would fail the waits below.
		ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		left.pause().stop().destroy();
		OkHttpClient client = Screens.appClient();
		for (int i = 0; i < 3; i++) {
			Screens.until(() -> client.getDispatcher().getRunningCallCount() == 0);
		}
	}
}
