package com.cyviren.perfecttools.jxqy.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.cyviren.perfecttools.jxqy.utils.AppUtils;

import java.io.File;

/**
 * Registered for DownloadManager.ACTION_DOWNLOAD_COMPLETE by the screen that starts
 * AppUtils.downloadApk; once the APK at save_path has downloaded, opens its installer.
 */
public class CompleteReceiver extends BroadcastReceiver {

	/**
	 * Must be set before the download finishes. While it is null, every broadcast is ignored.
	 */
	public String save_path;
	/**
	 * The installer is started with this context, not the one the broadcast arrives with.
	 */
	private Context mContext;

	public CompleteReceiver(Context context) {
		mContext = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) || save_path == null) {
			return;
		}
		long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		if (cursor == null) {
			return;
		}
		try {
			if (!cursor.moveToFirst()) {
				return;
			}
			int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
			// A failed download is also broadcast as complete, and the app may have other
			// downloads. Only a successful download whose file is save_path gets installed.
			if (status != DownloadManager.STATUS_SUCCESSFUL || localUri == null
					|| !new File(save_path).equals(new File(Uri.parse(localUri).getPath()))) {
				return;
			}
		} finally {
			// The cursor is closed before the installer starts.
			cursor.close();
		}
		AppUtils.installApk(mContext, save_path);
	}
}
