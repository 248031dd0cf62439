/*
 * Lists the latest strategy guides, mixing ordinary ZuiXingGonglBean entries with advertising
 * entries flagged by isadv. The adapter keeps its own SparseArray cache: a row is inflated and
 * bound on its first request, and that same view is returned for the position afterwards.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.bean.ZuiXingGonglBean;

import java.util.List;

/**
 * 最新攻略列表的适配器
 * 
 */
public class FragmentUpToDateRaidersAdapter extends BaseAdapter {
	/**
	 * Row views keyed by list position; filled only in getView.
	 */
	private SparseArray<View> currViews;
	private List<ZuiXingGonglBean> list;
	private Context context;

	public FragmentUpToDateRaidersAdapter(Context context, List<ZuiXingGonglBean> list) {

		this.context = context;
		this.list = list;
		currViews = new SparseArray<View>();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (currViews.get(position) == null) {

			View view = View.inflate(context, R.layout.item_lv_strategy_list,
					null);
			TextView textView2_1 = (TextView) view
					.findViewById(R.id.textView2_1);
			TextView textView2_2 = (TextView) view
					.findViewById(R.id.textView2_2);
			TextView textView2_3 = (TextView) view
					.findViewById(R.id.textView2_3);
			TextView textView2_4 = (TextView) view
					.findViewById(R.id.textView2_4);
			// The first text view is always cleared.
			textView2_1.setText("");
			// Normal entries show name, description and time. Ad entries show their ad title and
			// description, and the third field shows the "推广" label on the ad background.
			if(!list.get(position).isadv){
				textView2_2.setText(list.get(position).getGlName());
				textView2_3.setText(list.get(position).getGldesc());
				textView2_4.setText(list.get(position).getGltime());
			}else{
				textView2_2.setText(list.get(position).adstitle);
				textView2_3.setText(list.get(position).adsdesc);
				textView2_4.setText("推广");
				textView2_4.setBackgroundResource(R.drawable.shape_advertise_normal);
			}
			
			
			currViews.put(position, view);
		}
		return currViews.get(position);
	}

}
