/*
 * Binds CommentBean.Data items to comment rows: avatar via PicassoUtils, user name, message text
 * and time. Each row is created once per position, cached in currViews, and carries its item as
 * its tag.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.CommentBean;
import com.cyviren.perfecttools.jxqy.utils.PicassoUtils;

/**
 * 评论的适配器
 * 
 */
public class CommentAdapter extends MBaseAdapter<CommentBean.Data> {

	public CommentAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (currViews.get(position) == null) {
			// Inflating against the parent with attachToRoot false keeps the layout's own size
			// parameters without adding the view to the list.
			View view = mInflater.inflate(R.layout.item_lv_comment,parent,false);
			ImageView comment_iv_avatar = (ImageView) view.findViewById(R.id.comment_iv_avatar);
			TextView comment_tv_username = (TextView) view.findViewById(R.id.comment_tv_username);
			TextView comment_tv_contant = (TextView) view.findViewById(R.id.comment_tv_contant);
			TextView  comment_tv_comment = (TextView) view.findViewById(R.id.comment_tv_comment);
			TextView comment_tv_time = (TextView) view.findViewById(R.id.comment_tv_time);
			
			PicassoUtils.withAvatar(mContext, comment_iv_avatar, mData.get(position).sculpture);
			comment_tv_username.setText(mData.get(position).name);
			final String message;
			// A puid of "0" marks a comment that replies to no one, and its message is shown as
			// is. Otherwise the message is prefixed with the replied user's name, e.g. pname "Li"
			// and message "ok" give "回复 Li: ok".
			if("0".equals(mData.get(position).puid)){
				message = mData.get(position).message;
			}else {
				message = "回复 "+mData.get(position).pname+": "+mData.get(position).message;
			}
			comment_tv_contant.setText(message);
			comment_tv_time.setText(mData.get(position).rtime);
			
			view.setTag(mData.get(position));
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
