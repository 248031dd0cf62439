/*
 * Shows an advertisement page in a WebView. The title and URL come from the advertiseTitle and
 * advertiseUrl extras, and MWebView loads the URL while switching the loading and no-network
 * views. initView must run before the load, because it looks up the views that MWebView receives.
 * The title bar setup is overridden so that left-button clicks reach this activity, where that
 * button and the back key both step back through the page history before closing the screen.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.MWebView;

/**
 * <p/>
 * 广告
 */
public class AdvertiseWebviewActivity extends BaseFragmentActivity implements CommMethod, View.OnClickListener {
    private String title, url;
    private MWebView webView;
    private WebView detailWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_advertise_webview);
        initView();
        title = getIntent().getStringExtra("advertiseTitle");
        url = getIntent().getStringExtra("advertiseUrl");
        initTopLayout(true, title, false, true);
        webView = new MWebView();

        webView.webViewDefault(detailWebView, AdvertiseWebviewActivity.this, loading, nonet, url);
        setListening();

    }

    @Override
    public void initView() {
        detailWebView = (WebView) findViewById(R.id.detail_webview);
        loading = findViewById(R.id.loading);
        nonet = findViewById(R.id.nonet);
    }

    @Override
    public void initTopLayout(boolean leftShow, String title, boolean rightIcon, boolean rightShow) {
        // Always shows the title text view rather than the search field, then fills in the given
        // title.
        initTopLayout(leftShow, true, rightIcon, rightShow);
        titleTv.setText(title);
    }

    private void initTopLayout(boolean leftShow, boolean titleShow, boolean rightIcon, boolean rightShow) {
        leftBtn = findViewById(R.id.i_t_l_left_btn);
        leftBtn.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.i_t_l_title);
        titleEt = (EditText) findViewById(R.id.i_t_l_search_edittext);
        rightBtn = findViewById(R.id.i_t_l_right_setting_btn);
        // Flags only ever make a view visible; a false flag leaves the layout's setting. rightIcon
        // is applied last, so it wins over rightShow: rightIcon false with rightShow true gives
        // INVISIBLE (space kept), and rightIcon true gives VISIBLE either way.
        if (leftShow)
            leftBtn.setVisibility(View.VISIBLE);
        if (titleShow)
            titleTv.setVisibility(View.VISIBLE);
        else
            titleEt.setVisibility(View.VISIBLE);
        if (rightShow)
            rightBtn.setVisibility(View.INVISIBLE);
        if (rightIcon)
            rightBtn.setVisibility(View.VISIBLE);

    }


    @Override
    public void setListening() {
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network view retries the load only when there is a
                // connection.
                if (AppUtils.noNetwork(mContext)) {//无网络时提示
                    Toast.makeText(mContext.getApplicationContext(),
                            R.string.no_net, Toast.LENGTH_SHORT).show();

                } else {
                    webView.webViewDefault(detailWebView, mContext, loading, nonet, url);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i_t_l_left_btn:
                // The title bar's back button behaves like the back key: it steps back through the
                // page history first and closes the screen only when there is none.
                if (detailWebView.canGoBack()) {
                    detailWebView.goBack();//返回上一页
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 设置回退
     * 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when the page has history; otherwise the default Activity
        // handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && detailWebView.canGoBack()) {
            Log.e("TAG", "-----------------------------");
            detailWebView.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
