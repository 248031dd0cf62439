/*
 * Shows server-opening entries in grid cells with four text fields: each ServerListBean's time,
 * platform, status and server name. A cell is built once per position and kept in currViews, and
 * convertView is never used, so a bean changed after its cell is built is not redrawn by this
 * adapter.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.activity.ServerListBean;

import java.util.List;

public class ServerListAdapter extends BaseAdapter {
	private Context context;
	private List<ServerListBean> list;
	/**
	 * Keyed by list position; an entry is filled on the first request and never cleared in this
	 * class.
	 */
	private SparseArray<View> currViews;//视图集合

	public ServerListAdapter(Context context,List<ServerListBean> list) {
		this.context = context;
		this.list=list;
		currViews=new SparseArray<View>();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(currViews.get(position)==null){
			View view=View.inflate(context, R.layout.item_gv_server_list, null);
			TextView title=(TextView)view.findViewById(R.id.tv_server_list_title);
			TextView plat = (TextView) view.findViewById(R.id.tv_server_plat);
			TextView state=(TextView)view.findViewById(R.id.tv_server_state);
			TextView server = (TextView) view.findViewById(R.id.tv_server_name);
			
			// The title view receives the bean's time field, not a separate title.
			title.setText(list.get(position).time);
			plat.setText(list.get(position).platform);
			state.setText(list.get(position).status);
			server.setText(list.get(position).server);
			//添加到视图集合
			currViews.put(position, view);
		}else{
			return currViews.get(position);
		}
		return currViews.get(position);
	}
}
