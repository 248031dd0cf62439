/*
 * Shows a grid of items supplied by the host through setData and opens a web page for the article
 * of a tapped item. setData must run before onCreateView, because the adapter is built once from
 * the data there; later calls change the field but not the grid.
 */
package com.cyviren.perfecttools.jxqy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.DuplicateListAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragment;
import com.cyviren.perfecttools.jxqy.bean.DuplicatesBean;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;

import java.util.List;

public class SimplyDuplicateFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private List<DuplicatesBean.Item> data;
	private String titleBarName;
	private String itemsName;
	private GridView gridView;

	@SuppressLint("InflateParams")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_duplicate, container, false);
		initView(view);
		gridView.setAdapter(new DuplicateListAdapter(getActivity(), data));
		return view;
	}

	/**
	 * 初始化view
	 */
	public void initView(View view) {
		gridView = (GridView) view.findViewById(R.id.gv_course_list);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the same list that was given to the adapter, so the id and title
		// come from the tapped cell.
		MoveToWebviewActivity(data.get(position).id, data.get(position).title);
	}

	/**
	 * 跳转
	 */
	private void MoveToWebviewActivity(String id, String title) {
		TiezCollectBean bean = new TiezCollectBean();
		bean.setTitle(title);
		bean.setTiezTitle(title);
		// The item id is appended as the artid parameter, and the title serves as both the screen
		// title and the post title.
		bean.setTzUrl("http://m.gametools.example/wmgl/view?gameid=jianxiaqingyuan&artid=" + id);
		AppUtils.moveToWebviewActivity(mActivity, bean);
	}

	/**
	 * 设置数据
	 */
	public void setData(List<DuplicatesBean.Item> data) {
		this.data = data;
	}

	/**
	 * 设置数据，同时传入titleBarName和itemsName
	 */
	public void setData(List<DuplicatesBean.Item> data, String titleBarName, String itemsName) {
		this.data = data;
		this.titleBarName = titleBarName;
		this.itemsName = itemsName;
	}
}
