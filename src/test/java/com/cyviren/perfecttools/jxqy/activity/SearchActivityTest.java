package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.bean.SearchStrategyBean;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: the search, from the home search box and from its own box. The screen searches only while
 * the soft keyboard is up (InputMethodManager.isActive), as it is while the user types; Robolectric's
 * keyboard never is, so ImeUp stands for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchActivityTest.ImeUp.class)
public class SearchActivityTest {

	@Implements(InputMethodManager.class)
	public static class ImeUp extends ShadowInputMethodManager {
		/**
		 * isActive always answers true, so every search in these tests passes the keyboard check.
		 */
		@Implementation
		protected boolean isActive() {
			return true;
		}
	}


	static MainActivity home() {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		return Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
	}

	static void searchAtHome(MainActivity main, String keyword) {
		// The home search box lives in the home fragment's view, not in the activity's own layout.
		View home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_home).getView();
		((EditText) home.findViewById(R.id.i_t_l_search_edittext)).setText(keyword);
		home.findViewById(R.id.search_btn).performClick();
	}

	static void search(SearchActivity s, String keyword) {
		((EditText) s.findViewById(R.id.i_t_l_search_edittext)).setText(keyword);
		View button = s.findViewById(R.id.search_btn);
		// performClick would also fire on a hidden button, so the tap is allowed only where a user
		// could make it.
		assertTrue(button.isShown());
		button.performClick();
	}

	static String title(ListView lv, int row) {
		return ((SearchStrategyBean) lv.getItemAtPosition(row)).title;
	}

	@Test
	public void homeKeywordShowsResultsItsOwnBoxSearchesAgainAndATapOpensTheArticle() {
		MainActivity main = home();
		searchAtHome(main, "副本");
		SearchActivity s = Screens.next(main, SearchActivity.class);
		assertEquals("副本", ((EditText) s.findViewById(R.id.i_t_l_search_edittext)).getText().toString());
		ListView lv = s.findViewById(R.id.xlv_strategy_search);
		Screens.until(() -> lv.getAdapter() != null);
		// The first page holds 4 results between header and footer.
		assertEquals(4, lv.getCount() - 2);
		assertEquals("少林装备搭配全攻略", title(lv, 1));
		assertEquals("新同伴“白衣书生”登场", title(lv, 3));

		search(s, "科举");
		Screens.until(() -> lv.getVisibility() == View.VISIBLE);
		assertEquals("科举答题技巧与题库整理", title(lv, 1));
		lv.performItemClick(lv.getChildAt(1), 1, 0);
		BaseWebviewActivity article = Screens.next(s, BaseWebviewActivity.class);
		TiezCollectBean tiez = (TiezCollectBean) article.getIntent().getSerializableExtra("Tiez");
		assertEquals("科举答题技巧与题库整理", tiez.getTiezTitle());
		assertTrue(tiez.getTzUrl(), tiez.getTzUrl().endsWith("/wmgl/view?gameid=jianxiaqingyuan&artid=2002"));
	}

	@Test
	public void emptyKeywordIsRefusedAndAnUnknownOneIsTold() {
		MainActivity main = home();
		// A keyword of spaces only counts as empty, giving a toast and starting no screen.
		searchAtHome(main, "   ");
		assertEquals("请输入正确的关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		searchAtHome(main, "雁门关");
		SearchActivity s = Screens.next(main, SearchActivity.class);
		ListView lv = s.findViewById(R.id.xlv_strategy_search);
		Screens.until(() -> lv.getAdapter() != null);
		int shown = lv.getCount();
		// An empty keyword in the screen's own box gets a different toast and leaves the shown
		// results and list as they were.
		search(s, "");
		assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(shown, lv.getCount());
		assertEquals(View.VISIBLE, lv.getVisibility());

		search(s, "没有这个词");
		TextView told = s.findViewById(R.id.tv_nonet);
		Screens.until(() -> s.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
		assertEquals("该关键字不存在，请重新输入", told.getText().toString());
		// An unknown keyword hides the list as INVISIBLE, not GONE, and shows its message in the
		// retry view.
		assertEquals(View.INVISIBLE, lv.getVisibility());
	}

	@Test
	public void loadMoreAppendsTheNextPageUntilTheEnd() {
		SearchActivity s = Screens.open(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyws", "，"));
		ListView lv = s.findViewById(R.id.xlv_strategy_search);
		Screens.until(() -> lv.getAdapter() != null);
		assertEquals(20, lv.getCount() - 2);
		View footer = ((HeaderViewListAdapter) lv.getAdapter()).getView(lv.getCount() - 1, null, lv);
		footer.performClick();
		Screens.until(() -> lv.getCount() - 2 > 20);
		int all = lv.getCount();
		TextView hint = footer.findViewById(R.id.footer_hint_text);
		footer.performClick();
		Screens.until(() -> hint.getVisibility() == View.VISIBLE);
		// A tap after the end hint shows neither loads nor adds rows.
		footer.performClick();
		assertEquals("亲，到底了", hint.getText().toString());
		assertEquals(all, lv.getCount());
	}

	@Test
	public void failedRequestsEndTheFooterAndShowTheRetryView() {
		Screens.serve();
		SearchActivity s = Screens.open(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyws", "，"));
		ListView lv = s.findViewById(R.id.xlv_strategy_search);
		Screens.until(() -> lv.getAdapter() != null);
		View footer = ((HeaderViewListAdapter) lv.getAdapter()).getView(lv.getCount() - 1, null, lv);
		View progress = footer.findViewById(R.id.footer_progressbar);
		Screens.dropConnections(true);
		try {
			footer.performClick();
			// The progress bar shows at once on the tap and must be hidden after the dropped
			// request fails.
			assertEquals(View.VISIBLE, progress.getVisibility());
			Screens.until(() -> progress.getVisibility() != View.VISIBLE);
			// A new search while connections drop ends in the retry view.
			search(s, "副本");
			Screens.until(() -> s.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
		} finally {
			Screens.dropConnections(false);
		}
	}
}
