/*
 * Searches strategy articles by keyword and lists them in a paged XListView, opening a tapped
 * result in the web view. httpFirst posts the first page with cpi "1" under tag 1, and httpNext
 * posts the next page with the saved cpi under tag 2. textLoaded parses each response, stores it
 * in list, listNext and cpi, and then sends a numbered message to the handler, which updates the
 * views. A new search from the button or the Enter key reads the title field and starts again from
 * the first page.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.SearchStrategyAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.SearchStrategyBean;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.SearchStrategyParserJson;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 攻略搜索
**/
public class SearchActivity extends BaseFragmentActivity implements CommMethod,AdapterView.OnItemClickListener,XListView.IXListViewListener,RequestInte,View.OnClickListener,View.OnKeyListener {
	
	/**
	 * Search keyword, first from the "keyws" intent extra and then from the title field in
	 * search(); every request sends it.
	 */
	private String keyws;
	/**
	 * Page cursor taken from the last successful response and sent as "cpi" by httpNext. It stays
	 * null until a first page arrives, and the value "-1" ends loading more.
	 */
	private String cpi;
	/**
	 * Rows shown by the adapter: a first-page response replaces it, and message 3 appends listNext
	 * to it.
	 */
	private List<SearchStrategyBean> list;
	private List<SearchStrategyBean> listNext;
	
	private XListView xlv_strategy_search;
	private SearchStrategyAdapter adapter;
	private TextView search_btn;
	
	private TextView tv_nonet;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				noloading();
				if(list == null || list.size() == 0){
					xlv_strategy_search.setVisibility(View.GONE);
				}else{
					xlv_strategy_search.setVisibility(View.VISIBLE);
					// The adapter is rebuilt over the new list on each first page, so later
					// appends only need notifyDataSetChanged.
					adapter = new SearchStrategyAdapter(SearchActivity.this, list);
					xlv_strategy_search.setAdapter(adapter);
				}
				break;
			case 2:
				nonet();
				break;

			case 3:
				list.addAll(listNext);
				adapter.notifyDataSetChanged();
				xlv_strategy_search.stopLoadMore();
				break;
				
			case 4:
				stopLoadMore();
				break;
				
