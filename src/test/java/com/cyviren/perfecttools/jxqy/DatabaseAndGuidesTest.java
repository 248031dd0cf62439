package com.cyviren.perfecttools.jxqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.activity.ActivitiesActivity;
import com.cyviren.perfecttools.jxqy.activity.BaseWebviewActivity;
import com.cyviren.perfecttools.jxqy.activity.DBReActivity;
import com.cyviren.perfecttools.jxqy.activity.DbDetailReActivity;
import com.cyviren.perfecttools.jxqy.activity.DuplicateActicity;
import com.cyviren.perfecttools.jxqy.activity.GameDbDetailActivity;
import com.cyviren.perfecttools.jxqy.activity.GameDbListActivity;
import com.cyviren.perfecttools.jxqy.activity.MainActivity;
import com.cyviren.perfecttools.jxqy.activity.MainlineActivity;
import com.cyviren.perfecttools.jxqy.bean.DuplicatesBean;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;
import com.cyviren.perfecttools.jxqy.view.FlowLayout;
import com.cyviren.perfecttools.jxqy.view.XListView;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 9 and 10: the database (home grid 数据库 → classes → entries → an entry's page) and the
 * guides by type (home grid items 5–8, the main line, the tabbed guides), against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAndGuidesTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void homeDatabaseChipListsItsEntriesAndAnEntryOpensItsPage() {
		// Home item 3 opens the database classes.
		DBReActivity db = Screens.next(tapHome(3), DBReActivity.class);
		View chip = untilFound(db, "近战");
		// The other class must be listed too.
		assertNotNull(find(db.getWindow().getDecorView(), "装备"));
		chip.performClick();
		DbDetailReActivity sameClass = Screens.next(db, DbDetailReActivity.class);
		assertEquals("近战", title(sameClass));
		GridView grid = sameClass.findViewById(R.id.gv_db_detail);
		Screens.until(() -> grid.getCount() == 2);
		assertEquals("武当", text(grid, 1, R.id.name));
		tapItem(grid, 0);
		GameDbDetailActivity page = Screens.next(sameClass, GameDbDetailActivity.class);
		assertEquals("少林", title(page));
		WebView web = page.findViewById(R.id.f_d_db_detail_webview);
		// The entry page loads the detail of the tapped entry, aid 5001.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/mdb/detail?source=api&gameid=jianxiaqingyuan&aid=5001"));
	}

	@Test
	public void allOfAClassPagesToItsEndAndOpensAnEntry() {
		DBReActivity db = Screens.open(DBReActivity.class, new Intent());
		untilFound(db, "全部").performClick();
		GameDbListActivity list = Screens.next(db, GameDbListActivity.class);
		assertEquals("门派", title(list));
		XListView xlv = list.findViewById(R.id.a_game_db_xlist);
		// The first page holds 4 rows. One more load brings a fifth, and a further load adds
		// nothing and shows the end text.
		Screens.until(() -> rows(xlv) == 4);
		loadMore(xlv);
		assertEquals(5, rows(xlv));
		loadMore(xlv);
		assertEquals("亲，到底了", footerText(xlv));
		assertEquals(5, rows(xlv));
		// The header takes position 0, so position 5 is the last data row.
		assertEquals("丐帮", text(xlv, 5, R.id.g_i_a_f_db_list_title));
		tapItem(xlv, 2);
		GameDbDetailActivity page = Screens.next(list, GameDbDetailActivity.class);
		assertEquals("武当", title(page));
	}

	@Test
	public void homeGuideItemListsItsTypeAndATapOpensTheArticle() {
		// Home item 5 opens the guides of one type.
		ActivitiesActivity guides = Screens.next(tapHome(5), ActivitiesActivity.class);
		assertEquals("新手入门", title(guides));
		GridView grid = guides.findViewById(R.id.gv_course_list);
		Screens.until(() -> grid.getCount() == 3);
		assertEquals("背包与仓库整理", text(grid, 2, R.id.course_item_name));
		tapItem(grid, 0);
		BaseWebviewActivity article = Screens.next(guides, BaseWebviewActivity.class);
		TiezCollectBean bean = (TiezCollectBean) article.getIntent().getSerializableExtra("Tiez");
		// The stored title joins the type and the article title with "--".
		assertEquals("新手入门--门派选择指南", bean.getTiezTitle());
		assertTrue(bean.getTzUrl().endsWith("artid=3001"));
		assertEquals("门派选择指南", title(article));
	}

	@Test
	public void mainLineShowsEachChapterWithItsGuidesAsTags() {
		MainlineActivity mainline = Screens.open(MainlineActivity.class, new Intent());
		untilFound(mainline, "第二章 风起云涌");
		untilFound(mainline, "扬州城").performClick();
		// A tag tap only starts an activity, so the intent is read from the shadow.
		TiezCollectBean bean = (TiezCollectBean) shadowOf(mainline).getNextStartedActivity().getSerializableExtra("Tiez");
		assertEquals("主线攻略--第一章 初入江湖--扬州城", bean.getTiezTitle());
		assertTrue(bean.getTzUrl().endsWith("artid=3012"));
	}

	@Test
	public void aFailedMainLineRequestShowsTheRetryView() {
		// Connections are given back in finally, even if the wait fails, so later tests still
		// reach the server.
		Screens.dropConnections(true);
		try {
			MainlineActivity mainline = Screens.open(MainlineActivity.class, new Intent());
			Screens.until(() -> mainline.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
		} finally {
			Screens.dropConnections(false);
		}
	}

	@Test
	public void tabbedGuidesGiveEachSectionATabOfItsOwnGuides() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuplicateActicity.class)
				.putExtra("titleBarName", "主线攻略");
		DuplicateActicity tabs = Screens.open(DuplicateActicity.class, intent);
		ViewPager vp = tabs.findViewById(R.id.vp_duplicate);
		Screens.until(() -> vp.getAdapter() != null);
		assertEquals(2, vp.getAdapter().getCount());
		assertEquals("第二章 风起云涌", vp.getAdapter().getPageTitle(1));
		untilFound(tabs, "第二章 风起云涌").performClick();
		Screens.until(() -> vp.getCurrentItem() == 1);
		// The tag's text sits in a cell whose parent is the tab's grid.
		GridView grid = (GridView) untilFound(tabs, "雁门关外").getParent().getParent();
		assertEquals(1, grid.getCount());
		tapItem(grid, 0);
		TiezCollectBean bean = (TiezCollectBean) shadowOf(tabs).getNextStartedActivity().getSerializableExtra("Tiez");
		assertTrue(bean.getTzUrl().endsWith("artid=3013"));
	}

	@Test
	public void guidesAsTheScreensReadThemCanBePassedAsASerializableExtra() throws Exception {
		DuplicatesBean guides = GsonUtils.changeGsonToBean("{\"success\":true,\"data\":[{\"items\":\"第一章 初入江湖\","
				+ "\"list\":[{\"id\":\"3012\",\"title\":\"扬州城\"}]}]}", DuplicatesBean.class);
		// This throws NotSerializableException if any nested bean is not Serializable.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(guides);
	}

	@Test
	public void aTagRowWithoutTagsTakesNoHeight() {
		FlowLayout tags = new FlowLayout(RuntimeEnvironment.getApplication());
		// With an exact width and an unspecified height, a row with no children must measure 0
		// high.
		tags.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertEquals(0, tags.getMeasuredHeight());
	}

	@Test
	public void aDroppedConnectionShowsTheNoNetworkViewInPlaceOfTheLoading() {
		Screens.dropConnections(true);
		try {
			// Every screen is opened while connections are dropped.
			for (Activity screen : new Activity[] {
					Screens.open(DBReActivity.class, new Intent()),
					Screens.open(DbDetailReActivity.class, new Intent().putExtra("keyws", "近战").putExtra("class", "门派")),
					Screens.open(ActivitiesActivity.class, new Intent().putExtra("type", "新手入门")),
					Screens.open(DuplicateActicity.class, new Intent().putExtra("titleBarName", "主线攻略")) }) {
				View nonet = screen.findViewById(R.id.nonet);
				Screens.until(() -> nonet.getVisibility() == View.VISIBLE);
				assertEquals(View.GONE, screen.findViewById(R.id.loading).getVisibility());
			}
		} finally {
			Screens.dropConnections(false);
		}
	}

	@Test
	public void aGuideTypeThatHasNoGuidesYetShowsNoGrid() {
		// the server's answer for a type whose list is still empty
		Screens.answering("/wmgl/htpz", json -> "{\"success\":true,\"data\":[]}", () -> {
			ActivitiesActivity guides = Screens.open(ActivitiesActivity.class, new Intent().putExtra("type", "新手入门"));
			View loading = guides.findViewById(R.id.loading);
			Screens.until(() -> loading.getVisibility() == View.GONE);
			assertEquals(View.GONE, guides.findViewById(R.id.gv_course_list).getVisibility());
			assertEquals(View.GONE, guides.findViewById(R.id.nonet).getVisibility());
		});
	}

	// ---------------------------------------------------------------- helpers shared by the job tests

	/** Opens the main screen, waits for the home grid and taps its item at position. */
	static MainActivity tapHome(int position) {
		MainActivity main = Screens.open(MainActivity.class, new Intent());
		GridView grid = main.findViewById(R.id.gv_home);
		Screens.until(() -> grid.getCount() == 10);
		tapItem(grid, position);
		return main;
	}

	/** Scrolls the row or cell at the adapter position into view and taps it, as a finger would. */
	static void tapItem(AdapterView<?> list, int position) {
		// Child views exist only for visible positions, so the list is scrolled first and then the
		// test waits for layout.
		list.setSelection(position);
		Screens.until(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
		// Child indexes count from the first visible position, not from the adapter's start.
		View v = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(v, position, list.getItemIdAtPosition(position));
	}

	static String text(AdapterView<?> list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.i_t_l_title)).getText().toString();
	}

	/** The data rows of a pull list (without its header and footer). */
	static int rows(ListView xlv) {
		// A list without an adapter has 0 rows. getCount includes the header and footer views.
		return xlv.getAdapter() == null ? 0 : xlv.getCount() - xlv.getHeaderViewsCount() - xlv.getFooterViewsCount();
	}

	static View footer(ListView xlv) {
		// The footer is always the last position.
		return xlv.getAdapter().getView(xlv.getCount() - 1, null, xlv);
	}

	/** Taps the list's "load more" footer and waits until the footer is done loading. */
	static void loadMore(ListView xlv) {
		footer(xlv).performClick();
		View hint = footer(xlv).findViewById(R.id.footer_hint_text);
		// The hint shows again once loading more has finished.
		Screens.until(() -> hint.getVisibility() == View.VISIBLE);
	}

	static String footerText(ListView xlv) {
		TextView hint = footer(xlv).findViewById(R.id.footer_hint_text);
		return hint.getText().toString();
	}

	/** Waits until the screen shows a view with exactly this text, and gives it. */
	static View untilFound(Activity activity, String text) {
		View[] found = new View[1];
		// The array carries the match out, because a lambda can only capture effectively final
		// locals.
		Screens.until(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
		return found[0];
	}

	/** The shown view whose text is exactly text, or null. */
	static View find(View root, String text) {
		// Hidden subtrees are skipped, so a GONE view with the same text never matches. The first
		// match in depth-first order wins.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
