package com.tortenex.adpack.utils;

final class ProgressNotifyTask implements Runnable {
    private final ResultCallback callback;
    private final long current;
    final DownloadCallback downloader;
    private final long total;

    ProgressNotifyTask(DownloadCallback downloader,
                       ResultCallback callback, long current, long total) {
        this.downloader = downloader;
        this.callback = callback;
        this.current = current;
        this.total = total;
    }

    public final void run() {
        // Progress is not forwarded to the callback.
    }
}
