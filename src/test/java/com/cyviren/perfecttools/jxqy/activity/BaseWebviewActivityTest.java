package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.view.XListView;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the article page (likes, comments, collection, pictures) and the image article. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebviewActivityTest {

	private static final String URL = "http://m.gamehub.example/wmgl/view?gameid=jianxiaqingyuan&artid=1001";

	/**
	 * The label reads like "(12)", which parses to 12. Empty text throws NumberFormatException, so
	 * callers first wait for the label to have length > 0.
	 */
	private static int likes(TextView likeCount) {
		return Integer.parseInt(likeCount.getText().toString().replaceAll("[()]", ""));
	}

	private static BaseWebviewActivity openArticle() {
		TiezCollectBean tiez = new TiezCollectBean();
		tiez.setTitle("资讯详情");
		tiez.setTiezTitle("新版本“烟雨江南”今日上线，轻功系统全面升级");
		tiez.setTzUrl(URL);
		return Screens.open(BaseWebviewActivity.class, new Intent().putExtra("Tiez", tiez));
	}

	@Test
	public void articleFromNewsCountsLikesCollectsAndOpensCommentsAndPictures() throws Exception {
		Screens.serve();
		NewsActivity news = Screens.open(NewsActivity.class, new Intent());
		XListView xlv = news.findViewById(R.id.xlv);
		// Wait for more than two children, so that the row at adapter position 1 has a view.
		Screens.until(() -> xlv.getChildCount() > 2);
		// getChildAt indexes from the first visible row, so position 1 is child 1 - firstVisible.
		// With firstVisible 0, that is child 1.
		xlv.performItemClick(xlv.getChildAt(1 - xlv.getFirstVisiblePosition()), 1, 0);
		BaseWebviewActivity article = Screens.next(news, BaseWebviewActivity.class);
		WebView web = article.findViewById(R.id.detail_webview);
		// The article page must load the URL carried by the tapped news row, not one built
		// elsewhere.
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		TextView likeCount = article.findViewById(R.id.like_count);
		TextView commentCount = article.findViewById(R.id.comment_count);
		Screens.until(() -> likeCount.length() > 0);
		int before = likes(likeCount);
		article.findViewById(R.id.like).performClick();
		// The like reaches the label only after a round trip, so wait for exactly one more than
		// before.
		Screens.until(() -> likes(likeCount) == before + 1);

		article.findViewById(R.id.collect).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		// Collecting must leave a row in table tzsc whose tzurl is the article URL.
		assertTrue(AppUtils.existRecord("tzsc", "tzurl", URL));

		article.findViewById(R.id.comment_content).performClick();
		CommentActivity comments = Screens.next(article, CommentActivity.class);
		// The artid handed to the comment page is the artid=1001 query value of the article URL.
		assertEquals("1001", comments.getIntent().getStringExtra("artid"));
		ListView list = comments.findViewById(R.id.xlv_comment);
		Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		// The page's comment count must equal the comment rows alone. For example, 5 adapter items
		// with one header and one footer must show "3".
		assertEquals(commentCount.getText().toString(), String.valueOf(
				list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount()));

		// Call openImage through the page's "imagelistener" JavaScript interface, as the page
		// script would. setAccessible allows for a non-public method.
		Object page = shadowOf(web).getJavascriptInterface("imagelistener");
		Method openImage = page.getClass().getDeclaredMethod("openImage", String.class);
		openImage.setAccessible(true);
		openImage.invoke(page, "http://img.example/jxqy/news/1001_2.jpg");
		ShowWebImageActivity image = Screens.next(article, ShowWebImageActivity.class);
		image.findViewById(R.id.iv_downlaod).performClick();
		Screens.until(() -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()));
		// The picture is saved under jxqy on external storage, named by the last segment of its
		// URL.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "jxqy/1001_2.jpg").length() > 0);
	}

	@Test
	public void likeCountsOnceAndACollectedArticleOpensCollectedAndUncollects() {
		Screens.serve();
		BaseWebviewActivity article = openArticle();
		TextView likeCount = article.findViewById(R.id.like_count);
		Screens.until(() -> likeCount.length() > 0);
		int before = likes(likeCount);
		article.findViewById(R.id.like).performClick();
		// Two quick taps must count only once.
		article.findViewById(R.id.like).performClick();
		Screens.until(() -> likes(likeCount) > before);
		// A fresh page reads the count again, so the check covers what was stored and not just the
		// first page's label.
		BaseWebviewActivity again = openArticle();
		TextView againCount = again.findViewById(R.id.like_count);
		Screens.until(() -> againCount.length() > 0);
		assertEquals(before + 1, likes(againCount));

		// After collecting here, a newly opened page for the same URL starts as collected, so one
		// tap there uncollects.
		article.findViewById(R.id.collect).performClick();
		BaseWebviewActivity collected = openArticle();
		collected.findViewById(R.id.collect).performClick();
		assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(!AppUtils.existRecord("tzsc", "tzurl", URL));
	}

	@Test
	public void imageArticleListsItsPicturesAndAnUnknownOneShowsTheRetryView() {
		Screens.serve();
		NewsDetailActivity detail = Screens.open(NewsDetailActivity.class, new Intent().putExtra("imgArtId", "1001"));
		ListView pictures = detail.findViewById(R.id.listview);
		Screens.until(() -> pictures.getAdapter() != null);
		assertEquals("新版本“烟雨江南”今日上线，轻功系统全面升级", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("小编阿青", ((TextView) detail.findViewById(R.id.author)).getText().toString());
		assertEquals(3, pictures.getAdapter().getCount());
		// Position 1 is the second picture, whose URL ends in 1001_2.jpg.
		pictures.performItemClick(pictures.getChildAt(1), 1, 1);
		Intent image = shadowOf(detail).getNextStartedActivity();
		assertEquals("http://img.example/jxqy/news/1001_2.jpg", image.getStringExtra("imagePath"));

		// An unknown imgArtId must hide the loading view and show the retry view.
		NewsDetailActivity missing = Screens.open(NewsDetailActivity.class, new Intent().putExtra("imgArtId", "9999"));
		View nonet = missing.findViewById(R.id.nonet);
		Screens.until(() -> nonet.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, missing.findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void aFailedImageArticleRequestShowsTheRetryView() {
		Screens.serve();
		// The finally block restores connections, so a failed assertion leaves no dropped server
		// for later tests.
		Screens.dropConnections(true);
		try {
			NewsDetailActivity detail = Screens.open(NewsDetailActivity.class, new Intent().putExtra("imgArtId", "1001"));
			Screens.until(() -> detail.findViewById(R.id.nonet).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, detail.findViewById(R.id.loading).getVisibility());
		} finally {
			Screens.dropConnections(false);
		}
	}
}
