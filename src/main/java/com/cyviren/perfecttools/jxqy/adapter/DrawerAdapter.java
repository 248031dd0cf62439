package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;

import java.util.List;

/**
 * Items of the main drawer: an icon and a name, in the order MainActivity handles the taps.
 */
public class DrawerAdapter extends MBaseAdapter<String> {
	/**
	 * icons is indexed by position, so it must have an entry for every data item in the same
	 * order. A seventh name would throw ArrayIndexOutOfBoundsException.
	 */
	private int[] icons = {
			R.drawable.drawer_collections,
			R.drawable.drawer_recall_me,
			R.drawable.drawer_my_comment,
			R.drawable.drawer_update,
			R.drawable.drawer_feedback,
			R.drawable.drawer_aboutus
	};

	public DrawerAdapter(Context context, List<String> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored. Each position's row is built once and reused from currViews
		// until notifyDataSetChanged clears the cache.
		if (currViews.get(position) == null) {
			View view = mInflater.inflate(R.layout.item_lv_drawer_layout, parent, false);
			ImageView icon = (ImageView) view.findViewById(R.id.iv_drawer_item);
			TextView name = (TextView) view.findViewById(R.id.tv_drawer_item);
			icon.setImageResource(icons[position]);
			name.setText(mData.get(position));
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
