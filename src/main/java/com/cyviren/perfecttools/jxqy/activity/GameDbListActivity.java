package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.ActivityDbListAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.GameDbListBean;
import com.cyviren.perfecttools.jxqy.consts.HttpUrl;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.GameDbListBeanParseJson;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 数据库中一个分类的全部列表
 */
public class GameDbListActivity extends BaseFragmentActivity implements CommMethod, RequestInte, XListView.IXListViewListener {

	private String dbClass;
	private XListView xlv;
	private ActivityDbListAdapter adapter;
	private List<GameDbListBean> gameDbListBeans;
	private List<GameDbListBean> gameDbListBeanNexts;
	/**
	 * The page asked for next; the server answers it as npi, "-1" when there are no more pages.
	 */
	private String cpi = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_db_list);
		dbClass = getIntent().getStringExtra("dbClass");
		initTopLayout(true, dbClass, false, true);
		initView();
		setListening();
		http();
	}

	@Override
	public void initView() {
		xlv = (XListView) findViewById(R.id.a_game_db_xlist);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		xlv.setPullRefreshEnable(true);
		xlv.setPullLoadEnable(true);
		xlv.setAutoLoadEnable(true);
		xlv.setXListViewListener(this);
		xlv.setRefreshTime(AppUtils.getTime());
	}

	@Override
	public void setListening() {
		nonet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				http();
			}
		});
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object object = xlv.getItemAtPosition(position);
				if (object instanceof GameDbListBean) {
					GameDbListBean bean = (GameDbListBean) object;
					Intent intent = new Intent(mContext, GameDbDetailActivity.class);
					intent.putExtra("name", bean.name);
					intent.putExtra("aid", bean.aid);
					startActivity(intent);
				}
			}
		});
	}

	private void http() {
		if (AppUtils.noNetwork(mContext)) {
			AppUtils.nonetToast(mContext);
			xlv.stopRefresh();
			nonet();
		} else {
			loading();
			// A first load or refresh always asks for page "1" with what 1. Its answer replaces
			// the list instead of extending it.
			post("1", 1);
		}
	}

	private void httpNext() {
		if (AppUtils.noNetwork(mContext)) {
			AppUtils.nonetToast(mContext);
			xlv.stopLoadMore();
		} else {
			// cpi holds the npi from the last successful answer, so this asks for the page the
			// server named.
			post(cpi, 2);
		}
	}

	/** Asks for one page of the class's entries; what 1 is the first page, 2 the next. */
	private void post(String page, int what) {
		HttpRequestParames parames = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
		lists.add(new BasicNameValuePair("class", dbClass));
		lists.add(new BasicNameValuePair("cpi", page));
		parames.setNameValuePairs(lists);
		parames.setUrl(HttpUrl.GAME_DB_LIST_URL);
		// The what value comes back unchanged as code in textLoaded and textfail.
		HttpRequestMy.getSingleInstance().post(parames, this, what);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				xlv.stopRefresh();
				xlv.setRefreshTime(AppUtils.getTime());
				noloading();
				// The adapter is created on the first successful load, so code 2 can rely on it
				// existing.
				if (adapter == null) {
					adapter = new ActivityDbListAdapter(mContext);
					xlv.setAdapter(adapter);
				}
				adapter.setData(gameDbListBeans);
				// "-1" from the server means no further pages. stopLoadMores is used then,
				// stopLoadMore otherwise.
				if ("-1".equals(cpi)) {
					xlv.stopLoadMores();
				} else {
					xlv.stopLoadMore();
				}
				break;
			case 2:
				// This appends to the list already shown. setData then clears the adapter's cached
				// rows so the new entries are built.
				gameDbListBeans.addAll(gameDbListBeanNexts);
				adapter.setData(gameDbListBeans);
				if ("-1".equals(cpi)) {
					xlv.stopLoadMores();
				} else {
					xlv.stopLoadMore();
				}
				break;
			case 3:
				xlv.stopRefresh();
				nonet();
				break;
			case 4:
				xlv.stopLoadMore();
				break;
			}
		}
	};

	@Override
	public void textLoaded(String text, int code) {
		switch (code) {
		case 1:
			GameDbListBeanParseJson json = new GameDbListBeanParseJson(text);
			if (json.isSuccess()) {
				gameDbListBeans = json.getGameDbListBeans();
				// cpi is replaced before the message is posted, so the handler's "-1" check sees
				// this answer's value.
				cpi = json.getNpi();
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(3);
			}
			break;
		case 2:
			GameDbListBeanParseJson jsonNext = new GameDbListBeanParseJson(text);
			if (jsonNext.isSuccess()) {
				gameDbListBeanNexts = jsonNext.getGameDbListBeans();
				cpi = jsonNext.getNpi();
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(4);
			}
			break;
		}
	}

	@Override
	public void textfail(int code, Exception e) {
		// A failed first page shows the no-network view. A failed next page only ends the
		// load-more state.
		handler.sendEmptyMessage(code == 1 ? 3 : 4);
	}

	@Override
	public void onRefresh() {
		http();
	}

	@Override
	public void onLoadMore() {
		// A null cpi counts as the end, like "-1". Load-more is refused until a first page has
		// loaded.
		if (cpi == null || cpi.equals("-1")) {
			xlv.stopLoadMores();
		} else if (gameDbListBeans != null) {
			httpNext();
		} else {
			xlv.stopLoadMore();
		}
	}

}
