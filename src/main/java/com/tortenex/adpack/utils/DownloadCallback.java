package com.tortenex.adpack.utils;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class DownloadCallback implements Callback {
    private final ResultCallback callback;
    private final String directory;
    final DownloadClient downloader;
    private final boolean flag;
    private final String url;

    DownloadCallback(DownloadClient downloader, ResultCallback callback, String directory, String url, boolean flag) {
        this.downloader = downloader;
        this.callback = callback;
        this.directory = directory;
        this.url = url;
        this.flag = flag;
    }

    public final void onFailure(Request request, IOException e) {
        downloader.client.mainHandler.post(new FailureDispatchTask(downloader.client, callback, request, e));
    }

    public final void onResponse(Response response) {
        InputStream inputStream = null;
        long progress = 0;
        long totalLength = 0;
        byte buf[] = new byte[1024];
        FileOutputStream fos = null;
        try {
            inputStream = response.body().byteStream();
            totalLength = response.body().contentLength();
            long currentLength = 0;
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file is named after the last URL segment with a ".temp" suffix
            File file = new File(dir, url.lastIndexOf("/") >= 0 ? this.url.substring(url.lastIndexOf("/") + 1, this.url.length()) + ".temp" : url);
            fos = new FileOutputStream(file);
            while ((currentLength = inputStream.read(buf)) != -1) {
                progress += currentLength;
                fos.write(buf, 0, (int) currentLength);
                if (callback != null) {
                    downloader.client.mainHandler.post(new ProgressNotifyTask(this, callback, progress, totalLength));
                }
            }
            fos.flush();
            downloader.client.postProgress(file.getAbsolutePath(), response.body().contentLength(), callback, flag);
        } catch (IOException e) {
            downloader.client.mainHandler.post(new FlagDispatchTask(downloader.client, callback, response.request(), e, flag));
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