			case 5:
				// Reuses the offline view for an empty result; search() puts the no-network text
				// back before the next request.
				tv_nonet.setText("该关键字不存在，请重新输入");
				tv_nonet.setTextColor(getResources().getColor(R.color.text_color_title));
				nonet();
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_search);
		initTopLayout(true, "", false, false);
		keyws = getIntent().getStringExtra("keyws");
		initView();
		httpFirst();
		setListening();
	}

	@Override
	public void initView() {
		titleEt.setVisibility(View.VISIBLE);
		titleEt.setText(keyws);
		if(!TextUtils.isEmpty(keyws)){
			// Moves the cursor to the end of the prefilled keyword; guarded because the extra may
			// be missing or empty.
			titleEt.setSelection(keyws.length());
		}
		titleTv.setVisibility(View.INVISIBLE);
		xlv_strategy_search = (XListView) findViewById(R.id.xlv_strategy_search);
		// Pull-to-refresh is off (onRefresh does nothing), while scrolling to the end triggers
		// onLoadMore.
		xlv_strategy_search.setPullRefreshEnable(false);
		xlv_strategy_search.setPullLoadEnable(true);
		xlv_strategy_search.setAutoLoadEnable(true);
		xlv_strategy_search.setXListViewListener(this);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		tv_nonet = (TextView) findViewById(R.id.tv_nonet);
		search_btn = (TextView) findViewById(R.id.search_btn);
		search_btn.setVisibility(View.VISIBLE);
		// The loading view stays until the handler receives message 1, 2 or 5.
		loading();
	}

	@Override
	public void setListening() {
		xlv_strategy_search.setOnItemClickListener(this);
		search_btn.setOnClickListener(this);
		titleEt.setOnKeyListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is resolved through the list view, and any row that is not a SearchStrategyBean
		// is ignored.
		Object object = xlv_strategy_search.getItemAtPosition(position); 
		if(object instanceof SearchStrategyBean){
			SearchStrategyBean bean = (SearchStrategyBean)object;
			TiezCollectBean sBean = new TiezCollectBean();
			sBean.setTiezTitle(bean.title);
			sBean.setTitle("剑侠情缘移动版攻略");
			// The article page is addressed by the result's aid, with a fixed page title.
			sBean.setTzUrl("http://m.gamesite.example/wmgl/view?gameid=jianxiaqingyuan&artid="+bean.aid);
			AppUtils.moveToWebviewActivity(mContext, sBean);
		}
	}

	private void httpFirst() {
		if(this == null){
			loading.setVisibility(View.GONE);
		}else{
			// With no network the offline view shows instead of sending.
			if(AppUtils.noNetwork(this)){
				AppUtils.nonetToast(this);
				nonet();
			}else{
				// The first page always asks for cpi "1"; tag 1 routes the reply to the first-page
				// branch of textLoaded.
				HttpRequestMy request = HttpRequestMy.getSingleInstance();
				HttpRequestParames parames = new HttpRequestParames();
				List<NameValuePair> lists = new ArrayList<NameValuePair>();
				lists.add(new BasicNameValuePair("gameid","jianxiaqingyuan"));
				lists.add(new BasicNameValuePair("cpi", "1"));
				lists.add(new BasicNameValuePair("keyws", keyws));
				parames.setNameValuePairs(lists);
				parames.setUrl("http://api.s.gamesite.example/s100/strategySearch?gname=jianxiaqingyuan");
				request.post(parames, this, 1);
			}
		}
	}

	private void httpNext(){
		// Offline load-more only ends the footer state, with no toast or offline view.
		if(AppUtils.noNetwork(this)){
			noloading();
			stopLoadMore();
		}else{
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("gameid","jianxiaqingyuan"));
			list.add(new BasicNameValuePair("cpi",cpi));
			list.add(new BasicNameValuePair("keyws", keyws));
			parames.setNameValuePairs(list);
			parames.setUrl("http://api.s.gamesite.example/s100/strategySearch?gname=jianxiaqingyuan");
			// Tag 2 routes the reply to the next-page branch of textLoaded.
			request.post(parames, this, 2);
		}
	}
	private void stopLoadMore(){
		xlv_strategy_search.stopLoadMores();
		xlv_strategy_search.stopLoadMore();
	}
	@Override
	public void textLoaded(String inputText, int tag) {
		switch (tag) {
		case 1:
			SearchStrategyParserJson parser = new SearchStrategyParserJson(inputText);
			if(parser.isSuccess()){
				list = new ArrayList<SearchStrategyBean>();
				list = parser.getList();
				// An empty first page sends message 5 and leaves cpi and the list view untouched.
				if(list.size() == 0){
					handler.sendEmptyMessage(5);
					return;
				}
				// A first page with fewer than 20 entries stops the load-more footer at once,
				// because no further page is expected.
				if(list.size() < 20){
					stopLoadMore();
				}
				cpi = parser.getCpi();
				handler.sendEmptyMessage(1);
			}else{
				handler.sendEmptyMessage(2);
			}
			break;
		case 2:
			SearchStrategyParserJson nextParser = new SearchStrategyParserJson(inputText);
			if(nextParser.isSuccess()){
				listNext = new ArrayList<SearchStrategyBean>();
				listNext = nextParser.getList();
				cpi = nextParser.getCpi();
				handler.sendEmptyMessage(3);
			}else{
				handler.sendEmptyMessage(4);
			}
			break;
		}
	}

	@Override
	public void textfail(int tag, Exception e) {
		// A failed first page shows the offline view (2), while a failed next page only stops the
		// footer (4).
		handler.sendEmptyMessage(tag == 1 ? 2 : 4);
	}

	@Override
	public void onLoadMore() {
		// A null cpi means no first page has loaded, so nothing happens; "-1" marks the last page.
		if(cpi != null){
			if(cpi.equals("-1")){
				xlv_strategy_search.stopLoadMores();
			}else{
				httpNext();
			}
		}
	}
	@Override
	public void onRefresh() {  }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			InputMethodManager imm = (InputMethodManager) v
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden and the search runs only when the input method manager
			// reports itself active.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(
						v.getApplicationWindowToken(), 0);
				search();
			}
			break;
		default:break;
		}
		
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The Enter key is consumed so the field does not insert a
		// newline.
		if(keyCode == KeyEvent.KEYCODE_ENTER){
			InputMethodManager imm = (InputMethodManager) v
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// Only the key release starts a search, so one press triggers it once even though both
			// down and up events arrive.
			if (event.getAction() == KeyEvent.ACTION_UP && imm.isActive()) {
				imm.hideSoftInputFromWindow(
						v.getApplicationWindowToken(), 0);
				search();
			}
			return true;
		}
		return false;
	}
	private void search() {
		keyws = titleEt.getText().toString();
		// An empty field shows a toast and sends no request, leaving the current results shown.
		if(TextUtils.isEmpty(keyws)){
			Toast.makeText(this, "请输入要搜索的关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		// Restores the offline text that message 5 may have replaced.
		tv_nonet.setText(R.string.no_net);
		loading();
		// The old results are hidden until message 1 shows the new ones.
		xlv_strategy_search.setVisibility(View.INVISIBLE);
		httpFirst();
	}

}
