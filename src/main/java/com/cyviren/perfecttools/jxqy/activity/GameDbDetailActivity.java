package com.cyviren.perfecttools.jxqy.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.consts.HttpUrl;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.MWebView;

/**
 * 数据库中单独一条的详情页（网页）
 */
public class GameDbDetailActivity extends BaseFragmentActivity implements CommMethod {

	private String name;
	private String aid;
	private String url;
	private WebView detailWebView;
	private MWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_db_detail);
		name = getIntent().getStringExtra("name");
		aid = getIntent().getStringExtra("aid");
		initTopLayout(true, name, false, true);
		initView();
		setListening();
		// aid comes straight from the intent. If the extra is missing, string concatenation puts
		// the literal text "null" into the query.
		url = HttpUrl.GAME_DB_DETAIL + "gameid=jianxiaqingyuan&aid=" + aid;
		// The retry listener set above reads webView and url only when tapped, which is after both
		// are assigned here.
		webView = new MWebView();
		if (AppUtils.noNetwork(mContext)) {
			AppUtils.nonetToast(mContext);
			nonet();
		} else {
			webView.webViewDefault(detailWebView, mContext, loading, nonet, url);
		}
	}

	@Override
	public void initView() {
		detailWebView = (WebView) findViewById(R.id.f_d_db_detail_webview);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
	}

	@Override
	public void setListening() {
		nonet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Network state is checked again on every tap. The page is reloaded into the same
				// WebView only when a connection exists.
				if (AppUtils.noNetwork(mContext)) {
					Toast.makeText(mContext.getApplicationContext(),
							R.string.no_net, Toast.LENGTH_SHORT).show();
				} else {
					webView.webViewDefault(detailWebView, mContext, loading, nonet, url);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's page history. The activity handles the key only
		// once there is nothing left to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && detailWebView.canGoBack()) {
			detailWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
