/*
 * Shows a paged list of game guide entries fetched by HTTP POST. The first page is requested once
 * the activity exists, and later pages are requested when the list asks to load more, each
 * carrying the cpi cursor that the server returned last. Both responses arrive in textLoaded,
 * tagged by request id 1 or 2, and are parsed there. The parsed results are passed as handler
 * messages 1 to 4, which update the views. Tapping a row opens the guide in a web view; tapping an
 * ad row logs an analytics event and then opens a web page or starts an APK download.
 */
package com.cyviren.perfecttools.jxqy.fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.FragmentUpToDateRaidersAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragment;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.bean.ZuiXingGonglBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.FragmentUpToDateRaidersJSON;
import com.cyviren.perfecttools.jxqy.receiver.CompleteReceiver;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FragmentStrategyList4New extends BaseFragment implements CommMethod, View.OnClickListener, RequestInte, XListView.IXListViewListener{
	/**
	 * Sent as the flag parameter on every request and never reassigned here, so it stays "1".
	 */
	private String flag = "1";
	private XListView xlv;
	/**
	 * Holds the first page and is the list the adapter shows, so each later page is appended to
	 * this same instance.
	 */
	private List<ZuiXingGonglBean> list;
	private List<ZuiXingGonglBean> listNext;
	/**
	 * Paging cursor from the last successful response. It is null until then, and "-1" means no
	 * more pages.
	 */
	private String cpi;
	private FragmentUpToDateRaidersAdapter fAdapter;
	private CompleteReceiver completeReceiver;
	private DownLoadCompleteReceiver downLoadCompleteReceiver;
	
	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_game_strategy_list, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before http, because http and its failure paths use the loading and
		// nonet views that initView looks up.
		initView();
		setListening();
		http();
	}

	private void http() {
		// Without an attached activity no request is sent and the no-network state is shown
		// instead.
		if (mActivity == null) {
			loading.setVisibility(View.GONE);
			nonet.setVisibility(View.VISIBLE);
		} else if (AppUtils.noNetwork(mActivity)) {
			AppUtils.nonetToast(mActivity);
			loading.setVisibility(View.GONE);
			nonet.setVisibility(View.VISIBLE);
		} else {
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
			// The first page always asks for cpi "1", whatever cursor is stored; request id 1
			// routes the reply to the first-page branch of textLoaded.
			lists.add(new BasicNameValuePair("cpi", "1"));
			lists.add(new BasicNameValuePair("flag", flag));
			parames.setUrl("http://api.s.guidesite.example/s101/tuijianlist");
			parames.setNameValuePairs(lists);
			request.post(parames, this, 1);
		}
	}
	
	private void httpNext() {
		if (AppUtils.noNetwork(mActivity)) {
			loading.setVisibility(View.GONE);
			// Both load-more indicators are stopped so the footer does not stay in its loading
			// state when offline.
			xlv.stopLoadMores();
			xlv.stopLoadMore();
		} else {
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
			lists.add(new BasicNameValuePair("cpi", cpi));
			lists.add(new BasicNameValuePair("flag", flag));
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.s.guidesite.example/s101/tuijianlist");
			// Request id 2 routes the reply to the next-page branch of textLoaded.
			request.post(parames, this, 2);
		}
	}
	
	@Override
	public void initView() {
		xlv = (XListView) getView().findViewById(R.id.xlv);
		// Pull-to-refresh is off, so only load-more (auto-triggered at the bottom) calls back into
		// this fragment.
		xlv.setPullRefreshEnable(false);
		xlv.setPullLoadEnable(true);
		xlv.setAutoLoadEnable(true);
		xlv.setXListViewListener(this);
		loading = getView().findViewById(R.id.loading);
		nonet = getView().findViewById(R.id.nonet);
		// Puts the screen in its loading state until a response or failure replaces it.
		loading();
	}
	
	@Override
	public void setListening() {
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object object = xlv.getItemAtPosition(position);
				// The instanceof check ignores any position that does not hold a bean.
				if (object instanceof ZuiXingGonglBean) {
					ZuiXingGonglBean zBean = (ZuiXingGonglBean) object;
					// A plain guide row opens its article page, built from the entry id.
					if (zBean.isadv == false) {
						TiezCollectBean bean = new TiezCollectBean();
						bean.setTzUrl("http://m.guidesite.example/wmgl/view?gameid=jianxiaqingyuan&artid=" + zBean.getGlId());
						bean.setTiezTitle(zBean.getGlName());
						bean.setDesc(zBean.getGldesc());
						bean.setTitle("剑侠情缘移动版攻略");
						AppUtils.moveToWebviewActivity(mActivity, bean);
					} else {
						HashMap<String, String> map_ekv = new HashMap<String, String>();
						map_ekv.put("appid", zBean.adsappid);
						// The ad click is logged with the ad's appid before acting on its type;
						// types other than "web" and "app" only log.
						MobclickAgent.onEvent(mActivity, "click_ads", map_ekv);
						if ("web".equals(zBean.adstype)) {
							AppUtils.moveToAdsWebviewActivity(mActivity, zBean.adstitle, zBean.adsurl);
						} else if ("app".equals(zBean.adstype)) {
							Toast.makeText(mActivity, "开始下载安装包！", Toast.LENGTH_SHORT).show();
							IntentFilter filter = new IntentFilter();// 注册广播，监听下载是否结束
							filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
							filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
							// The receivers are kept in fields so onDestroyView can unregister
							// them.
							downLoadCompleteReceiver = new DownLoadCompleteReceiver();
							mActivity.registerReceiver(downLoadCompleteReceiver, filter);
							completeReceiver = new CompleteReceiver(mActivity);
							mActivity.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
							AppUtils.downloadApk(mActivity, zBean.adsurl, completeReceiver);
						}
					}
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void textLoaded(String result, int id) {
		switch (id) {
		case 1:
			FragmentUpToDateRaidersJSON upDateJsonHttp = new FragmentUpToDateRaidersJSON(result);
			if (upDateJsonHttp.isSuccess() == true) {
				// The new empty list is replaced at once by the parser's list.
				list = new ArrayList<ZuiXingGonglBean>();
				list = upDateJsonHttp.getList();
				cpi = upDateJsonHttp.getCpi();
				// Message 1 shows the page and message 2 shows the failure state; message 3
				// appends the next page and message 4 ends loading.
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
			break;
		case 2:
			FragmentUpToDateRaidersJSON jsonHttpNext = new FragmentUpToDateRaidersJSON(result);
			if (jsonHttpNext.isSuccess() == true) {
				listNext = new ArrayList<ZuiXingGonglBean>();
				listNext = jsonHttpNext.getList();
				cpi = jsonHttpNext.getCpi();
				handler.sendEmptyMessage(3);
			} else {
				handler.sendEmptyMessage(4);
			}
			break;
		}
	}

	@Override
	public void textfail(int id, Exception e) {
		// Only a failed first page switches to the no-network state; a failed next page just stops
		// the load-more footer.
		if (id == 1) {
			nonet();
		} else {
			xlv.stopLoadMore();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@SuppressLint("HandlerLeak")
	private android.os.Handler handler = new android.os.Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// A null or empty first page is shown the same way as a failure.
				if (list==null || list.size() == 0) {
					nonet();
				} else {
					noloading();
					xlv.setVisibility(View.VISIBLE);
					// The adapter is built on list itself, so case 3 only needs to append to list
					// and notify.
					fAdapter = new FragmentUpToDateRaidersAdapter(mActivity, list);
					xlv.setAdapter(fAdapter);
				}
				break;
			case 2:
				nonet();
				break;
			case 3:
				// Appends into the list the adapter already holds, then refreshes the view through
				// notifyDataSetChanged.
				list.addAll(listNext);
				fAdapter.notifyDataSetChanged();
				xlv.stopLoadMore();
				break;
			case 4:
				xlv.stopLoadMore();
				xlv.stopLoadMores();
				break;
			}
		};
	};

	@Override
	public void onLoadMore() {
		// While cpi is null, load-more does nothing. If the server returned cpi "3", the next
		// request sends cpi=3; once it returns "-1", the footer stops for good.
		if (cpi != null) {
			if (cpi.equals("-1")) {
				xlv.stopLoadMores();
			} else {
				httpNext();
			}
		}
	}

	@Override
	public void onRefresh() {
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Each receiver is unregistered only if it was registered, and the field is then cleared
		// so a later call does not unregister it twice.
		if (completeReceiver != null) {
			mActivity.unregisterReceiver(completeReceiver);
			completeReceiver = null;
		}
		if (downLoadCompleteReceiver != null) {
			mActivity.unregisterReceiver(downLoadCompleteReceiver);
			downLoadCompleteReceiver = null;
		}
	}
	
	/** 广播接受器 */
	private class DownLoadCompleteReceiver extends BroadcastReceiver {
		/**
		 * Logs a finish event for every download-complete broadcast, whatever its download id;
		 * notification clicks are received but trigger nothing.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// 判断是否下载完成的广播
			if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
				// 获取下载的文件id
				long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
				MobclickAgent.onEvent(mActivity, "download_apk_finish");
			}
			// 如果是点击通知栏的广播
			else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
			}
		}
	}
	
}
