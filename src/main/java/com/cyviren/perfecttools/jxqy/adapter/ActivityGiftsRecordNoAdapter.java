/*
 * Lists the user's claimed gift codes (LbzxBean) with the game icon, game name and date, gift name
 * and code, plus copy and delete buttons. Each row is built once per position and cached in
 * currViews. Both buttons carry the row's bean as their tag, so the click handlers read the bean
 * from the clicked view rather than from the position.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.LbzxBean;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;

public class ActivityGiftsRecordNoAdapter extends MBaseAdapter<LbzxBean> {

	public ActivityGiftsRecordNoAdapter(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (currViews.get(position) == null) {
			View view = mInflater.inflate(R.layout.item_lv_uc_gift_no, null);
			ImageView gameIcon = (ImageView) view
					.findViewById(R.id.l_i_uc_gift_no_icon);
			TextView gameName = (TextView) view
					.findViewById(R.id.l_i_uc_gift_no_gamename);
			TextView giftType = (TextView) view
					.findViewById(R.id.l_i_uc_gift_no_gifttype);
			TextView giftNo = (TextView) view
					.findViewById(R.id.l_i_uc_gift_no_giftno);
			TextView copyBtn = (TextView) view
					.findViewById(R.id.l_i_uc_gift_no_copybtn);
			TextView deteleBtn = (TextView) view
					.findViewById(R.id.l_i_uc_gift_no_detelebtn);
			imageLoader.displayImage(mData.get(position).getLbgamePic(),gameIcon);
			// Game name and date, separated by four spaces.
			gameName.setText(mData.get(position).getLbgameName()+"    "+mData.get(position).getLbdata());
			giftType.setText(mData.get(position).getLbname());
			giftNo.setText("领取码："+mData.get(position).getLbstring());
			copyBtn.setTag(mData.get(position));
			copyBtn.setOnClickListener(new View.OnClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					LbzxBean data=(LbzxBean) v.getTag();
					// Uses the older text ClipboardManager, hence the deprecation suppression. It
					// copies only the code string, and the toast repeats that string.
					ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(data.getLbstring());
					Toast.makeText(mContext, "账号已复制到粘贴板"+data.getLbstring(), Toast.LENGTH_SHORT).show();
				}
			});
			deteleBtn.setTag(mData.get(position));
			deteleBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LbzxBean data=(LbzxBean) v.getTag();
					// Removes the gift through AppUtils first, then drops it from this adapter's
					// list and refreshes so the row disappears.
					AppUtils.removeGift(data);
					mData.remove(data);
					notifyDataSetChanged();
				}
			});
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
