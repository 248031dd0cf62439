/*
 * Shows a paged news feed for one game, mixing articles and ads, in a list that loads more when
 * scrolled to the end. http() requests page "1" under request code 1. Reaching the bottom calls
 * onLoadMore, which sends httpnext() with the page index the server last returned, under request
 * code 2. textLoaded parses each response, keeps the items and the next index in fields, and hands
 * a message code to the handler, which updates the views. Tapping an item opens the article or ad
 * page, or downloads an ad's app package; the download registers receivers that onDestroy removes.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.GamePutongBean;
import com.cyviren.perfecttools.jxqy.bean.GlZxBeans;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.ZxNewsParserJson;
import com.cyviren.perfecttools.jxqy.receiver.CompleteReceiver;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GetSystemInfo;
import com.cyviren.perfecttools.jxqy.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewsActivity extends BaseFragmentActivity implements CommMethod,
		RequestInte, View.OnClickListener, XListView.IXListViewListener {
	private Context context;
	private TextView nocontent;
	private XListView xlv;
	/**
	 * glBeans backs the adapter and grows as pages are appended. glBeansnext holds only the latest
	 * extra page until the handler merges it.
	 */
	private List<GlZxBeans> glBeans, glBeansnext;
	/**
	 * Next page index from the server, where "-1" means no further pages. It starts at "1",
	 * matching the first request.
	 */
	private String cpi = "1";
	/**
	 * Supplies the game name used for the title once the first page loads.
	 */
	private GamePutongBean putongBean;
	private Adaptnew adaptnew;
	private ImageLoader imageLoader;
	private DownLoadCompleteReceiver downLoadCompleteReceiver;
	private CompleteReceiver completeReceiver;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			// Code 1 means the first page was parsed. It sets the title from the game name and
			// creates the adapter only when items exist; otherwise it shows the empty-content
			// text.
			case 1:
				nonet.setVisibility(View.GONE);
				titleTv.setText(putongBean.gameName + "资讯");

				loading.setVisibility(View.GONE);

				if (glBeans != null) {

					if (glBeans.size() != 0) {
						nocontent.setVisibility(View.GONE);
						adaptnew = new Adaptnew();
						xlv.setAdapter(adaptnew);

					} else {
						nocontent.setVisibility(View.VISIBLE);
					}
				} else {
					nocontent.setVisibility(View.VISIBLE);
				}

				break;
			// Code 3 means there is no network or the first page failed. It shows the retry view
			// and a toast.
			case 3:

				loading.setVisibility(View.GONE);
				nocontent.setVisibility(View.GONE);
				nonet.setVisibility(View.VISIBLE);
				AppUtils.nonetToast(getApplicationContext());

				break;

			// Code 2 means a further page arrived. Appending to the list the adapter reads and
			// then notifying extends the list in place. When the returned index is "-1", the list
			// gets stopLoadMores instead of stopLoadMore.
			case 2:

				glBeans.addAll(glBeansnext);
				adaptnew.notifyDataSetChanged();
				if (cpi.equals("-1")) {
					xlv.stopLoadMores();
				} else {
					xlv.stopLoadMore();
				}

				break;
			// Code 5 means a further page failed. Only the load-more indicator stops, and the
			// items already shown stay.
			case 5:
				xlv.stopLoadMore();
				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);

		imageLoader = AppUtils.getImageLoader(this);

		initTopLayout(true, "资讯", false, true);

		initView();
		setListening();
		
		http();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void initView() {
		context = this;
		nocontent = (TextView) findViewById(R.id.nocontent);
		nocontent.setText("该游戏暂没有资讯，请期待");
		nonet = findViewById(R.id.nonet);
		loading = findViewById(R.id.loading);
		loading.setVisibility(View.GONE);

		xlv = (XListView) findViewById(R.id.xlv);

		// Only loading more at the bottom is enabled. onRefresh is empty, so pull-to-refresh stays
		// off.
		xlv.setPullRefreshEnable(false);
		xlv.setPullLoadEnable(true);
		xlv.setAutoLoadEnable(true);

		xlv.setXListViewListener(this);
	}

	@Override
	public void setListening() {

		// Tapping the no-network view retries the first-page request from scratch.
		nonet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				http();
			}
		});

		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Items are fetched through the list view and checked with instanceof, so a row
				// that is not a news bean does nothing.
				Object object = xlv.getItemAtPosition(position);

				if (object instanceof GlZxBeans) {

					final GlZxBeans zxBeans = (GlZxBeans) object;

					// Articles open in the in-app web view at a page URL built from newsid. Ads
					// are first logged as an analytics click event carrying the ad's app id.
					if (!zxBeans.isadv) {
						TiezCollectBean bean = new TiezCollectBean();
						bean.setTiezTitle(zxBeans.newstitle);
						bean.setTitle("资讯详情");
						bean.setDesc(zxBeans.newsdesc);
						bean.setImgUrl(zxBeans.newspic);

						bean.setTzUrl("http://m.gamehub.example/wmgl/view?gameid=jianxiaqingyuan&artid="
								+ zxBeans.newsid);
						AppUtils.moveToWebviewActivity(mContext, bean);

					} else {
						HashMap<String, String> map_ekv = new HashMap<String, String>();
						map_ekv.put("appid", zxBeans.adsappid);
						MobclickAgent.onEvent(mContext,"click_ads",map_ekv);

						// "web" ads open the ad URL in a web view, and "app" ads download a
						// package. Any other ad type only logs the click.
						if ("web".equals(zxBeans.adstype)) {

							AppUtils.moveToAdsWebviewActivity(mContext,
									zxBeans.adstitle, zxBeans.adsurl);

						} else if ("app".equals(zxBeans.adstype)) {

							Toast.makeText(mContext, "开始下载安装包！",
									Toast.LENGTH_SHORT).show();

							// Listens for download-complete and notification-click broadcasts so a
							// finished download can be counted.
							IntentFilter completeFilter = new IntentFilter();
							completeFilter
									.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
							completeFilter
									.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
							downLoadCompleteReceiver = new DownLoadCompleteReceiver();
							mContext.registerReceiver(
									downLoadCompleteReceiver, completeFilter);

							// A second receiver for download completion is passed to downloadApk
							// along with the package URL.
							completeReceiver = new CompleteReceiver(
									NewsActivity.this.mContext);
							registerReceiver(
									completeReceiver,
									new IntentFilter(
											DownloadManager.ACTION_DOWNLOAD_COMPLETE));

							AppUtils.downloadApk(NewsActivity.this.mContext,
									zxBeans.adsurl, completeReceiver);

							Toast.makeText(mContext, "开始下载安装包！",
									Toast.LENGTH_SHORT).show();
						}

					}


				}

			}
		});

	}

	/**
	 * 联网
	 */
	private void http() {
		// Network type 0 is taken as no connection and goes straight to code 3.
		int type = GetSystemInfo.getNetWorkType(context);
		if (type == 0) {
			handler.sendEmptyMessage(3);
		} else {
			nonet.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);

			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames p = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
			// The first request always asks for page "1", whatever cpi holds, so a retry restarts
			// the feed.
			lists.add(new BasicNameValuePair("cpi", "1"));
			p.setNameValuePairs(lists);
			p.setUrl("http://api.gamehub.example/s101/gamezx");

			request.post(p, this, 1);
		}
	}

	private void httpnext() {
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		HttpRequestParames p = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
		// Uses the index returned by the last response, for example "2" after the first page.
		// Request code 2 makes textLoaded append rather than replace.
		lists.add(new BasicNameValuePair("cpi", cpi));
		p.setNameValuePairs(lists);
		p.setUrl("http://api.gamehub.example/s101/gamezx");

		request.post(p, this, 2);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void textLoaded(String text, int code) {

		switch (code) {
		case 1:

			// glBeans and putongBean are reset before parsing. On success they are replaced by the
			// parsed page, index and game info.
			putongBean = new GamePutongBean();
			ZxNewsParserJson xP = new ZxNewsParserJson(text);
			glBeans = new ArrayList<GlZxBeans>();
			if (xP.isSuccess()) {
				// Stored before the handler runs, so the next onLoadMore sees the new index.
				cpi = xP.getPi();
				glBeans = xP.getGlZxBeans();
				putongBean = xP.getPutongBean();
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(3);
			}

			break;
		case 2:
			glBeansnext = new ArrayList<GlZxBeans>();
			ZxNewsParserJson xPnext = new ZxNewsParserJson(text);
			if (xPnext.isSuccess()) {
				cpi = xPnext.getPi();
				glBeansnext = xPnext.getGlZxBeans();
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(5);
			}

			break;
		}
	}

	@Override
	public void textfail(int code, Exception e) {
		// A failed request with code 1 shows the retry view (3); load-more failures only stop the
		// indicator (5).
		handler.sendEmptyMessage(code == 1 ? 3 : 5);
	}

	/**
	 * Adapter that reads glBeans directly, so anything added to that list shows after
	 * notifyDataSetChanged.
	 */
	class Adaptnew extends BaseAdapter {

		@Override
		public int getCount() {
			return glBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return glBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			GlZxBeans newsBean = glBeans.get(position);

			View view;

			// Rows with flag "3" use the three-image section, while flag "1" and ads use the
			// single-image section. Any other flag gets the text-only section. All three sections
			// live in one inflated layout, and the other two are hidden.
			if (newsBean.newsflag.equals("3")) {

				view = View.inflate(NewsActivity.this,
						R.layout.item_lv_game_detail_game_news_list, null);

				view.findViewById(R.id.l1).setVisibility(View.VISIBLE);
				view.findViewById(R.id.l2).setVisibility(View.GONE);
				view.findViewById(R.id.l3).setVisibility(View.GONE);

				TextView title1 = (TextView) view.findViewById(R.id.title1);
				TextView desc1 = (TextView) view.findViewById(R.id.desc1);
				TextView time1 = (TextView) view.findViewById(R.id.time1);
				ImageView image1_1 = (ImageView) view
						.findViewById(R.id.image1_1);
				ImageView image1_2 = (ImageView) view
						.findViewById(R.id.image1_2);
				ImageView image1_3 = (ImageView) view
						.findViewById(R.id.image1_3);

				title1.setText(newsBean.newstitle);
				desc1.setText(newsBean.newsdesc);
				time1.setText(newsBean.newszuoz + "  " + newsBean.newstime);
				// newspic holds comma-separated URLs here, and entries 0, 1 and 2 fill the three
				// images. For example, "a,b,c" shows a, b and c.
				imageLoader.displayImage(newsBean.newspic.split(",")[0],
						image1_1);
				imageLoader.displayImage(newsBean.newspic.split(",")[1],
						image1_2);
				imageLoader.displayImage(newsBean.newspic.split(",")[2],
						image1_3);

			} else if (newsBean.newsflag.equals("1") || newsBean.isadv) {

				view = View.inflate(NewsActivity.this,
						R.layout.item_lv_game_detail_game_news_list, null);

				view.findViewById(R.id.l1).setVisibility(View.GONE);
				view.findViewById(R.id.l2).setVisibility(View.VISIBLE);
				view.findViewById(R.id.l3).setVisibility(View.GONE);

				TextView title2 = (TextView) view.findViewById(R.id.title2);
				TextView desc2 = (TextView) view.findViewById(R.id.desc2);
				TextView time2 = (TextView) view.findViewById(R.id.time2);
				ImageView image2_1 = (ImageView) view
						.findViewById(R.id.image2_1);

				if (!newsBean.isadv) {
					title2.setText(newsBean.newstitle);
					desc2.setText(newsBean.newsdesc);
					time2.setText(newsBean.newszuoz + "  " + newsBean.newstime);
					imageLoader.displayImage(newsBean.newspic, image2_1);
				} else {
					// Ad rows reuse the time field as a promo badge with its own margins and a
					// drawable background.
					title2.setText(newsBean.adstitle);
					desc2.setText(newsBean.adsdesc);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) time2.getLayoutParams();
					lp.setMargins(0, 0, 5, 5);
					time2.setLayoutParams(lp);
					time2.setText("推广");
					time2.setBackgroundResource(R.drawable.shape_advertise_normal);
					imageLoader.displayImage(newsBean.adsimg, image2_1);
				}

			} else {
				view = View.inflate(NewsActivity.this,
						R.layout.item_lv_game_detail_game_news_list, null);

				view.findViewById(R.id.l1).setVisibility(View.GONE);
				view.findViewById(R.id.l2).setVisibility(View.GONE);
				view.findViewById(R.id.l3).setVisibility(View.VISIBLE);

				TextView title3 = (TextView) view.findViewById(R.id.title3);
				TextView desc3 = (TextView) view.findViewById(R.id.desc3);
				TextView time3 = (TextView) view.findViewById(R.id.time3);

				title3.setText(newsBean.newstitle);
				desc3.setText(newsBean.newsdesc);
				time3.setText(newsBean.newszuoz + "  " + newsBean.newstime);

			}

			return view;

		}

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// A null index does nothing, and "-1" tells the list there is nothing more. Any other
		// value requests the next page.
		if (cpi != null) {
			if (cpi.equals("-1")) {
				xlv.stopLoadMores();
			} else {
				httpnext();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Receivers are set only once an app ad download has begun, so the null checks skip
		// unregistering when none was registered.
		if (completeReceiver != null) {
			unregisterReceiver(completeReceiver);
		}

		if (downLoadCompleteReceiver != null) {
			unregisterReceiver(downLoadCompleteReceiver);
		}

	}

	private class DownLoadCompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// On download completion an analytics event is logged. Notification clicks are
			// received but not acted on.
			if (action
					.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) { // 下载完成
				intent.getLongExtra(
						DownloadManager.EXTRA_DOWNLOAD_ID, -1);

				/** 友盟统计服务事件 统计点击广告安装包下载完成事件 */
				MobclickAgent.onEvent(NewsActivity.this.mContext,
						"download_apk_finish");

			} else if (action
					.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) { // 点击通知栏

			}
		}

	}

}
