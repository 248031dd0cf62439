/*
 * List adapter for GameDbListBean entries, showing each entry's name, its content text and its img
 * image. A view is built once per position and cached in currViews; later calls return the cached
 * view. Each row is tagged with its bean so click handlers can read it.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.GameDbListBean;

public class ActivityDbListAdapter extends MBaseAdapter<GameDbListBean> {

	public ActivityDbListAdapter(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (currViews.get(position) == null) {
			View view = mInflater.inflate(R.layout.item_lv_activity_db_list, null);
			ImageView icon = (ImageView) view
					.findViewById(R.id.g_i_a_f_db_list_icon);
			TextView title = (TextView) view
					.findViewById(R.id.g_i_a_f_db_list_title);
			TextView content = (TextView) view
					.findViewById(R.id.g_i_a_f_db_list_content);
			title.setText(mData.get(position).name);
			content.setText(mData.get(position).content);
			// The image loads into the icon through the shared imageLoader and may finish after
			// the view is returned.
			imageLoader.displayImage(mData.get(position).img, icon);
			view.setTag(mData.get(position));
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
	
}
