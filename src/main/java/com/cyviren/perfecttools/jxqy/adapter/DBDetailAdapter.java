/*
 * Grid adapter for DBDetailBean.Data entries, each cell showing the entry's name and its img
 * picture. It takes its list in the constructor, builds each cell once per position, caches it in
 * currViews and tags it with its item for click handlers.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.DBDetailBean;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 数据库，列表的适配器
 */
public class DBDetailAdapter extends MBaseAdapter<DBDetailBean.Data> {

	public DBDetailAdapter(Context context, List<DBDetailBean.Data> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (currViews.get(position) == null) {
			View view = AppUtils.inflate(mContext,R.layout.item_gv_db_list_detail, parent);
			ImageView icon=(ImageView) view.findViewById(R.id.pic);
			TextView name=(TextView) view.findViewById(R.id.name);
			name.setText(mData.get(position).name);
			imageLoader.displayImage(mData.get(position).img, icon);
			// Picasso shows the default list image while the picture loads.
			Picasso.with(mContext).load(mData.get(position).img).placeholder(R.drawable.plain_list_layout_list_adapter_layout_image_default).into(icon);
			view.setTag(mData.get(position));
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
