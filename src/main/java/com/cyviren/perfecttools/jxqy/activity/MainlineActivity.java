/*
 * Fetches a guide list for one game from a web API and shows it in a list view. onCreate binds the
 * views and shows the loading view, then http() checks connectivity and posts the request. The
 * response arrives in textLoaded or textfail. These store the parsed list in a shared field and
 * send a code to the handler, which makes the view changes. Code 1 means data is ready, and code 2
 * means no network or a failed request.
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
import com.cyviren.perfecttools.jxqy.adapter.MainlineAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.DuplicatesBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainlineActivity extends BaseFragmentActivity implements
		CommMethod, RequestInte {

	private ListView dBLv;
	/**
	 * Filled by textLoaded and read by the handler. It stays null until a successful response
	 * arrives.
	 */
	List<DuplicatesBean.Data> list;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 2:
				nonet();
				break;
			case 1:
				noloading();
			     // An empty or missing list hides the list view instead of setting an adapter.
			     if(list!=null&&list.size()!=0){
			    	 dBLv.setAdapter(new MainlineAdapter(MainlineActivity.this,list));
			     }else {
					dBLv.setVisibility(View.GONE);
				}
				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_db_list_re);
		initTopLayout(true, "主线攻略", false,true);

		initView();
		setListening();
		http();
	}

	private void http() {
		if (this == null) {
			nonet();
		} else {
			if (AppUtils.noNetwork(this)) {
				AppUtils.nonetToast(this);
				nonet();
			} else {
				HttpRequestMy request = HttpRequestMy.getSingleInstance();
				HttpRequestParames p = new HttpRequestParames();
				List<NameValuePair> lists = new ArrayList<NameValuePair>();
				// The type value is the same text as the screen title.
				lists.add(new BasicNameValuePair("type", "主线攻略"));
				p.setNameValuePairs(lists);
				p.setUrl("http://api.gamehub.example/wmgl/htpz?gameid=jianxiaqingyuan");
				// Request code 1 comes back to textLoaded, which does not check it because this is
				// the only request made.
				request.post(p, this, 1);
			}
		}
	}

	@Override
	public void textLoaded(String text, int code) {

		DuplicatesBean duplicateBean = GsonUtils.changeGsonToBean(text,
				DuplicatesBean.class);

		// A response that does not parse, or that has success set to false, is handled the same
		// way as a network failure.
		if (duplicateBean == null || !duplicateBean.success) {
			handler.sendEmptyMessage(2);
		} else {

			list = duplicateBean.data;

			handler.sendEmptyMessage(1);
		}
		
	}

	@Override
	public void textfail(int code, Exception e) {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void initView() {
		dBLv = (ListView) findViewById(R.id.lv_db);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		loading();

	}

	@Override
	public void setListening() {

	}

}
