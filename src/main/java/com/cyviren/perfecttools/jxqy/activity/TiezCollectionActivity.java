/*
 * Lists the posts the user has saved locally and opens one in a web view when tapped. Each
 * onResume reloads the tzsc table into tiezCollectBeans. It then posts handler message 0 to show
 * the list in reverse of the database order, or message 1 to show the empty notice. Because the
 * reload happens in onResume, changes made to the saved posts elsewhere show up when the user
 * returns here.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.ActivityTiezCollectionAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.db.DataFramework;
import com.cyviren.perfecttools.jxqy.db.Entity;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 贴子收藏
 *
 */
public class TiezCollectionActivity extends BaseFragmentActivity implements CommMethod {
    private ListView listView;
    private TextView noCollection;
    /**
     * One list is reused across resumes; getdatafromsql clears it before refilling it.
     */
    private List<TiezCollectBean> tiezCollectBeans;
    private ActivityTiezCollectionAdapter adapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A new adapter is built on every load, after the rows are reversed so the last
                // row returned appears first.
                case 0:
                    noCollection.setVisibility(View.GONE);
                    Collections.reverse(tiezCollectBeans);
                    adapter = new ActivityTiezCollectionAdapter(mContext);
                    adapter.setData(tiezCollectBeans);
                    listView.setAdapter(adapter);
                    break;
                // For an empty table, shows the notice and redraws any adapter left from an
                // earlier load, whose list was cleared at the start of getdatafromsql.
                case 1:
                    noCollection.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up saves or removals made while this screen was away; onCreate has
        // already found the views the handler uses.
        getdatafromsql();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiezcollection_list);
        initView();
        initTopLayout(true, "我的收藏", false, true);
        setListening();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the push library that this activity is no longer in front.
        XGPushManager.onActivityStoped(this);
    }

    /**
     * 获取本地收藏数据
     */
    private void getdatafromsql() {
        if (tiezCollectBeans == null) {
            tiezCollectBeans = new ArrayList<TiezCollectBean>();
        } else {
            tiezCollectBeans.clear();
        }
        // A null result and an empty result are both treated as no saved posts.
        ArrayList<Entity> entities = DataFramework.getInstance().getEntityList("tzsc");

        if (entities == null || entities.size() == 0) {
            handler.sendEmptyMessage(1);
        } else {
            for (Entity entity : entities) {
                TiezCollectBean bean = new TiezCollectBean();
                // Column mapping: tzurl, tztitle, tztime and tztieztitle fill the URL, title,
                // saved time and post title of each bean.
                bean.setTzUrl(entity.getString("tzurl"));
                bean.setTitle(entity.getString("tztitle"));
                bean.setCollectedTime(entity.getString("tztime"));
                bean.setTiezTitle(entity.getString("tztieztitle"));
                tiezCollectBeans.add(bean);
            }
            handler.sendEmptyMessage(0);
        }

    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.tiez_listview);
        noCollection = (TextView) findViewById(R.id.zanwutiezi);
    }

    @Override
    public void setListening() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter's data, so this cast relies on the adapter
                // holding TiezCollectBean objects.
                TiezCollectBean bean = (TiezCollectBean) listView.getItemAtPosition(position);
                AppUtils.moveToWebviewActivity(mContext, bean);
            }
        });
    }

}
