/*
 * Shows the images of one JiongImagesBean, passed in the intent under "JiongImages", as a
 * swipeable full-screen gallery and lets the user save the image on screen. onCreate reads the
 * bean, sets up the header and page counter, then attaches the pager adapter and the page
 * listener. initView must run before setAdapter because the adapter and the listener write to the
 * views it looks up. The counter text also serves as state: onPageSelected writes the 1-based page
 * into pageNow, and the download click parses it back to pick the URL.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.JiongImagesBean;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ViewpagerActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private ViewPager mViewPager;
	private TextView pageNow;
	private TextView pageTotal;
	private ImageView imageDownload;
	private JiongImagesBean bean;
	/**
	 * URL of the image being saved; set on each download click and read again inside the load
	 * callback to derive the file name.
	 */
	private String imagePath;
	private ImageLoader imageLoader;
	/**
	 * Shows the success toast; only what == 1 is handled, and any other message is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(mContext, "保存图片成功", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		imageLoader = AppUtils.getImageLoader(this);
		// The bean's URL list sizes both the counter and the adapter, so the intent must carry it.
		bean = (JiongImagesBean) getIntent().getSerializableExtra("JiongImages");
		initTopLayout(true, bean.getTitle(), false, true);
		initView();
		mViewPager.setAdapter(new mViewpagerAdapter(this,bean));
		mViewPager.setOnPageChangeListener(new mOnPageChangeListener());
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		pageNow = (TextView) findViewById(R.id.page_now);
		pageTotal = (TextView) findViewById(R.id.page_total);
		// With 5 URLs the counter reads "1 / 5". It starts at "1" because the pager opens on its
		// first page.
		pageTotal.setText(" / "+bean.getImagesUrl().size());
		pageNow.setText("1");
		imageDownload=(ImageView)findViewById(R.id.iv_downlaod);
		imageDownload.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_downlaod:
			// pageNow holds the 1-based page, so page text "3" selects URL index 2.
			int num=Integer.parseInt(pageNow.getText().toString().trim());
			imagePath=bean.getImagesUrl().get(num-1);
			AppUtils.getImageLoader(mContext).loadImage(imagePath, new SimpleImageLoadingListener() {
						public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri,view,loadedImage);
							// The file name is the last path segment of the URL, e.g.
							// ".../img/a.jpg" gives "a.jpg".
							String[] strs=imagePath.split("/");
							String imageName=strs[strs.length-1];
							//广播刷新照片库，否则系统的照片软件不能及时找到新添加的图片
							String paths = Environment.getExternalStorageDirectory()
									+ File.separator
									+ getResources().getString(R.string.project_name)
									+ File.separator
									+ imageName;
							File file=new File(FileUtils.CreateDirByPath(getResources().getString(
									R.string.project_name)),imageName);
							// On success the media scanner is told about the path and the success
							// toast is posted through the handler; any exception instead prints
							// the trace and shows the failure toast directly.
							try{
								//保存到图片库
								FileUtils.saveBitmap(loadedImage,file);
								MediaScannerConnection.scanFile(mContext, new String[]{paths}, null, null);
								handler.sendEmptyMessage(1);
							}catch(Exception e){
								e.printStackTrace();
								Toast.makeText(mContext, "保存图片失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one PhotoView per URL up front, so each page reuses the same view. instantiateItem
	 * adds that view to the pager and starts loading its image, and destroyItem removes it by
	 * position. isViewFromObject matches by identity because the page object is the view itself.
	 */
	class mViewpagerAdapter extends PagerAdapter {
		public List<PhotoView> photoViews;
		private JiongImagesBean mBean;
		public mViewpagerAdapter(Context context,JiongImagesBean bean) {
			mBean=bean;
			photoViews=new ArrayList<PhotoView>();
			for (String s : mBean.getImagesUrl()) {
				PhotoView photoView = new PhotoView(context);
				photoViews.add(photoView);
			}
		}
		@Override
		public int getCount() {
			// A null URL list yields zero pages.
			return mBean.getImagesUrl()!=null?mBean.getImagesUrl().size():0;
		}

		public void destroyItem(ViewGroup view, int position, Object object) {
			view.removeView(photoViews.get(position));
		}

		public Object instantiateItem(ViewGroup view, int position) {
			PhotoView photoView=photoViews.get(position);
			imageLoader.displayImage(mBean.getImagesUrl().get(position), photoView);
			// MATCH_PARENT for both width and height, so each photo fills the pager.
			view.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	class mOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			// Stores the 1-based page number, which onClick reads back when saving.
			pageNow.setText(""+(index+1));

		}

	}
}
