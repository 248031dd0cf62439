package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.bean.JiongImagesBean;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the funny pictures, opened from the home grid, and one set's pictures page by page. */
@RunWith(RobolectricTestRunner.class)
public class JiongImagesActivityTest {


	static JiongImagesBean set(ListView lv, int row) {
		return (JiongImagesBean) lv.getItemAtPosition(row);
	}

	static View footer(ListView lv) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getView(lv.getCount() - 1, null, lv);
	}

	@Test
	public void setsPageInAndOneOpensWithItsCounterAndSavesThePicture() {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		MainActivity main = Screens.open(MainActivity.class, new Intent(app, MainActivity.class));
		GridView grid = main.findViewById(R.id.gv_home);
		Screens.until(() -> grid.getCount() == 10 && grid.getChildCount() > 2);
		grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
		JiongImagesActivity list = Screens.next(main, JiongImagesActivity.class);
		ListView lv = list.findViewById(R.id.xlv_images_list);
		Screens.until(() -> lv.getAdapter() != null && lv.getChildCount() > 2);
		assertEquals("当你的坐骑比你还能吃", set(lv, 1).getTitle());
		assertEquals("http://img.example/jxqy/jiong/0821_2.jpg", set(lv, 1).getImagesUrl().get(1));
		assertEquals(4, lv.getCount() - 2);
		footer(lv).performClick();
		Screens.until(() -> lv.getCount() - 2 == 6);
		assertEquals("钓鱼大师的日常", set(lv, 6).getTitle());

		lv.performItemClick(lv.getChildAt(1), 1, 0);
		ViewpagerActivity pager = Screens.next(list, ViewpagerActivity.class);
		TextView now = pager.findViewById(R.id.page_now);
		assertEquals("1 / 5", now.getText() + "" + ((TextView) pager.findViewById(R.id.page_total)).getText());
		((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(1);
		assertEquals("2", now.getText().toString());
		pager.findViewById(R.id.iv_downlaod).performClick();
		Screens.until(() -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()));
		File saved = new File(new File(Environment.getExternalStorageDirectory(), "jxqy"), "0821_2.jpg");
		assertTrue(saved + " was not saved", saved.length() > 0);
	}

	@Test
	public void offlineTheNoNetworkViewShowsAndATapRetries() {
		Screens.serve();
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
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
		footer.performClick();
		Screens.until(() -> hint.getVisibility() == View.VISIBLE);
		assertEquals("亲，到底了", hint.getText().toString());
		assertEquals(6, lv.getCount() - 2);
		for (int row = 1; row <= 6; row++) {
			JiongImagesBean set = set(lv, row);
			assertTrue(set.getTitle(), set.getNum() >= 2 && set.getNum() <= set.getImagesUrl().size());
		}
	}
}
