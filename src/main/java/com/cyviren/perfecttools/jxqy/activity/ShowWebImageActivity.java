/*
 * Shows one web image in a zoomable PhotoView and saves it to external storage on request.
 * onCreate reads the "imagePath" extra and displays it through the app's image loader. The
 * download icon loads the bitmap through the loader again, writes it under a directory named after
 * the project, asks the media scanner to index it and posts a success toast through the handler.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.FileUtils;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class ShowWebImageActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	private PhotoView imageView;
	private String imagePath;
	private ImageView imageDownload;

	/**
	 * Message 1 is posted after a successful save to show the success toast.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(mContext, "保存图片成功", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_webview_image);
		initTopLayout(true, "图片", false, true);
		initView();
		imagePath = getIntent().getStringExtra("imagePath");
		try {
			// Display errors are only printed, leaving the viewer empty.
			AppUtils.getImageLoader(this).displayImage(imagePath, imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		imageView = (PhotoView) findViewById(R.id.show_webimage_imageview);
		imageDownload = (ImageView) findViewById(R.id.iv_downlaod);
		imageDownload.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_downlaod:
			AppUtils.getImageLoader(mContext).loadImage(imagePath,new SimpleImageLoadingListener() {
				
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					super.onLoadingComplete(imageUri, view, loadedImage);
					String[] segments = imagePath.split("/");
					String fileName = segments[segments.length-1];
					// The path given to the media scanner is built from the external storage root,
					// the project name and the file name.
					String filePath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.project_name) + File.separator + fileName;  
					File file = new File(FileUtils.CreateDirByPath(getResources().getString(R.string.project_name)) ,fileName);
					try {
						FileUtils.saveBitmap(loadedImage, file);
						MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null, null);
						
						// Success is reported through the handler, while a failed save shows its
						// toast directly from this callback.
						handler.sendEmptyMessage(1);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(mContext, "保存图片失败", Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;
		}
		
	}

}
