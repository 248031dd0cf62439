/*
 * Feeds the home grid. Each position takes its icon from picID at the same index and its label
 * from mData, and the first two cells also get a badge count from the list given to
 * setUpdataCountData. Because positions index picID directly, the grid can show at most ten cells.
 * Each cell is built once and kept in currViews by position, and a cached cell is returned without
 * being rebuilt, so the setters only affect cells built after they are called.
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
import com.cyviren.perfecttools.jxqy.view.BadgeView;

import java.util.List;

public class HomeGridViewAdapter extends MBaseAdapter<String> {
	/**
	 * Holds badge counts as numeric strings. Position 0 reads index 0 and position 1 reads index
	 * 2, so a non-empty list needs at least three entries. getView calls size() on it, so it must
	 * be set before the grid is first drawn.
	 */
	private List<String> updataCountList;
	/**
	 * When false, the cell at the last picID index (position 9) is hidden.
	 */
	private boolean status;
	//图片数组
	int[] picID={  
			R.drawable.gv_home_item_zx,
			R.drawable.gv_home_item_gldq,
			R.drawable.gv_home_item_jiong,
			R.drawable.gv_home_item_sjk,
			R.drawable.gv_home_item_kfb,
			R.drawable.gv_home_item_xsrm,
			R.drawable.gv_home_item_hdzn,
			R.drawable.gv_home_item_yxen,
			R.drawable.gv_home_item_gsjj,
			R.drawable.gv_home_item_ads
	};
	public HomeGridViewAdapter(Context context) {
		super(context);
	}

	public HomeGridViewAdapter(Context context, List<String> data) {
		super(context, data);
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == currViews.get(position)) {
			View view = mInflater.inflate(R.layout.item_gv_home, null);
			
			ImageView gv_item_icon=(ImageView) view.findViewById(R.id.gv_item_icon);
			TextView gv_item_lable=(TextView) view.findViewById(R.id.gv_item_lable);
			
			//未开启时隐藏最后一个
			if (!status && position == picID.length-1) {
				view.setVisibility(View.GONE);
			}
			
			//设置图片
			gv_item_icon.setBackgroundResource(picID[position]);
			
			gv_item_lable.setText(mData.get(position));
			
			BadgeView pointCount=(BadgeView) view.findViewById(R.id.bv_count);
			
			if(position==0 && updataCountList.size()>0){
				// Counts above 99 are capped: "150" shows 99 and "7" shows 7.
				pointCount.setBadgeCount(Integer.parseInt(updataCountList.get(0))>99?99:Integer.parseInt(updataCountList.get(0)));
			}else if(position==1 && updataCountList.size()>0){
				pointCount.setBadgeCount(Integer.parseInt(updataCountList.get(2))>99?99:Integer.parseInt(updataCountList.get(2)));
			}
			
			// Storing the badge as the cell's tag lets code that holds the cell reach it without
			// another findViewById.
			view.setTag(pointCount);
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
	
	public void setUpdataCountData(List<String> updataCountList) {
		this.updataCountList = updataCountList;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

}
