/*
 * Shows a grid of entries that share a name and class with the item picked on the previous screen,
 * and opens a detail page for a tapped entry. Both values arrive as the intent extras "keyws" and
 * "class". They are read in onCreate before http runs and are sent as POST form fields. The reply
 * callbacks store the parsed list in a field and signal the handler with code 1 or 2. The handler
 * then fills the grid or shows the no-network state.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.DBDetailAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.DBDetailBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 单独每一个数据库列表的详情页的列表页
 * 
 * 
 */
public class DbDetailReActivity extends BaseFragmentActivity implements
		CommMethod, RequestInte, AdapterView.OnItemClickListener {

	/**
	 * Also used as the title bar text.
	 */
	private String keyws;
	private String clazz;
	private GridView gvDBDetial;
	private List<DBDetailBean.Data> list;

	/**
	 * 根据传入的keyws(名字)和class(类型)请求列表
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_db_detial_re);
		keyws = getIntent().getStringExtra("keyws");
		clazz = getIntent().getStringExtra("class");
		// keyws is read before this call because it doubles as the screen title.
		initTopLayout(true, keyws, false, true);
		initView();
		setListening();
		http();
	}

	private void http() {
		if (DbDetailReActivity.this == null) {
			nonet();
		} else if (AppUtils.noNetwork(DbDetailReActivity.this)) {
			AppUtils.nonetToast(DbDetailReActivity.this);
			nonet();
		} else {
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			// This local list shadows the list field and holds only the form pairs for the
			// request.
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("keyws", keyws));
			list.add(new BasicNameValuePair("class", clazz));
			parames.setNameValuePairs(list);
			parames.setUrl("http://api.tools.example/s100/getSameClass?gameid=jianxiaqingyuan");
			request.post(parames, DbDetailReActivity.this, 1);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Expects each grid cell's tag to be its DBDetailBean.Data; the cast throws if a view
		// carries any other tag.
		DBDetailBean.Data data = (DBDetailBean.Data) view.getTag();
		Intent intent = new Intent(mContext, GameDbDetailActivity.class);
		// The detail screen receives the entry's name and id under the keys "name" and "aid".
		intent.putExtra("name", data.name);
		intent.putExtra("aid", data.id);
		startActivity(intent);
	}

	/**
	 * 解析服务器返回的数据，成功则保存列表并通知刷新，否则显示无网络
	 */
	@Override
	public void textLoaded(String text, int tag) {
		DBDetailBean bean = GsonUtils.changeGsonToBean(text, DBDetailBean.class);
		// A null bean (unparseable text) and a reply with success false both lead to message 2.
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
				// No results hides the grid; the loading view is dismissed first in both branches.
				if (list == null || list.size() == 0) {
					gvDBDetial.setVisibility(View.GONE);
				} else {
					/* 列表不为空时设置适配器 */
					gvDBDetial.setAdapter(new DBDetailAdapter(
							DbDetailReActivity.this, list));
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
		handler.sendEmptyMessage(2);
	}

	@Override
	public void initView() {
		gvDBDetial = (GridView) findViewById(R.id.gv_db_detail);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		loading();
	}

	@Override
	public void setListening() {
		// Must run after initView, since gvDBDetial is only assigned there.
		gvDBDetial.setOnItemClickListener(this);

	}
}
