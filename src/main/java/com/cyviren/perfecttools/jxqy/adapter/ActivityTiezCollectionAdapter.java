/*
 * Adapter for the saved-post list, showing each TiezCollectBean's title and collection time. On
 * the first request for a position, a row view is inflated through AppUtils with the parent and
 * stored in currViews. Every later request for that position returns the stored view unchanged.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;

/**
 * 我的收藏陈列的Lv适配器
 */
public class ActivityTiezCollectionAdapter extends MBaseAdapter<TiezCollectBean> {

	public ActivityTiezCollectionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (currViews.get(position) == null) {
			View view = AppUtils.inflate(mContext,R.layout.item_lv_tiez_collection, parent);
			TextView title=(TextView) view.findViewById(R.id.title);
			TextView time=(TextView) view.findViewById(R.id.time);
			title.setText(mData.get(position).getTiezTitle());
			// The time text is shown as the bean gives it, with no formatting here.
			time.setText(mData.get(position).getCollectedTime());
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
