/*
 * Loads one image article, chosen by the "imgArtId" intent extra, and shows its title, author,
 * date, text and a list of images. onCreate reads the id, binds views and calls http(), which
 * posts the id. textLoaded parses the reply into the bean field and signals the handler, which
 * fills the views. Tapping an image row opens ShowWebImageActivity with that image's URL.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.ImageArticleAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.NewsDetailBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.ImageArticleParseJson;
import com.cyviren.perfecttools.jxqy.utils.GetSystemInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewsDetailActivity extends BaseFragmentActivity implements
		CommMethod, RequestInte {

	private TextView title;
	private TextView content;
	private TextView author;
	private TextView date;
	private ListView listView;
	private NewsDetailBean bean;
	private String imgArtId;
	private ImageArticleAdapter adapter;

	/**
	 * Code 1 shows the article. Codes 4 (failed request or parse) and 5 (no network) both hide
	 * loading and show the no-network view.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 1:
				nonet.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
				
				if (bean != null) {
					title.setText(bean.getTitle());
					author.setText(bean.getUsername());
					date.setText(bean.getUpdatetime());
					// Two tab characters indent the first line of the body text.
					content.setText("\t\t" + bean.getContent());
					
					// The image adapter is built only on the first success, so a later success
					// would keep the first image list.
					if (adapter == null){
						adapter = new ImageArticleAdapter(mContext);
						adapter.setData(bean.getImgUrls());
						listView.setAdapter(adapter);
					}
				}
				
				break;
			
			case 4:
				
				loading.setVisibility(View.GONE);
				nonet.setVisibility(View.VISIBLE);
				
				break;
				
			case 5:
				
				loading.setVisibility(View.GONE);
				nonet.setVisibility(View.VISIBLE);
				
				break;
			}
			
		};
	};
	
	
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		initTopLayout(true, "热点资讯", false, true);
		
		// The article id sent to the server; it is read before http() runs, which depends on it.
		imgArtId = this.getIntent().getStringExtra("imgArtId");

		initView();

		http();
	}

	@Override
	public void initView() {
		this.title = (TextView) this.findViewById(R.id.title);
		this.content = (TextView) this.findViewById(R.id.content);
		this.author = (TextView) this.findViewById(R.id.author);
		this.date = (TextView) this.findViewById(R.id.date);
		this.listView = (ListView) this.findViewById(R.id.listview);
		
		this.nonet = findViewById(R.id.nonet);
		this.loading = findViewById(R.id.loading);
		this.loading.setVisibility(View.GONE);
		
		//设置图片点击监听事件
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The row position indexes the bean's image URL list, the same list given to the
				// adapter, so row n opens URL n.
				intent.putExtra("imagePath", NewsDetailActivity.this.bean.getImgUrls()
						.get(position));
				intent.setClass(NewsDetailActivity.this, ShowWebImageActivity.class);
				NewsDetailActivity.this.startActivity(intent);
			}
		});
		
	}

	@Override
	public void setListening() {
		
	}

	private void http() {
		int type = GetSystemInfo.getNetWorkType(this);
		// Network type 0 counts as offline and skips the request.
		if (type == 0) {
			handler.sendEmptyMessage(5);
		} else {
			nonet.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);

			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames p = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("imgArtId", this.imgArtId));
			p.setNameValuePairs(lists);
			p.setUrl("http://api.gamehub.example/s101/imageArticle");

			// Request code 1 is the only case textLoaded handles.
			request.post(p, this, 1);
		}
	}

	@Override
	public void textLoaded(String text, int code) {

		switch (code) {
		case 1:
			// Replaced by the parsed bean on success. On failure the empty bean remains and code 4
			// shows the error view.
			this.bean = new NewsDetailBean();

			ImageArticleParseJson p = new ImageArticleParseJson(text);
			if (p.isSuccess()) {
				this.bean = p.getBean();
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(4);
			}

			break;
		}
	}

	@Override
	public void textfail(int code, Exception e) {
		handler.sendEmptyMessage(4);
	}

}
