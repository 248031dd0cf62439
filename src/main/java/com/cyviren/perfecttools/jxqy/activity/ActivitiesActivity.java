/*
 * Lists the event articles of one category. onCreate reads the type extra, shows the loading view
 * and posts type to the server. The reply arrives in textLoaded or textfail, which only send
 * message 1 or 2 to the handler; the handler was created on the activity's thread, so the views
 * change there. Message 1 fills the grid with the parsed items and message 2 shows the no-network
 * view. Tapping an item opens its article in the web view screen, titled with the type and the
 * item title.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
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
import com.cyviren.perfecttools.jxqy.adapter.DuplicateListAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.DuplicatesBean;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * <p/>
 * 活动列表
 */
public class ActivitiesActivity extends BaseFragmentActivity implements CommMethod, RequestInte, AdapterView.OnItemClickListener {


    /**
     * Overwritten in onCreate by the type extra, which is null when the extra is absent. It serves
     * as the screen title, the request parameter and the article title prefix.
     */
    private String type="";

    private GridView gridView;

    /**
     * Set by textLoaded before message 1 is sent. onItemClick indexes it by grid position, so it
     * must stay the same list that was given to the adapter.
     */
    private List<DuplicatesBean.Item> list;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1:
                    noloading();

                    // The loading view is already dismissed, so a null or empty result leaves the
                    // screen blank, with neither the grid nor the no-network view shown.
                    if(list==null||list.size()==0){
                        gridView.setVisibility(View.GONE);
                        return;
                    }

                    gridView.setAdapter(new DuplicateListAdapter
                            (ActivitiesActivity.this,list));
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
        setContentView(R.layout.activity_course);
        type = getIntent().getStringExtra("type");

        initTopLayout(true, type, false, true);
        initView();
        setListening();

        http();

    }

    private void http() {
        if (this == null) {
            nonet();
        } else if (AppUtils.noNetwork(this)) {
            AppUtils.nonetToast(this);
            nonet();
        } else {
            HttpRequestMy request = HttpRequestMy.getSingleInstance();
            HttpRequestParames parames = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<>();
            lists.add(new BasicNameValuePair("type", type));
            parames.setNameValuePairs(lists);
            parames.setUrl("http://api.toolsite.example/wmgl/htpz?gameid=jianxiaqingyuan");
            // Request code 1 comes back as what in textLoaded and textfail, and both ignore it.
            request.post(parames, ActivitiesActivity.this, 1);
        }

    }

    @Override
    public void textLoaded(String text, int what) {
        DuplicatesBean duplicateBean = GsonUtils.changeGsonToBean(text, DuplicatesBean.class);
        // A reply that cannot be parsed (null bean) or that reports success false is handled like
        // a transport failure: message 2.
        if (duplicateBean == null || !duplicateBean.success) {
            handler.sendEmptyMessage(2);
        } else {
            // Only the first data entry's list is shown; an empty data array leaves no list.
            list=duplicateBean.data.isEmpty()?null:duplicateBean.data.get(0).list;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Failures show the no-network view in place of the loading view.
     */
    @Override
    public void textfail(int what, Exception exception) {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void initView() {
        gridView = (GridView) findViewById(R.id.gv_course_list);
        loading = findViewById(R.id.loading);
        nonet = findViewById(R.id.nonet);
        loading();
    }

    @Override
    public void setListening() {
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TiezCollectBean bean = new TiezCollectBean();
        bean.setTitle(list.get(position).title);
        // The clicked item's id becomes the artid query value of the article view URL.
        bean.setTzUrl("http://m.toolsite.example/wmgl/view?gameid=jianxiaqingyuan&artid="+list.get(position).id);

        bean.setTiezTitle(type + "--" + list.get(position).title);
        AppUtils.moveToWebviewActivity(mContext, bean);

    }

}
