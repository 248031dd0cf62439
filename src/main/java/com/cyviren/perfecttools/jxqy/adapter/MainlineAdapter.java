/*
 * Lists mainline guide chapters; each row shows a chapter heading and a flow of clickable item
 * labels built from that chapter's entries. Each label carries the chapter heading as its plain
 * tag, and the item id and title under two resource-keyed tags. The adapter handles the clicks
 * itself, turning those tags into a TiezCollectBean and opening it through
 * AppUtils.moveToWebviewActivity.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.bean.DuplicatesBean;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.view.FlowLayout;

import java.util.List;

public class MainlineAdapter extends BaseAdapter implements View.OnClickListener {
	List<DuplicatesBean.Data> data;
	Context mContext;
	//条目的标签键：文章id和标题
	private static final int mainline_id = R.string.db_detail_tag_class;
	private static final int mainline_title = R.string.db_detail_tag_keyws;
	
	public MainlineAdapter(Context context, List<DuplicatesBean.Data> list) {
		mContext = context;
		data = list;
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

	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused. Labels are only ever added to the FlowLayout, so a reused row
		// would still hold the labels of an earlier chapter.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_db_list_re, parent, false);
		TextView itemTitle = (TextView) convertView.findViewById(R.id.tv_db_item);
		itemTitle.setText(data.get(position).items);
		FlowLayout flItems = (FlowLayout) convertView.findViewById(R.id.fl_db_list);
		for (DuplicatesBean.Item item : data.get(position).list) {
			TextView textView = new TextView(mContext);
			textView.setText(item.title);
			textView.setTextColor(mContext.getResources().getColor(R.color.text_color_title));
			textView.setTag(data.get(position).items);
			textView.setTag(mainline_id,item.id);
			textView.setTag(mainline_title,item.title);
			// The dimension is read in pixels and set with COMPLEX_UNIT_PX so it is not scaled a
			// second time.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
			textView.setOnClickListener(this);
			textView.setBackgroundResource(R.drawable.btn_db_selector);
			textView.setGravity(Gravity.CENTER);
			flItems.addView(textView);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		TiezCollectBean bean = new TiezCollectBean();
		// The display title joins the chapter tag and the item title: chapter "A" with item "B"
		// ends in "--A--B".
		bean.setTiezTitle("主线攻略--" + v.getTag() + "--" + v.getTag(mainline_title));
		bean.setTitle((String) v.getTag(mainline_title));
		// The item id taken from the tag is appended as the last query parameter of the page
		// address.
		bean.setTzUrl("http://m.7xz.com/wmgl/view?gameid=jianxiaqingyuan&artid=" + v.getTag(mainline_id));
		AppUtils.moveToWebviewActivity(mContext, bean);
	}
}
