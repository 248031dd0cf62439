/*
 * Loads the list of game server openings once on create and shows it in a grid. http posts the
 * game name to the opening-list endpoint, and textLoaded parses the reply into ServerListBean
 * rows. The handler then shows the grid, the empty view when no rows came back, or the offline
 * view on a parse or network failure.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.ServerListAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.ServerListParserJson;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ServerListActivity extends BaseFragmentActivity implements CommMethod,RequestInte{
	
	private GridView gv_server_list;
	/**
	 * Rows from the last successful parse; null until a reply arrives.
	 */
	private List<ServerListBean> list;
	private ServerListAdapter adapter;
	private View empty;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				noloading();
				// A null or empty list hides the grid and shows the empty view, so no adapter is
				// created.
				if(list == null || list.size() == 0){
					gv_server_list.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}else{
					adapter = new ServerListAdapter(ServerListActivity.this, list);
					gv_server_list.setAdapter(adapter);
				}
				break;
			case 2:
				nonet();
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_list);
		initTopLayout(true, "开服列表", false, false);
		initView();
		// Sent once per creation; the activity has no retry or refresh path.
		http();
	}

	@Override
	public void initView() {
		gv_server_list = (GridView) findViewById(R.id.gv_server_list);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		empty = findViewById(R.id.empty);
		loading();
	}

	@Override
	public void setListening() {
		
	}

	private void http() {
		if(this == null){
			loading.setVisibility(View.GONE);
		}else{
			// No request is sent when offline.
			if(AppUtils.noNetwork(this)){
				AppUtils.nonetToast(this);
				nonet();
			}else{
				HttpRequestMy request = HttpRequestMy.getSingleInstance();
				HttpRequestParames parames = new HttpRequestParames();
				List<NameValuePair> lists = new ArrayList<NameValuePair>();
				// The only parameter is the game name; the request carries no paging cursor.
				lists.add(new BasicNameValuePair("gname","jianxiaqingyuan"));
				parames.setNameValuePairs(lists);
				parames.setUrl("http://api.s.gamesite.example/s100/dh_kaifu");
				request.post(parames, this, 1);
			}
		}
	}
	
	@Override
	public void textLoaded(String inputText, int tag) {
		// The tag is ignored because this activity only sends one kind of request.
		ServerListParserJson json = new ServerListParserJson(inputText);
		if(json.isSuccess()){
			list = new ArrayList<ServerListBean>();
			list = json.getList();
			handler.sendEmptyMessage(1);
		}else{
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void textfail(int tag, Exception e) {
		// Any request failure is shown the same way as an unsuccessful parse.
		handler.sendEmptyMessage(2);
	}

}
