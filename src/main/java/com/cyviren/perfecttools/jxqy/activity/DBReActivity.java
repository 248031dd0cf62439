/*
 * Shows a list of database categories fetched from the server. onCreate binds the views, shows the
 * loading state, then posts one request. The activity itself receives the reply through textLoaded
 * or textfail. Those callbacks signal the handler with message 1 (list ready) or 2 (failure). The
 * parsed list lives in a field shared by the callback and the handler, so it is assigned before
 * message 1 is sent.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.DBListAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.DBListBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;

import java.util.List;

/**
 * 数据库那层
 * 
 */
public class DBReActivity extends BaseFragmentActivity implements CommMethod,
		RequestInte {
	/**
	 * Filled by textLoaded and read by the handler on message 1; it stays null until a successful
	 * reply arrives.
	 */
	List<DBListBean.Data> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_db_list_re);
		initTopLayout(true, "数据库", false, true);
		initView();
		setListening();
		http();
	}

	private ListView dBLv;

	@Override
	public void initView() {
		dBLv = (ListView) findViewById(R.id.lv_db);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		// The loading view stays up until the handler calls noloading on success or nonet on
		// failure.
		loading();
	}

	@Override
	public void setListening() {

	}

	/**
	 * Runs once from onCreate. When there is no network, a no-network toast and view are shown
	 * and no request is posted.
	 */
	private void http() {
		if (DBReActivity.this == null) {
			nonet();
		} else if (AppUtils.noNetwork(DBReActivity.this)) {
			AppUtils.nonetToast(DBReActivity.this);
			nonet();
		} else {
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			parames.setUrl("http://api.tools.example/s100/sjkhierarchy?gameid=jianxiaqingyuan");
			// The activity is registered as the RequestInte callback, so the reply comes back to
			// textLoaded or textfail below.
			request.post(parames, DBReActivity.this, 1);
		}
	}

	/**
	 * 数据库列表服务器返回的信息后调用
	 */
	@Override
	public void textLoaded(String text, int tag) {
		DBListBean bean = GsonUtils.changeGsonToBean(text, DBListBean.class);
		// A reply that cannot be parsed (null bean) or that reports success false takes the same
		// path as a network failure.
		if (bean != null && bean.success) {
			list = bean.data;
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:// 列表正常
				noloading();
				// An empty or missing list hides the ListView instead of setting an adapter; the
				// loading view is dismissed in both branches.
				if (list == null || list.size() == 0) {
					dBLv.setVisibility(View.GONE);
				} else {
					dBLv.setAdapter(new DBListAdapter(DBReActivity.this, list));
				}
				break;
			case 2:
				nonet();
				break;
			}
		};
	};

	@Override
	public void textfail(int tag, Exception e) {
		// Request errors end in the same no-network state as a bad reply.
		handler.sendEmptyMessage(2);
	}
}
