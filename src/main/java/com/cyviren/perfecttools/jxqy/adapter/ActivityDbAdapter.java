/*
 * Grid adapter for GameDbBean entries: each cell shows the entry's dbClass as its title and its
 * dbPic, loaded through Picasso with FilletTransformation applied. A cell view is built once per
 * position and kept in currViews, so later calls for that position return the same view untouched.
 * Each view is tagged with its bean for click handlers.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.GameDbBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class ActivityDbAdapter extends MBaseAdapter<GameDbBean> {

	public ActivityDbAdapter(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the first call for a position inflates and binds; convertView is not used.
		if (currViews.get(position) == null) {
			View view = mInflater.inflate(R.layout.item_gv_activity_db, null);
			ImageView icon = (ImageView) view
					.findViewById(R.id.g_i_a_f_icon);
			TextView title = (TextView) view
					.findViewById(R.id.g_i_a_f_title);
			title.setText(mData.get(position).dbClass);
			Picasso.with(mContext).load(mData.get(position).dbPic).transform(new FilletTransformation()).into(icon);
			view.setTag(mData.get(position));
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
	/**
     * 圆角图片变换（圆角半径为0）
     */
    public class FilletTransformation implements Transformation{

		@Override
		public Bitmap transform(Bitmap source) {
			// Draws a rounded rectangle the size of the bitmap, then paints the source over it
			// with SRC_IN so only pixels inside that shape are kept. With corner radii of 0, the
			// whole rectangle is kept. The source is recycled because the result lives in a new
			// bitmap.
			Bitmap output = Bitmap.createBitmap(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(output);
	        Paint paint = new Paint(); 
	        Rect rect = new Rect(0, 0, source.getWidth(),source.getHeight());  
	        RectF rectf = new RectF(rect);
	        paint.setAntiAlias(true); 
	        canvas.drawRoundRect(rectf, 0, 0, paint); 
		    // 只保留与圆角矩形相交的部分
		    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
		    canvas.drawBitmap(source, null, rect, paint);
		     
		    if(output != source) {  
            	source.recycle();  
            }  
			return output;
		}

		@Override
		public String key() {
			// Picasso uses this key to tell cached results of this transformation apart.
			return "fillet()";
		}
    	
    }
}
