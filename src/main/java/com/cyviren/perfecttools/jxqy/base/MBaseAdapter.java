package com.cyviren.perfecttools.jxqy.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: the data list, an inflater, the shared image loader and the rows
 * built so far, cached by position in currViews.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mData;
	protected LayoutInflater mInflater;
	protected ImageLoader imageLoader;
	/**
	 * Rows are cached by position, and convertView is not recycled, so every position keeps its
	 * own row until the data changes.
	 */
	protected SparseArray<View> currViews = new SparseArray<View>();

	public MBaseAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	public MBaseAdapter(Context context, List<T> data) {
		mContext = context;
		mData = data;
		mInflater = LayoutInflater.from(context);
		imageLoader = AppUtils.getImageLoader(context);
	}

	/**
	 * Shows the given list; the rows cached for the old one are dropped.
	 */
	public void setData(List<T> data) {
		// The caller's list is kept as given, not copied. Later changes to that list show only
		// after notifyDataSetChanged.
		mData = data;
		notifyDataSetChanged();
	}

	/**
	 * Rows are cached by position, so they are rebuilt whenever the data changes.
	 */
	@Override
	public void notifyDataSetChanged() {
		// The cache is cleared before notifying, so the getView calls that follow build fresh
		// rows.
		currViews.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem still needs a non-null list.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when items move.
		return position;
	}
}
