/*
 * Shows the gift records stored in the local "lbgl" table with the order returned by the database
 * reversed. getdatafromsql rebuilds the bean list from the table on every onResume. It then posts
 * to handler, which shows either the empty placeholder or the rows. Tapping a row whose game-view
 * field is non-empty opens GiftsDetailsActivity with that row's gift id.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.ActivityGiftsRecordNoAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.LbzxBean;
import com.cyviren.perfecttools.jxqy.db.DataFramework;
import com.cyviren.perfecttools.jxqy.db.Entity;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 礼包管理activity
 */
public class GiftsRecordActivity extends BaseFragmentActivity implements CommMethod,
		View.OnClickListener {
	private ListView lv;
	protected ActivityGiftsRecordNoAdapter adapter;
	private List<LbzxBean> lbglBeans;
	private View nocontent;

	/**
	 * Reverses the freshly read list, so the table's last entries come first; the adapter is
	 * created once and given the new list on each reload.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			loading.setVisibility(View.INVISIBLE);
			if (lbglBeans.size() == 0) {
				nocontent.setVisibility(View.VISIBLE);
			} else {
				nocontent.setVisibility(View.GONE);
				noloading();
				Collections.reverse(lbglBeans);
				if (adapter == null) {
					adapter = new ActivityGiftsRecordNoAdapter(mContext);
					lv.setAdapter(adapter);
				}
				adapter.setData(lbglBeans);
			}
		}
	};

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_gift_no);
		initTopLayout(true, "礼包记录", false, true);
		initView();
		setListening();
	}

	@Override public void onResume() {
		super.onResume();
		// Reloading here means records added on other screens appear when the user comes back.
		getdatafromsql();
	}

	@Override public void initView() {
		nocontent = findViewById(R.id.nocontent);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		nonet.setVisibility(View.INVISIBLE);
		lv = (ListView) findViewById(R.id.f_a_giftno_list);
		// The spinner stays up until handler hides it after the first read.
		loading();
	}

	/**
	 * 获取数据库数据
	 */
	private void getdatafromsql() {
		// A new list on each call, so a reload never appends to the previous rows.
		lbglBeans = new ArrayList<LbzxBean>();
		ArrayList<Entity> entities = DataFramework.getInstance().getEntityList("lbgl");
		if (entities == null || entities.size() == 0) {
		} else {
			for (Entity entity : entities) {
				LbzxBean bean = new LbzxBean();
				// lbid is stored as an int and turned into a string, e.g. 42 becomes "42".
				bean.setLbid(entity.getInt("lbid") + "");
				bean.setLbdata(entity.getString("lbdata"));
				bean.setLbgameName(entity.getString("lbgamename"));
				bean.setLbgamePic(entity.getString("lbgamepic"));
				bean.setLbstring(entity.getString("lbstring"));
				bean.setLbname(entity.getString("lbname"));
				bean.setLbgameview(entity.getString("lbgameview"));
				lbglBeans.add(bean);
			}
		}
		// Posted even for a null or empty table, so the placeholder is shown instead of a lasting
		// spinner.
		handler.sendEmptyMessage(0);
	}

	@Override public void setListening() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object object = lv.getItemAtPosition(position);
				if (object instanceof LbzxBean) {
					LbzxBean bean = (LbzxBean) object;
					// Rows with a null or empty lbgameview are not opened.
					if (bean.getLbgameview() == null || bean.getLbgameview().equals("")) {
					} else {
						Intent intent = new Intent(mContext, GiftsDetailsActivity.class);
						intent.putExtra("lbid", bean.getLbid());
						startActivity(intent);
					}

				}

			}
		});
	}

	@Override public void onClick(View v) {

	}

}
