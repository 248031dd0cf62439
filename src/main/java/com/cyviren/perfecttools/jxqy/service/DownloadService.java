package com.cyviren.perfecttools.jxqy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.bean.DownloadItem;

import java.util.Iterator;

/**
 * Keeps the app's game downloads (MyApplication.downloadItems). servicetype 16, sent by
 * AppUtils.installApks when a downloaded APK cannot be installed, stops the download of
 * MyApplication.stopOrStartDownloadMovieItem.
 */
public class DownloadService extends Service {

	private static final int STOP_DOWNLOAD = 16;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Any other servicetype only reaches the empty-list check below.
		if (intent != null && intent.getIntExtra("servicetype", 0) == STOP_DOWNLOAD) {
			stopDownload();
		}
		MyApplication application = MyApplication.getInstance();
		if (application.getDownloadItems().isEmpty()) {
			// Stops once no downloads remain, whatever the command. stopSelf(startId) does nothing
			// if a newer start has arrived.
			stopSelf(startId);
		}
		// The system does not restart the service after killing it.
		return START_NOT_STICKY;
	}

	private void stopDownload() {
		MyApplication application = MyApplication.getInstance();
		DownloadItem stopItem = application.getStopOrStartDownloadMovieItem();
		if (stopItem == null) {
			return;
		}
		String url = stopItem.getDownloadUrl();
		Iterator<DownloadItem> iterator = application.getDownloadItems().iterator();
		while (iterator.hasNext()) {
			DownloadItem item = iterator.next();
			// Removes the item itself and every other entry with the same URL, through the
			// iterator so the loop can go on.
			if (item == stopItem || (url != null && url.equals(item.getDownloadUrl()))) {
				iterator.remove();
			}
		}
		// Cleared so that another stop command does nothing until a new item is set.
		application.setStopOrStartDownloadMovieItem(null);
	}
}
