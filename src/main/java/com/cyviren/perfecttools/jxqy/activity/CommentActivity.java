/*
 * Lists the replies to one article, identified by the "artid" intent extra, in a paged XListView,
 * and lets a logged-in user post a reply or answer a tapped reply. http(code) posts a page request
 * using npi as the page number. textLoaded parses the result with Gson, replaces or extends data,
 * and sends a message so the handler updates the views. npi holds the next page value from the
 * server and becomes "-1" once a page has fewer than 20 items or cannot be parsed, which turns
 * load-more off. Sending first checks the login flag, then posts through httpReply, and a
 * successful reply triggers a refresh.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.CommentAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.CommentBean;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;
import com.cyviren.perfecttools.jxqy.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseFragmentActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener,RequestInte {
private XListView listview;
private EditText etCommentContant;
private Button btnSendContant;
/**
 * Replaced by a page-1 response and extended by a load-more response. The handler then gives it to
 * the adapter.
 */
private List<CommentBean.Data> data;
private CommentAdapter adapter;
private View nonedata;
@SuppressLint("HandlerLeak")
Handler handler = new Handler(){
	@Override
	public void handleMessage(Message msg) {
		listview.setPullRefreshEnable(true);
		switch (msg.what) {
		case 1://刷新成功
			noloading();
			listview.stopRefresh();
			listview.stopLoadMore();
			listview.setRefreshTime(AppUtils.getTime());
			nonedata.setVisibility(View.GONE);
			// textLoaded sets npi to "-1" when the page just loaded was the last one, so load-more
			// is turned off before the data is shown.
			if("-1".equals(npi)){
				listview.setPullLoadEnable(false);
			}
			adapter.setData(data);
			break;
		case 2://刷新失败
			listview.stopRefresh();
			nonedata();
			listview.setPullLoadEnable(false);
			break;
		case 3:
			Toast.makeText(mContext, "回帖成功", Toast.LENGTH_SHORT).show();
			// Reloads from page 1 so the new reply appears in the list, then clears the input box.
			onRefresh();
			etCommentContant.setText("");
			break;
		case 4:
			Toast.makeText(mContext, "回帖失败", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			listview.stopLoadMore();
			listview.setPullLoadEnable(false);
			Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	};
};
/**
 * After the first response this holds the server's next-page value, and "-1" means no more pages.
 * onRefresh resets it to "1".
 */
private String npi = "1";//请求第几页
/**
 * prid and puid are set by tapping a reply row and restored after login. They are sent as "partid"
 * and "puid" with a reply.
 */
private String prid = "0";//回复谁
private String puid = "0";//回复谁的uid
private String artid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		artid = getIntent().getStringExtra("artid");
		initTopLayout(true,"评论列表", false, true);
		initViews();
		initEvents();
		// Code 1 is the first load, which also shows the loading view.
		http(1);
		//友盟统计事件
		MobclickAgent.onEvent(mContext, "enter_comment");
	}

	/**
	 * code 0 is a pull refresh, 1 the first load and 2 a load-more. With no network, only the
	 * spinner matching the code is stopped before the nonet view appears.
	 */
	private void http(int code){
		if (AppUtils.noNetwork(mContext)) {
			if(code == 0){
				listview.stopRefresh();
				listview.setRefreshTime(AppUtils.getTime());
			}
			if(code == 2){
				listview.stopLoadMore();
			}
			nonet();
			Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
		}else{
			if(code == 1){
				loading();
			}
			HttpRequestMy http = HttpRequestMy.getSingleInstance();
			HttpRequestParames params = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("artid", artid));
			lists.add(new BasicNameValuePair("cpi", npi));
			params.setNameValuePairs(lists);
			params.setUrl("http://api.portal.example/wmgl/publicReply?gameid=jianxiaqingyuan");
			// A refresh is sent as code 1 so its response takes the same replace-the-list path in
			// textLoaded as the first load.
			if(code==0){
				code = 1;
			}
			// Every request except load-more gets a fresh adapter, so the list is empty until the
			// new page arrives. Load-more keeps the adapter and appends to it.
			if(code != 2){
				adapter = new CommentAdapter(mContext);
				listview.setAdapter(adapter);
			}
			http.post(params, this, code );

		}
	}
	private void initViews() {
		listview = (XListView) findViewById(R.id.xlv_comment);
		nonet = findViewById(R.id.nonet);
		nonedata = findViewById(R.id.nonedata);
		loading = findViewById(R.id.loading);
		etCommentContant = (EditText) findViewById(R.id.comment_et_contant);
		btnSendContant = (Button) findViewById(R.id.comment_btn_send);
		// Pull-to-refresh starts off and is turned on by the handler after the first response of
		// any kind.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(true);
		listview.setAutoLoadEnable(true);
		listview.setXListViewListener(this);
		listview.setRefreshTime(AppUtils.getTime());
	}

	private void initEvents() {
		listview.setOnItemClickListener(this);
		btnSendContant.setOnClickListener(this);
		
		// The Enter key sends the reply, the same as the send button.
		etCommentContant.setOnKeyListener(onKey);
	}

	@Override
	public void onRefresh() {
		// A refresh restarts from page 1, so load-more is turned back on after an earlier end of
		// list.
		listview.setPullLoadEnable(true);
		npi = "1";
		http(0);
	}
	
	@Override
	public void onLoadMore() {
		// When the server sent no npi value, npi is null and load-more does nothing.
		if(npi != null){
			if(npi.equals("-1")){
				listview.stopLoadMore();
				listview.setPullLoadEnable(false);
				Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
			}else{
				http(2);			
			}
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Focuses the input and toggles the soft keyboard so the user can answer the tapped reply
		// at once.
		etCommentContant.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) etCommentContant
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		// Each row view's tag must be its CommentBean.Data. Its rid and uid become the reply
		// target.
		CommentBean.Data item = (CommentBean.Data) view.getTag();
		etCommentContant.setHint("回复" + item.name + ": ");
		prid = item.rid;
		puid = item.uid;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_btn_send:// 发送结果
			sendComment();
			break;
		}
	}
	private void sendComment() {
		// The login check comes before the empty-text check. A user who is not logged in goes to
		// LoginActivity (request 999) with artid, prid and puid, and onActivityResult reads them
		// back.
		String msg = etCommentContant.getText().toString().trim();
		
		// 检测用户是否登录，如没有登录跳转至登陆界面
				boolean isLogined = SharedPreferencesUtil
						.getBoolean(mContext, LoginActivity.IS_LOGINED, false);
				if (!isLogined) {
					Toast.makeText(mContext, "您还没有登陆！", Toast.LENGTH_SHORT).show();
					SharedPreferencesUtil.putString(mContext, "artid", artid);
					//跳转至登陆界面
					Intent intent = new Intent(CommentActivity.this,LoginActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("artid", artid);
					bundle.putString("partid", prid);
					bundle.putString("puid", puid);
					intent.putExtras(bundle);
				    startActivityForResult(intent,999);
				} else {
					if (TextUtils.isEmpty(msg)) {
						Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
					} else {
						httpReply(msg);
					}
				}
	}
	private void httpReply(String msg) {
		HttpRequestMy http = HttpRequestMy.getSingleInstance();
		HttpRequestParames params = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		lists.add(new BasicNameValuePair("artid", artid));
		// uid is taken from MyApplication and turned into a string by concatenation. The response
		// comes back through textLoaded with code 3.
		lists.add(new BasicNameValuePair("uid", ""+MyApplication.getInstance().getUid()));
		lists.add(new BasicNameValuePair("message", msg));
		lists.add(new BasicNameValuePair("partid", prid));
		lists.add(new BasicNameValuePair("puid", puid));
		params.setNameValuePairs(lists);
		params.setUrl("http://api.portal.example/wmgl/newReply?gameid=jianxiaqingyuan");
		http.post(params, this, 3);
	}
	/**
	 * 键盘回车事件
	 */
	View.OnKeyListener onKey = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acting only on ACTION_DOWN sends once per Enter press. Returning false lets the
			// EditText still handle the key.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					sendComment();
				}
			}
			return false;
		}
	};
	@Override
	public void textLoaded(String json, int requestCode) {
		switch (requestCode) {
		case 1:
		case 2:
			CommentBean cBean = null;
			try {
				// A parse failure sets npi to "-1" and sends message 5 for load-more or 2 for a
				// first load or refresh.
				cBean = GsonUtils.changeGsonToBean(json, CommentBean.class);
			} catch (Exception e) {
				npi = "-1";
				handler.sendEmptyMessage(requestCode == 2 ? 5 : 2);
				return;
			}
			if(cBean != null && cBean.success){
				npi = cBean.npi;
				//刷新时clear
				if(requestCode == 1){
					// The old list is cleared before the new page replaces it.
					if(data != null){
						data.clear();
					}
					data = cBean.data;
				}else{
					// Load-more appends to the list built by earlier page responses.
					data.addAll(cBean.data);
				}
				// Pages hold at most 20 items. A page of 20 keeps the server's npi, while a page
				// of 7 sets npi to "-1" and ends paging.
				if(cBean.data.size()<20){
					npi = "-1";
				}
				handler.sendEmptyMessage(1);
				return;
			}
			//请求不成功
			if(requestCode == 2){
				handler.sendEmptyMessage(5);
			}else{
				handler.sendEmptyMessage(2);
			}
			break;
		case 3:
			JSONObject result;
			try {
				result = new JSONObject(json);
				// Only a "notice" of "success" counts as posted. A missing key defaults to "false"
				// and is treated as a failure.
				String notice = result.optString("notice", "false");
				if("success".equals(notice)){
					handler.sendEmptyMessage(3);
				}else{
					handler.sendEmptyMessage(4);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(4);
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void textfail(int requestCode, Exception e) {
		// A failed load-more only stops the spinner and keeps npi, so pulling up again retries the
		// same page. A failed reply becomes message 4 and any other failure message 2.
		if (requestCode == 2) {//加载更多失败
			listview.stopLoadMore();
			Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
			return;
		}
		handler.sendEmptyMessage(requestCode == 3 ? 4 : 2);
	}
	public void nonedata() {
		// Skips the change when the views were not found, which avoids a crash if this runs before
		// initViews.
		if (loading == null || nonedata == null) {
			Log.e("baseFragmentActivity", "view is null");
			return;
		}
		loading.setVisibility(View.GONE);
		nonedata.setVisibility(View.VISIBLE);
		
	}
	/**
	 * 登陆返回后取回回复参数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 222 brings back the bundle built in sendComment. This method only restores
		// the fields and does not send the reply.
		if(resultCode == 222){
			Bundle bundle = data.getExtras();
			prid = bundle.getString("partid");
			artid = bundle.getString("artid");
			puid =  bundle.getString("puid");
		}
	}

}
