/*
 * Lays out each image-set entry as a title plus up to five square-cropped pictures loaded with
 * Picasso, choosing which slots to show from the entry's getNum(). Rows are recycled with a
 * ViewHolder kept in the view's tag, so every slot is hidden first and only the slots for the
 * current count are made visible again. Counts 2, 3 and 4 each have their own slot pattern, and
 * every other count uses all five slots.
 */
package com.cyviren.perfecttools.jxqy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.MBaseAdapter;
import com.cyviren.perfecttools.jxqy.bean.JiongImagesBean;
import com.cyviren.perfecttools.jxqy.utils.CropSquareTransformation;
import com.squareup.picasso.Picasso;

public class JiongImageListAdapter extends MBaseAdapter<JiongImagesBean> {
	
	/**
	 * One shared crop transformation is passed to every Picasso load.
	 */
	CropSquareTransformation transformation = new CropSquareTransformation();

	public JiongImageListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is supplied; the holder stores the
		// child lookups so later binds can reuse them.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_lv_images_list, null);
			holder = new ViewHolder();
			//title
			holder.title = (TextView) convertView.findViewById(R.id.title);
			//最右侧上方图片
			holder.rightImageUpside = (ImageView) convertView.findViewById(R.id.right_image_upside);
			//最右侧下方图片
			holder.rightImageDownside = (ImageView) convertView.findViewById(R.id.right_image_downside);
			//中间大图片
			holder.middleIaImage = (ImageView) convertView.findViewById(R.id.middle_image);
			//最左侧上方图片
			holder.leftImageUpside = (ImageView) convertView.findViewById(R.id.left_image_upside);
			//最左侧下方图片
			holder.leftImageDownside = (ImageView) convertView.findViewById(R.id.left_image_downside);
			//右侧（上下两张图）
			holder.rightImages = convertView.findViewById(R.id.right_images);
			//左侧（上下两张图）
			holder.leftImages =convertView.findViewById(R.id.left_images);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//将五张图片URL取出
		String url0=mData.get(position).getImagesUrl().get(0);
		String url1=mData.get(position).getImagesUrl().get(1);
		String url2=mData.get(position).getImagesUrl().get(2);
		String url3=mData.get(position).getImagesUrl().get(3);
		String url4=mData.get(position).getImagesUrl().get(4);
		//全部隐藏
		holder.rightImageUpside.setVisibility(View.GONE);
		holder.middleIaImage.setVisibility(View.GONE);
		holder.leftImageUpside.setVisibility(View.GONE);
		holder.rightImageDownside.setVisibility(View.GONE);
		holder.leftImageDownside.setVisibility(View.GONE);
		holder.title.setText(mData.get(position).getTitle());
		try {
			 // With two images, the first URL goes to the upper right slot and the second to the
			 // upper left slot; the middle slot stays hidden.
			 if(mData.get(position).getNum()==2){ //处理两张图
				holder.rightImageUpside.setVisibility(View.VISIBLE);
				holder.leftImageUpside.setVisibility(View.VISIBLE);
				Picasso.with(mContext).load(url0).transform(transformation).into(holder.rightImageUpside);
				holder.leftImageUpside.setVisibility(View.VISIBLE);
				Picasso.with(mContext).load(url1).transform(transformation).into(holder.leftImageUpside);
			}else if(mData.get(position).getNum()==3){//处理三张图
				//显示
				holder.rightImageUpside.setVisibility(View.VISIBLE);
				holder.leftImageUpside.setVisibility(View.VISIBLE);
				holder.middleIaImage.setVisibility(View.VISIBLE);
				//设置图片
				Picasso.with(mContext).load(url0).transform(transformation).into(holder.middleIaImage);
				Picasso.with(mContext).load(url1).transform(transformation).into(holder.rightImageUpside);
				Picasso.with(mContext).load(url2).transform(transformation).into(holder.leftImageUpside);
			}else if(mData.get(position).getNum()==4){//处理四张图
				//显示
				holder.rightImageDownside.setVisibility(View.VISIBLE);
				holder.rightImageUpside.setVisibility(View.VISIBLE);
				holder.leftImageUpside.setVisibility(View.VISIBLE);
				holder.middleIaImage.setVisibility(View.VISIBLE);
				//设置图片
				Picasso.with(mContext).load(url0).transform(transformation).into(holder.middleIaImage);
				Picasso.with(mContext).load(url1).transform(transformation).into(holder.rightImageUpside);
				Picasso.with(mContext).load(url2).transform(transformation).into(holder.rightImageDownside);
				Picasso.with(mContext).load(url3).transform(transformation).into(holder.leftImageUpside);
			}else {//处理其余情况（五张图）
				//显示
				holder.rightImageDownside.setVisibility(View.VISIBLE);
				holder.rightImageUpside.setVisibility(View.VISIBLE);
				holder.leftImageUpside.setVisibility(View.VISIBLE);
				holder.leftImageDownside.setVisibility(View.VISIBLE);
				holder.middleIaImage.setVisibility(View.VISIBLE);
				//网络获取图像
				//设置图像
				Picasso.with(mContext).load(url0).transform(transformation).into(holder.middleIaImage);
				Picasso.with(mContext).load(url1).transform(transformation).into(holder.rightImageUpside);
				Picasso.with(mContext).load(url2).transform(transformation).into(holder.rightImageDownside);
				Picasso.with(mContext).load(url3).transform(transformation).into(holder.leftImageUpside);
				Picasso.with(mContext).load(url4).transform(transformation).into(holder.leftImageDownside);
			}
			
			
			
		} catch (Exception e) {
			// A failure during loading is only printed, so the row is still returned with whatever
			// slots were set before the failure.
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Holds the child views found once per inflated row so that rebinding skips findViewById.
	 */
	class ViewHolder {
		private View rightImages;
		private View leftImages;
		private TextView title;
		private ImageView rightImageUpside;
		private ImageView rightImageDownside;
		private ImageView middleIaImage;
		private ImageView leftImageUpside;
		private ImageView leftImageDownside;
	}
}
