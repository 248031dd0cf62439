/*
 * Shows search results as title and date rows. Each position's row is inflated once and kept in
 * currViews, and convertView is ignored, so every built row stays in memory while the adapter
 * lives and later changes to the list do not reach rows already built.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.bean.SearchStrategyBean;

import java.util.List;

public class SearchStrategyAdapter extends BaseAdapter {
	private Context context;
	private List<SearchStrategyBean> list;
	/**
	 * Keyed by list position; an entry is added the first time its position is requested.
	 */
	private SparseArray<View> currViews;//视图集合

	public SearchStrategyAdapter(Context context,List<SearchStrategyBean> list) {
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
			View view=View.inflate(context, R.layout.item_lv_search_strategy, null);
			TextView title=(TextView)view.findViewById(R.id.search_result_title);
			TextView date=(TextView)view.findViewById(R.id.search_result_date);
			
			title.setText(list.get(position).title);
			date.setText(list.get(position).date);
			//添加到视图集合
			currViews.put(position, view);
		}else{
			// Both branches return the cached row; the first request for a position builds it
			// before returning it.
			return currViews.get(position);
		}
		return currViews.get(position);
	}
}
