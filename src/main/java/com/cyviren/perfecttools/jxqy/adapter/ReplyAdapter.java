/*
 * Lists reply entries in one of two forms chosen by setType. Type 0 shows the entry title and
 * time; any other value shows the replier's name and time, and reveals two extra views that show
 * the title after a fixed prefix. Each row is built once per position and kept in currViews, so
 * the type in effect when a row is first built decides its form.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.CommentBean;

public class ReplyAdapter extends MBaseAdapter <CommentBean.Data>{
	/**
	 * Stays 0 until setType is called, which gives the title form.
	 */
	private int type;
	
	public ReplyAdapter(Context context) {
		super(context);
	}

	public void setType(int type) {
		this.type = type;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (type == 0) {
			if (null == currViews.get(position)) {
				View view = mInflater.inflate(R.layout.item_lv_personal_reply_list, parent, false);
				TextView name=(TextView)view.findViewById(R.id.textview_name);
				TextView time=(TextView)view.findViewById(R.id.textview_time);
				
				name.setText(mData.get(position).title);
				time.setText(mData.get(position).rtime);
				
				// The tag holds the row's Data bean, so code holding the view can get the entry
				// back from it.
				view.setTag(mData.get(position));
				currViews.put(position, view);
			}
		}else {//显示回复者名称和所在标题
			if (null == currViews.get(position)) {
				View view = mInflater.inflate(R.layout.item_lv_personal_reply_list, parent, false);
				TextView name=(TextView)view.findViewById(R.id.textview_name);
				TextView time=(TextView)view.findViewById(R.id.textview_time);
				TextView textview_name2=(TextView)view.findViewById(R.id.textview_name2);
				TextView huifu=(TextView)view.findViewById(R.id.huifu);
				// These views are made visible only in this branch, so type 0 rows leave them as
				// the layout defines them.
				textview_name2.setVisibility(View.VISIBLE);
				huifu.setVisibility(View.VISIBLE);
				textview_name2.setText("在“"+mData.get(position).title);
				name.setText(mData.get(position).name);
				time.setText(mData.get(position).rtime);
				
				view.setTag(mData.get(position));
				currViews.put(position, view);
			}
		}
		
		return currViews.get(position);
	}
}
