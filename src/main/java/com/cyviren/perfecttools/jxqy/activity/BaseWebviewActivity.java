/*
 * Shows an article page in a WebView with a bottom bar for like count, reply count, a collect
 * toggle and a like button. onCreate takes the article from a serialized TiezCollectBean extra.
 * When that extra is absent, it reads the custom JSON of a clicked push message instead. http()
 * requests the counts with request code 1, and textLoaded parses the reply and passes it to the
 * handler, which updates the labels and sets flag so later resumes refetch. A like posts with
 * request code 10000, and its response only triggers a fresh count request so the new like shows
 * up.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.ZanAndReplyParseJson;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.MWebView;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestInte so HttpRequestMy can deliver each response to textLoaded or textfail
 * together with the request code it was posted with (1 for counts, 10000 for a like).
 */
@SuppressLint({ "ResourceAsColor", "InflateParams", "JavascriptInterface", "NewApi" })
public class BaseWebviewActivity extends BaseFragmentActivity implements CommMethod, View.OnClickListener,RequestInte{
	private WebView detailWebView;

	private String tzId;// 用这个id去请求点赞或评论数

	// 下面这整祖代码是分享功能
	private final UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	private SHARE_MEDIA mPlatform = SHARE_MEDIA.SINA;
	// Assigned at the end of onCreate. The nonet retry listener set earlier in onCreate reads it
	// only when tapped.
	private MWebView webView;

	private TextView commentContent,commentCount,likeCount;
	private ImageView collect;
	private String url,title,tiezTitle,imgUrl,desc;
	// Mirrors whether url is already in the tzsc table. It is set in onCreate and flipped on each
	// collect click, which picks save or remove from it.
	private boolean haveCollected = false;
	// Written in textLoaded and read later by handler case 1, so the message must be sent only
	// after both are assigned.
	private String zan,reply;
	// Stays 0 until handler case 1 has shown the first counts. onResume and onCreate both check
	// it, so the first fetch runs once and later resumes (for example, returning from
	// CommentActivity) refetch.
	int flag = 0;
	private ImageView like;

	// Kept only in this field, so one like per activity instance. Later clicks on the like button
	// do nothing.
	private boolean isLike = false;
	@Override
	protected void onResume() {
		super.onResume();
		if (flag != 0) {
			http();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);


		initView();
		setListening();
		// 首先看是不是点击过来的，如果是，收藏标签为实心
		TiezCollectBean tiez = (TiezCollectBean) getIntent().getSerializableExtra(
				"Tiez");

		// 如果为null，从信鸽那里取参数
		if (tiez != null) {
			url = tiez.getTzUrl();
			// Uses the text after the last '='. A url ending in "artid=123" gives "123". With no
			// '=', lastIndexOf returns -1 and substring(0) keeps the whole url.
			tzId = url.substring(url.lastIndexOf("=") + 1);
			title = tiez.getTitle();
			tiezTitle = tiez.getTiezTitle();
			imgUrl = tiez.getImgUrl();
			desc = tiez.getDesc();
			initTopLayout(true, title, false, true);
			rightBtn.setVisibility(View.GONE);
			// Compares url against the stored collection so the icon starts filled for an article
			// saved earlier.
			if (checkIfCollected()) {
				collect.setImageDrawable(getResources().getDrawable(
						R.drawable.webview_collect_click));
				haveCollected = true;
			} else {
				collect.setImageDrawable(getResources().getDrawable(
						R.drawable.webview_collect));
			}
		} else {
			// 在onresume前取数据
			getXGContent();// 这个方法里给url赋值
			// If no push result was available, title and url stay null here.
			initTopLayout(true, title, false, true);
		}
		//判断http是否需要走，防止onCreate和onResume走两边
		if(flag == 0){
			http();
		}
		leftBtn.setOnClickListener(this);
		collect.setOnClickListener(this);

		webView = new MWebView();
		// The same call with the same views and url is repeated by the nonet retry listener in
		// setListening.
		webView.webViewCanClickImg(detailWebView, BaseWebviewActivity.this, loading, nonet, url);
	}
	// Fetches like and reply counts for tzId. With no network it shows a toast and the nonet view
	// and sends nothing. The response returns through textLoaded with request code 1.
	private void http() {
		if(BaseWebviewActivity.this == null){
			nonet();
			return;
		}
		if(AppUtils.noNetwork(BaseWebviewActivity.this)){
			AppUtils.nonetToast(BaseWebviewActivity.this);
			nonet();
			return;
		}
		HttpRequestMy http = HttpRequestMy.getSingleInstance();
		HttpRequestParames params = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		params.setNameValuePairs(lists);
		params.setUrl("http://api.portal.example/wmgl/getReplyPersonNum?gameid=jianxiaqingyuan&artid="+tzId);
		http.post(params, BaseWebviewActivity.this, 1);
	}
	
