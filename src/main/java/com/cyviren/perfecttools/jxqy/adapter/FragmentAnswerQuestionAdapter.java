/*
 * Adapter for the Q&A list: each row shows an AnswerQuestionBean's question and answer text with
 * 问： and 答： prefixes. On the first request for a position, a row is inflated without a parent and
 * kept in currViews; later requests return it unchanged.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.AnswerQuestionBean;

/**
 * 问答中心，问题列表的适配器
 * 
 */
public class FragmentAnswerQuestionAdapter extends MBaseAdapter<AnswerQuestionBean> {

	public FragmentAnswerQuestionAdapter(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (currViews.get(position) == null) {
			View view = mInflater.inflate(R.layout.lv_item_answer_question, null);
			TextView tv_question=(TextView) view.findViewById(R.id.tv_question);
			TextView tv_answer=(TextView) view.findViewById(R.id.tv_answer);
			// For example, a question "X" shows as "问：X".
			tv_question.setText("问："+mData.get(position).question);
			tv_answer.setText("答："+mData.get(position).answer);
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
