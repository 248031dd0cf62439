package com.cyviren.perfecttools.jxqy.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyviren.perfecttools.jxqy.activity.ShowWebImageActivity;

/**
 * Sets up a page's WebView: loads the url inside it, shows the loading view while a page loads and
 * the no-network view when it fails; webViewCanClickImg also opens a tapped image full screen.
 */
public class MWebView {

	/**
	 * The name the injected script calls; it must match both the script and
	 * addJavascriptInterface.
	 */
	private static final String IMAGE_LISTENER = "imagelistener";

	public void webViewDefault(WebView webView, Context context, View loading, View nonet, String url) {
		setUp(webView, loading, nonet, false);
		load(webView, loading, nonet, url);
	}

	@SuppressLint({ "JavascriptInterface", "AddJavascriptInterface" })
	public void webViewCanClickImg(WebView webView, Context context, View loading, View nonet, String url) {
		setUp(webView, loading, nonet, true);
		// Added before loadUrl, so the interface exists on the page being loaded.
		webView.addJavascriptInterface(new ImageListener(context), IMAGE_LISTENER);
		load(webView, loading, nonet, url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setUp(WebView webView, final View loading, final View nonet, final boolean clickImg) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// The page is laid out at its own width and then zoomed out to fit the screen.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link opens inside this WebView rather than in another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				loading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				loading.setVisibility(View.GONE);
				if (clickImg) {
					// Runs after each page finishes. It gives handlers only to the images present
					// at that moment, so images a page adds later get none.
					view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
							+ "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window."
							+ IMAGE_LISTENER + ".openImage(this.src);}}})()");
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				loading.setVisibility(View.GONE);
				// nonet stays visible until the next load call hides it.
				nonet.setVisibility(View.VISIBLE);
			}
		});
	}

	private void load(WebView webView, View loading, View nonet, String url) {
		// Both views are reset before each load, so a retry clears an earlier error.
		nonet.setVisibility(View.GONE);
		loading.setVisibility(View.VISIBLE);
		webView.loadUrl(url);
	}

	private static class ImageListener {
		private final Context context;

		ImageListener(Context context) {
			this.context = context;
		}

		/**
		 * Without this annotation, the method cannot be called from page script on newer Android
		 * versions. WebView calls it on its own background thread, not the UI thread.
		 */
		@JavascriptInterface
		public void openImage(String img) {
			Intent intent = new Intent(context, ShowWebImageActivity.class);
			intent.putExtra("imagePath", img);
			context.startActivity(intent);
		}
	}
}