	// The no-argument Handler binds to the looper of the thread that builds the activity, so label
	// updates run there rather than in the network callback.
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// zan is wrapped in parentheses ("12" becomes "(12)"), while reply is shown
				// unchanged.
				likeCount.setText("("+zan+")");
				commentCount.setText(reply);
				flag = 1;
				break;
			case 10000:
				// Reached after a like request completes. It refetches so the incremented count is
				// displayed.
				http();
				break;
			default:
				break;
			}
		};
	};

	// Same request as http() plus plusOne=1, posted with code 10000. The response body is not
	// read; textLoaded only turns it into handler message 10000.
	private void httpLike() {
		if(BaseWebviewActivity.this == null){
			nonet();
			return;
		}
		if(AppUtils.noNetwork(BaseWebviewActivity.this)){
			AppUtils.nonetToast(BaseWebviewActivity.this);
			nonet();
			return;
		}
		HttpRequestMy http = HttpRequestMy.getSingleInstance();
		HttpRequestParames params = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		params.setNameValuePairs(lists);
		params.setUrl("http://api.portal.example/wmgl/getReplyPersonNum?gameid=jianxiaqingyuan&artid="+tzId+"&plusOne=1");
		http.post(params, BaseWebviewActivity.this, 10000);
	}
	/**
	 * 检查是否已经收藏了
	 */
	private boolean checkIfCollected() {
		// Looks in table "tzsc" for a row whose "tzurl" column equals url.
		return AppUtils.existRecord("tzsc", "tzurl", url);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with XGPushManager.onActivityStarted in getXGContent.
		XGPushManager.onActivityStoped(this);
	}

	private UMImage image = null;

	// 获取信鸽的内容
	private void getXGContent() {
		// Returns null when the activity was not opened by clicking a push notification, and then
		// no field is set.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		if (click != null) {
			String customContent = click.getCustomContent();
			try {
				// optString returns "" for a missing key. A missing "url" therefore gives url ""
				// and, through lastIndexOf -1 + 1 = 0, tzId "". Malformed JSON leaves every field
				// unchanged.
				JSONObject json = new JSONObject(customContent);
				title = json.optString("title");
				tiezTitle = title;
				url = json.optString("url");
				tzId = url.substring(url.lastIndexOf("=") + 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void initView() {
		detailWebView = (WebView) findViewById(R.id.detail_webview);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		collect = (ImageView) findViewById(R.id.collect);
		
		commentContent = (TextView) findViewById(R.id.comment_content);
		commentCount = (TextView) findViewById(R.id.comment_count);
		like = (ImageView) findViewById(R.id.like);
		likeCount = (TextView) findViewById(R.id.like_count);
		
		// The reply count label is forced visible whatever the layout sets.
		commentCount.setVisibility(View.VISIBLE);
		commentContent.setOnClickListener(this);
		commentCount.setOnClickListener(this);
		like.setOnClickListener(this);
	}

	@Override
	public void setListening() {
		// Tapping the nonet view retries the page only when the network is back; otherwise it
		// shows the no-network toast.
		nonet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppUtils.noNetwork(mContext)) {
					Toast.makeText(mContext.getApplicationContext(),
							R.string.no_net, Toast.LENGTH_SHORT).show();
				} else {
					webView.webViewCanClickImg(detailWebView,
							mContext, loading, nonet, url);
					
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.i_t_l_left_btn:
			// Walks back through the WebView history first and closes the activity only when there
			// is no earlier page.
			if (detailWebView.canGoBack()) {
				detailWebView.goBack();// 返回上一页面
			} else {
				finish();
			}
			break;
		case R.id.comment_count:
		case R.id.comment_content:
			// CommentActivity reads the article id from the "artid" extra.
			Intent intent = new Intent(this,CommentActivity.class);
			intent.putExtra("artid", tzId);
			startActivity(intent);
			break;
		case R.id.collect:// 收藏 或者取消收藏
			if (!haveCollected) {
				// A save stores title, url, tiezTitle and the current time. A removal passes only
				// title and url to AppUtils.removeTz.
				TiezCollectBean tiez = new TiezCollectBean();
				tiez.setTitle(title);
				tiez.setTzUrl(url);
				tiez.setTiezTitle(tiezTitle);
				tiez.setCollectedTime(AppUtils.getCurrentTime());
				//加入数据库
				AppUtils.saveTz(tiez);
				collect.setImageDrawable(getResources().getDrawable(
						R.drawable.webview_collect_click));
				haveCollected = true;
				Toast.makeText(mContext, "收藏成功！", Toast.LENGTH_SHORT).show();
			} else {
				TiezCollectBean tiez = new TiezCollectBean();
				tiez.setTitle(title);
				tiez.setTzUrl(url);
				AppUtils.removeTz(tiez);
				collect.setImageDrawable(getResources().getDrawable(
						R.drawable.webview_collect));
				haveCollected = false;
				Toast.makeText(mContext, "取消收藏成功！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.like:
			if(!isLike){
				// The icon switches to the liked state before the request runs, and isLike is set
				// whether or not the request was sent.
				like.setImageDrawable(getResources().getDrawable(
						R.drawable.webview_like_click));
				httpLike();
				isLike=true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 复写方法 使按下后退键界面后退
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Returning true consumes the back key so the activity stays open while WebView
			// history remains; otherwise the default handling applies.
			if (detailWebView.canGoBack()) {
				Log.e("TAG", "-----------------------------");
				
				detailWebView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			} 
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void textLoaded(String json, int requestCode) {
		switch (requestCode) {
		case 1:
			// ZanAndReplyParseJson turns the count response into the zan and reply strings used by
			// handler case 1.
			ZanAndReplyParseJson par = new ZanAndReplyParseJson(json);
			zan= par.getZan();
			reply = par.getReply();
			handler.sendEmptyMessage(1);
			break;
		case 10000:
			handler.sendEmptyMessage(10000);
			break;

		default:
			break;
		}
	}

	@Override
	public void textfail(int requestCode, Exception e) {
		
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 *            屏幕透明度0.0-1.0 1表示完全不透明
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha on the current window attributes and sets them back, which is what
		// makes the new value take effect.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * 屏幕的popupwindow关闭时的监听（在popupwindow显示时，屏幕变为半透明，当popupwindow消失时，屏幕也要变为不透明）
	 * 
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			// 设置背景颜色变化为不透明
			backgroundAlpha(1f);
		}
	}

	/**
	 * 根据requestCode获取对应的SsoHandler
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the result to the UMSsoHandler registered for this requestCode so an SSO
		// authorization started from this activity can finish. Nothing happens when no handler is
		// registered.
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
