/*
 * Shows a paged list of either the user's own comments or the replies to them, chosen by the
 * "type" intent extra. Each request posts uid, a page number as "cpi" and a fixed game id, with
 * this activity as the callback. textLoaded and textfail turn each result into handler message 1,
 * 4 or 5, and the handler then updates the list, the empty view and the pull states. Request code
 * 1 (first load and pull-to-refresh) replaces the data, and code 2 (load more) appends to it. The
 * field npi carries the next page number from one response to the next request.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.ReplyAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.CommentBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;
import com.cyviren.perfecttools.jxqy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 剑侠情缘 个人回复
 */
public class PersonalReplyActivity extends BaseFragmentActivity implements CommMethod, View.OnClickListener, RequestInte, AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private XListView listview;
	/**
	 * Rows shown by the adapter. A code-1 result replaces this list, a code-2 result appends to
	 * it, and every message 1 hands it to the adapter again.
	 */
	private List<CommentBean.Data> data;
	private ReplyAdapter adapter;
	private String url;
	private String type;
	/**
	 * Sent as cpi by http and httpLoadMore and overwritten from each successful response.
	 * onLoadMore stops paging at "-1" and does nothing while it is null.
	 */
	private String npi = "1";//分页数
	private int listType = 1;
	private View nonedata;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// http and httpRefresh hide the list while they wait, so any message makes it visible
			// again.
			if (listview.getVisibility() == View.INVISIBLE) {
				listview.setVisibility(View.VISIBLE);
			}
			// Pull-to-refresh stays off from initView until the first answer of any kind arrives.
			listview.setPullRefreshEnable(true);
			switch (msg.what) {
			case 1:
				noloading();
				nonedata.setVisibility(View.GONE);
				//将数据设置到adapter中
				if (adapter == null) {
					adapter = new ReplyAdapter(mContext);
					listview.setAdapter(adapter);
				}
				// listType is 0 for "我的评论" and 1 otherwise. The adapter uses it to choose how each row
				// is shown.
				adapter.setType(listType);
				adapter.setData(data);
				listview.stopRefresh();
				listview.stopLoadMore();
				listview.setRefreshTime(AppUtils.getTime());
				break;
			// Message 4 means a load failed or the first load or a refresh had no success flag. The
			// empty view appears only if nothing was loaded before, so data from an earlier load
			// stays on screen.
			case 4:
				if (data == null || data.size() == 0) {
					nonedata();
				}
				loading.setVisibility(View.INVISIBLE);
				listview.stopRefresh();
				listview.stopLoadMore();
				break;
			// A load-more request came back without a success flag.
			case 5:
				Toast.makeText(mContext, "没有更多数据了。", Toast.LENGTH_SHORT).show();
				listview.stopLoadMores();
				break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_reply_list);
		type = getIntent().getStringExtra("type");
		// Only these two type extras set a url. With any other value, url stays null and listType
		// stays 1.
		if ("我的评论".equals(type)) {
			url = "http://api.tools.example/wmgl/personalReply?type=me";
			listType = 0;
		} else if ("回复我的".equals(type)) {
			url = "http://api.tools.example/wmgl/personalReply?type=notme";
		}
		initTopLayout(true, type, false, true);
		initView();
		setListening();
		http();
	}


	/**
	 * Runs the first load on entering the page with request code 1. npi is still "1" at this point.
	 */
	private void http() {
		if (AppUtils.noNetwork(mContext)) {
			nonet();
			Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
		} else {
			loading();
			listview.setVisibility(View.INVISIBLE);
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("uid", MyApplication.getInstance().getUid() + ""));
			lists.add(new BasicNameValuePair("cpi", npi));
			lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
			parames.setNameValuePairs(lists);
			parames.setUrl(url);
			request.post(parames, this, 1);
		}
	}

	/**
	 * 刷新页面，设置页码为1，执行post请求获取结果
	 */
	private void httpRefresh() {
		if (AppUtils.noNetwork(mContext)) {
			nonet();
			Toast.makeText(mContext.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else {
			// Unlike http, this shows no loading view. It sends page 1 directly and leaves npi
			// alone until the response replaces it.
			listview.setVisibility(View.INVISIBLE);
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("uid", MyApplication.getInstance().getUid() + ""));
			lists.add(new BasicNameValuePair("cpi", "1"));
			lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
			parames.setNameValuePairs(lists);
			parames.setUrl(url);
			request.post(parames, this, 1);
		}
	}

	/**
	 * 加载更多，使用服务器返回的页码执行post请求获取结果
	 */
	private void httpLoadMore() {
		if (AppUtils.noNetwork(mContext)) {
			nonet();
			Toast.makeText(mContext.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else {
			// The list stays visible here, and request code 2 makes textLoaded append instead of
			// replace.
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("uid", MyApplication.getInstance().getUid() + ""));
			lists.add(new BasicNameValuePair("cpi", npi));
			lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
			parames.setNameValuePairs(lists);
			parames.setUrl(url);
			request.post(parames, this, 2);
		}
	}

	@Override
	public void onClick(View v) {
	}


	@Override
	public void initView() {
		listview = (XListView) findViewById(R.id.personal_reply_list);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		nonedata = findViewById(R.id.nonedata);
		// Both pull modes start off. Message 1, 4 or 5 turns refresh on, and textLoaded turns
		// load-more on.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(false);//设置滑动
		listview.setAutoLoadEnable(true);//设置进入viewgroup自动加载
		listview.setXListViewListener(this);//设置监听
	}


	@Override
	public void setListening() {
		listview.setOnItemClickListener(this);
	}

	@Override
	public void textLoaded(String text, int code) {
		switch (code) {
		case 1://首次页面加载
		case 2://更多页面加载
			CommentBean bean = GsonUtils.changeGsonToBean(text, CommentBean.class);
			if (bean != null && bean.success) {
				// npi is stored before branching, so the next load-more asks for the page the
				// server named.
				npi = bean.npi;
				if (code == 1) {
					if (this.data != null) {
						this.data.clear();
					}
					this.data = bean.data;
					// Load-more is enabled only when the first page has more than 20 rows: 21 rows
					// turn it on, 20 leave it off.
					if (data.size() > 20) {
						listview.setPullLoadEnable(true);
					}
				} else {
					this.data.addAll(bean.data);
				}
				handler.sendEmptyMessage(1);
			} else {
				// A failed load-more only shows the "no more data" toast, while a failed first
				// load or refresh goes through message 4.
				if (code == 2) {
					handler.sendEmptyMessage(5);
				} else {
					handler.sendEmptyMessage(4);
				}
			}
			break;
		}
	}

	@Override
	public void textfail(int code, Exception e) {
		// Every failed request, whatever its code, is handled as message 4.
		handler.sendEmptyMessage(4);
	}

	/***
	 * 看不到内容
	 */
	public void nonedata() {
		if (loading != null && nonedata != null) {
			loading.setVisibility(View.GONE);
			nonedata.setVisibility(View.VISIBLE);
		} else {
			Log.e("baseFragmentActivity", "view is null");
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked row's item is read from the view tag, and its artid opens CommentActivity.
		CommentBean.Data item = (CommentBean.Data) view.getTag();
		Intent intent = new Intent(this, CommentActivity.class);
		intent.putExtra("artid", item.artid);
		startActivity(intent);
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Load-more is switched off during a refresh and comes back only if the new first page
		// passes the size check in textLoaded.
		listview.setPullLoadEnable(false);
		httpRefresh();
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		// A null npi, for example after a response that carried none, leaves the load-more call
		// unanswered here.
		if (npi != null) {
			if (npi.equals("-1")) {
				listview.stopLoadMores();
			} else {
				httpLoadMore();
			}
		}
	}
}
