/*
 * Shows one image per position, loading the URL string from mData through imageLoader. Each row is
 * inflated once, cached in currViews and returned again on later calls.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.utils.CropSquareTransformation;

public class ImageArticleAdapter extends MBaseAdapter<String> {

	private ImageView imageView;
	private CropSquareTransformation transformation = new CropSquareTransformation();

	public ImageArticleAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == currViews.get(position)) {
			View view = mInflater.inflate(R.layout.item_lv_image_article, parent, false);
			imageView = (ImageView) view.findViewById(R.id.image);
			imageLoader.displayImage(mData.get(position), imageView);
			// The tag holds the image URL, so code that receives the row view can read which image
			// it shows.
			view.setTag(mData.get(position));
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
