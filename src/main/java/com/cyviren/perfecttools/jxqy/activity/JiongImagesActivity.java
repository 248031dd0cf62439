/*
 * Shows a paged image list in an XListView. http() asks for the first page under code 1, and a
 * pull-to-refresh repeats it. httpnext() asks for page cpi under code 2 when more rows are needed.
 * textLoaded parses each response, keeps the beans and the server's next-page value in cpi, and
 * posts to handler so the list changes on the main thread. Tapping a row passes its bean to
 * ViewpagerActivity.
 */
package com.cyviren.perfecttools.jxqy.activity;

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
import com.cyviren.perfecttools.jxqy.adapter.JiongImageListAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.JiongImagesBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.JiongImagesParseJson;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GetSystemInfo;
import com.cyviren.perfecttools.jxqy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 囧图
 */
public class JiongImagesActivity extends BaseFragmentActivity implements CommMethod, RequestInte, XListView.IXListViewListener {

    private XListView xlv;
    private List<JiongImagesBean> jiongImagesBeans;
    private List<JiongImagesBean> jiongImagesBeanNexts;
    /**
     * Next page to request: "1" at start, then the npi of the last loaded page; "-1" means there
     * are no more pages.
     */
    private String cpi = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_list);
        initTopLayout(true, "囧图", false, true);
        initView();
        setListening();
        http();
    }

    private void http() {
        // A network type of 0 is treated as no connection and only shows the no-network view.
        if (GetSystemInfo.getNetWorkType(mContext) == 0) {
            handler.sendEmptyMessage(5);
        } else {
            nonet.setVisibility(View.GONE);
            loading();
            HttpRequestMy request = HttpRequestMy.getSingleInstance();
            HttpRequestParames parames = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<NameValuePair>();
            // The first page is always requested as "1", so a refresh restarts paging; textLoaded
            // then sets cpi to that page's npi.
            lists.add(new BasicNameValuePair("cpi", "1"));
            parames.setNameValuePairs(lists);
            parames.setUrl("http://api.giftapp.example/wmgl/imgSpecail");
            request.post(parames, this, 1);
        }
    }

    /**
     * No connection check here; a failed request reaches textfail with code 2 and only stops the
     * indicators.
     */
    private void httpnext() {
        HttpRequestMy request = HttpRequestMy.getSingleInstance();
        HttpRequestParames parames = new HttpRequestParames();
        List<NameValuePair> lists = new ArrayList<NameValuePair>();
        lists.add(new BasicNameValuePair("cpi", cpi));
        parames.setNameValuePairs(lists);
        parames.setUrl("http://api.giftapp.example/wmgl/imgSpecail");
        request.post(parames, this, 2);
    }

    @Override
    public void initView() {
        nonet = findViewById(R.id.nonet);
        loading = findViewById(R.id.loading);
        loading.setVisibility(View.GONE);
        xlv = (XListView) findViewById(R.id.xlv_images_list);
        // Pull and auto load call back into onRefresh and onLoadMore through this listener.
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
        xlv.setAutoLoadEnable(true);
        xlv.setXListViewListener(this);

    }

    JiongImageListAdapter adapter;
    /**
     * Message codes: 1 first page ready, 2 next page ready, 4 stop both indicators, 5 show
     * no-network view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    xlv.stopRefresh();
                    xlv.setRefreshTime(AppUtils.getTime());
                    noloading();
                    if (adapter == null) {
                        adapter = new JiongImageListAdapter(mContext);
                    }
                    // The same adapter is reattached on each refresh and given the replacement
                    // list.
                    xlv.setAdapter(adapter);
                    adapter.setData(jiongImagesBeans);
                    break;
                case 2:
                    // With no first page loaded, the page just loaded starts the list.
                    if (adapter == null) {
                        jiongImagesBeans = new ArrayList<JiongImagesBean>();
                        adapter = new JiongImageListAdapter(mContext);
                        xlv.setAdapter(adapter);
                    }
                    jiongImagesBeans.addAll(jiongImagesBeanNexts);
                    adapter.setData(jiongImagesBeans);
                    // cpi already holds the npi of the page just loaded; "-1" means it was the last.
                    if (cpi.equals("-1")) {
                        xlv.stopLoadMores();
                    } else {
                        xlv.stopLoadMore();
                    }
                    break;
                case 4:
                    // The rows already shown stay as they are; only the spinner and both
                    // indicators stop.
                    noloading();
                    xlv.stopRefresh();
                    xlv.stopLoadMore();
                    break;
                case 5:
                    // Only the refresh indicator is stopped before the no-network view is shown.
                    xlv.stopRefresh();
                    nonet();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void textLoaded(String text, int code) {
        switch (code) {
            case 1:
                JiongImagesParseJson json = new JiongImagesParseJson(text);
                if (json.isSuccess()) {
                    if (jiongImagesBeans != null) {
                        jiongImagesBeans.clear();
                    }
                    // Clearing and then reallocating are both followed by the parser's list; on
                    // failure the list shown is kept.
                    jiongImagesBeans = new ArrayList<JiongImagesBean>();
                    jiongImagesBeans = json.getBeans();
                    cpi = json.getNpi();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(4);
                }
                break;
            case 2:
                // Reset first, so a failed parse never leaves the previous page's beans for case
                // 2.
                jiongImagesBeanNexts = new ArrayList<JiongImagesBean>();
                JiongImagesParseJson jsonnext = new JiongImagesParseJson(text);
                if (jsonnext.isSuccess()) {
                    jiongImagesBeanNexts = jsonnext.getBeans();
                    cpi = jsonnext.getNpi();
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(4);
                }
                break;
        }
    }

    @Override
    public void textfail(int code, Exception e) {
        // A failed first page (code 1) shows the no-network view via 5; a failed next page only
        // stops the indicators via 4.
        handler.sendEmptyMessage(code == 1 ? 5 : 4);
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

                // The clicked bean is handed over whole as a serializable extra.
                JiongImagesBean bean = (JiongImagesBean) xlv.getItemAtPosition(position);
                Intent intent = new Intent(JiongImagesActivity.this, ViewpagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JiongImages", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        http();
    }

    @Override
    public void onLoadMore() {
        // A null cpi sends nothing; "-1" ends load-more without a request, and any other value
        // fetches that page.
        if (cpi != null) {
            if (cpi.equals("-1")) {
                xlv.stopLoadMores();
            } else {
                httpnext();
            }
        }
    }

}
