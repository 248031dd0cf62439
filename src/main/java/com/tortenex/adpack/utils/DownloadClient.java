package com.tortenex.adpack.utils;

import com.squareup.okhttp.Request;

public final class DownloadClient {
    final HttpHelper client;

    public DownloadClient(HttpHelper client) {
        this.client = client;
    }

    public final void download(String url, String directory, boolean flag, ResultCallback callback) {
        Request request = new Request.Builder().url(url).tag(null).build();
        client.httpClient.newCall(request).enqueue(new DownloadCallback(this, callback, directory, url, flag));
    }
}
