package com.tortenex.adpack.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.tortenex.adlib.R;
import com.tortenex.adpack.bean.ItemData;
import com.tortenex.adpack.utils.AppStateUtils;
import com.tortenex.adpack.utils.EventReporter;
import com.tortenex.adpack.utils.HttpHelper;
import com.tortenex.adpack.utils.ResultCallback;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads the APK of the ItemData in the "data" extra with a notification while it runs, then
 * opens the installer.
 */
public class DownloadService extends Service {
    /**
     * These are URLs being downloaded. A second start for the same URL is rejected while it runs.
     */
    private final Set<String> running = new HashSet<String>();
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ItemData data = intent.getParcelableExtra("data");
        // A missing item, an empty URL or a duplicate URL starts nothing, and the service stops if
        // no other download runs.
        if (data == null || TextUtils.isEmpty(data.url) || !running.add(data.url)) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        EventReporter.report(this, "start_download", String.valueOf(data.downloadForm), data.packagename);
        notifyState(data, "正在下载", true);
        String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tortenex/download";
        HttpHelper.getDownloader().download(data.url, directory, true, new ApkCallback(data));
        return START_NOT_STICKY;
    }

    private void notifyState(ItemData data, String text, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(data.gamename)
                .setContentText(text)
                .setSmallIcon(R.drawable.ad_download_small)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        if (ongoing) {
            // The progress bar is indeterminate, since no progress is shown while downloading.
            builder.setProgress(0, 0, true);
        }
        // Keyed by the URL's hash, so later states replace this notification and the finish
        // cancels it.
        notificationManager.notify(data.url.hashCode(), builder.build());
    }

    private void stopIfIdle() {
        // The service stops only when its last download has ended.
        if (running.isEmpty()) {
            stopSelf();
        }
    }

    private final class ApkCallback extends ResultCallback<String> {
        private final ItemData data;

        ApkCallback(ItemData data) {
            this.data = data;
        }

        @Override
        public void onSuccess(String body) {
        }

        /** Called once the whole file is written: drops the ".temp" suffix and installs it. */
        @Override
        public void onProgress(String path, long progress, boolean flag) {
            // Strips the suffix from the path, e.g. "a.apk.temp" becomes "a.apk"; a path without
            // it is used unchanged.
            File apk = new File(path.endsWith(".temp") ? path.substring(0, path.length() - ".temp".length()) : path);
            new File(path).renameTo(apk);
            running.remove(data.url);
            notificationManager.cancel(data.url.hashCode());
            EventReporter.report(DownloadService.this, "finish_download", String.valueOf(data.downloadForm),
                    data.packagename);
            AppStateUtils.installApk(DownloadService.this, apk.getAbsolutePath());
            stopIfIdle();
        }

        /** Called when the transfer broke off. */
        @Override
        public void onFinished(boolean flag) {
            running.remove(data.url);
            // This notification is not ongoing and clears when tapped.
            notifyState(data, "下载失败", false);
            stopIfIdle();
        }
    }
}
