/*
 * Binds gift-pack beans to rows that show the pack name, its description, a remaining/total
 * progress bar with a percentage, and a button whose label and background switch to a second state
 * when nothing is left. Tapping a row's LinearLayout sends the pack id to the LbClick callback set
 * through setLbClick, so the callback has to be set before any row is tapped. Rows are reused
 * through convertView, so every visible field is set again on each call.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.bean.LbXiangQing;
import com.cyviren.perfecttools.jxqy.interfaces.LbClick;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;

import java.util.List;

public class GamesGiftsListAdapter extends BaseAdapter {
	private Context context;
	private List<LbXiangQing> list;
	/**
	 * Receives the pack id of a tapped row; it stays null until setLbClick is called.
	 */
	private LbClick lbClick;
	public GamesGiftsListAdapter(Context context, List<LbXiangQing> list) {
		this.context = context;
		this.list = list;
	}
	
	public void setLbClick(LbClick lbClick) {
		this.lbClick=lbClick;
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
		
		if(convertView==null){
			convertView=View.inflate(context, R.layout.item_lv_fragment_gifts, null);
		}
		LinearLayout lblibiaodianjsj=(LinearLayout)convertView.findViewById(R.id.lblibiaodianjsj);
		TextView lb_name_item=(TextView)convertView.findViewById(R.id.lb_name_item);
		TextView lb_sum_item=(TextView)convertView.findViewById(R.id.lb_sum_item);
		
		ProgressBar progress=(ProgressBar)convertView.findViewById(R.id.progress);
		TextView lingqulbanniu=(TextView)convertView.findViewById(R.id.lingqulbanniu);
		TextView libaoInfo = (TextView) convertView.findViewById(R.id.lb_info);
		
		//设置礼包信息
		libaoInfo.setText(list.get(position).getLbinfo());
		
		//设置按钮状态
		lingqulbanniu.setText("领取");
		// The button is reset to its first state on every bind because a recycled row may still
		// show the second state left by another pack.
		lingqulbanniu.setBackgroundResource(R.drawable.btn_libao_lingqu_selector);
		//设置礼包总数和剩余量和进度条
		int max=Integer.parseInt(list.get(position).getLblistsum());
		// Both counts are stored as strings; a non-numeric value makes parseInt throw and ends the
		// bind.
		int remain=Integer.parseInt(list.get(position).getLblistremain());
		lb_name_item.setText(list.get(position).getLblbName());
		
		progress.setMax(max);
		progress.setProgress(remain);
		// When remain is larger than max the percentage is not computed and the row shows as
		// empty: remain 120 with max 100 gives "0%" and the "淘号" button.
		if(max>=remain){
			String baifenbi=AppUtils.percent(remain, max, 0);
			lb_sum_item.setText(baifenbi);
			// The check is made on the formatted text, so any pack whose percentage formats as
			// "0%" gets the second button state, even if its remaining count is above zero.
			if(baifenbi.equals("0%")){
				lingqulbanniu.setText("淘号");
				lingqulbanniu.setBackgroundResource(R.drawable.btn_libao_taohao_selector);
			}
			
		}else{
			lb_sum_item.setText("0%");
			lingqulbanniu.setText("淘号");
			lingqulbanniu.setBackgroundResource(R.drawable.btn_libao_taohao_selector);
		}
		
		lblibiaodianjsj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final and captured here, so each listener reports the pack of the
				// row it was bound for.
				lbClick.onClickLinear(list.get(position).getLblbid());
			}
		});
		return convertView;
	}
	
	
}
