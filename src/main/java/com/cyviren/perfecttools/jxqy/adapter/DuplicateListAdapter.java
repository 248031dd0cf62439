package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.DuplicatesBean;

import java.util.List;

/**
 * Grid of guide titles (instances, events); each cell shows an item's title.
 */
public class DuplicateListAdapter extends MBaseAdapter<DuplicatesBean.Item> {

	public DuplicateListAdapter(Context context, List<DuplicatesBean.Item> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are cached by position, so a changed title shows only after notifyDataSetChanged
		// rebuilds the rows.
		if (currViews.get(position) == null) {
			View view = mInflater.inflate(R.layout.item_staggered_grid, parent, false);
			TextView name = (TextView) view.findViewById(R.id.course_item_name);
			name.setText(mData.get(position).title);
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
