/*
 * Shows database categories, each row holding a type heading and a FlowLayout of clickable keyword
 * chips built from that type's items. Every chip carries its type and keyword as keyed tags. This
 * adapter handles all chip clicks itself, opening either the whole-category list or a keyword
 * search depending on the chip.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.activity.DbDetailReActivity;
import com.cyviren.perfecttools.jxqy.activity.GameDbListActivity;
import com.cyviren.perfecttools.jxqy.bean.DBListBean;
import com.cyviren.perfecttools.jxqy.view.FlowLayout;

import java.util.List;

/**
 * 数据库，列表的适配器
 */
public class DBListAdapter extends BaseAdapter implements View.OnClickListener{
	List<DBListBean.Data> data;
	Context mContext;
	/**
	 * String resource IDs used only as tag keys, because View.setTag(int, Object) needs an ID
	 * defined by the app's resources.
	 */
	private static final int db_class=R.string.db_detail_tag_class;
	private static final int db_keyws=R.string.db_detail_tag_keyws;

	public DBListAdapter(Context context, List<DBListBean.Data> list) {
		mContext=context;
		data=list;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No row caching: each call inflates a new row and rebuilds its chips, and convertView is
		// ignored.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_db_list_re, parent, false);
		TextView itemTitle=(TextView) view.findViewById(R.id.tv_db_item);
		itemTitle.setText(data.get(position).type);
		FlowLayout flItems=(FlowLayout) view.findViewById(R.id.fl_db_list);
		
		//设置items
		TextView textView;
		for (String item : data.get(position).items) {
			textView = new TextView(mContext);
			textView.setText(item);
			textView.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
			textView.setTag(db_class, data.get(position).type);
			textView.setTag(db_keyws, item);
			// The text size comes from a dimension already resolved to pixels, so it is set in PX
			// units to avoid scaling it twice.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
			textView.setOnClickListener(this);
			textView.setBackgroundResource(R.drawable.btn_db_selector);
			textView.setGravity(Gravity.CENTER);
			flItems.addView(textView);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// A chip reading "全部" opens GameDbListActivity for the whole type, passing the type as
		// "dbClass". Any other chip opens DbDetailReActivity with the keyword under "keyws" and
		// the type under "class".
		if("全部".equals(v.getTag(db_keyws))){
			Intent intent=new Intent(mContext,GameDbListActivity.class);
			intent.putExtra("dbClass",(String) v.getTag(db_class));
			mContext.startActivity(intent);
		}else {
			Intent intent=new Intent(mContext,DbDetailReActivity.class);
			intent.putExtra("keyws",(String)v.getTag(db_keyws));
			intent.putExtra("class",(String)v.getTag(db_class));
			mContext.startActivity(intent);
		}
	}
}
