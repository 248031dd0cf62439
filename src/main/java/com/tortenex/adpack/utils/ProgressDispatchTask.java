package com.tortenex.adpack.utils;

final class ProgressDispatchTask implements Runnable {
    private final ResultCallback callback;
    final HttpHelper client;
    private final long duration;
    private final String path;

    private final boolean flag;

    ProgressDispatchTask(HttpHelper httpHelper,
                         ResultCallback callback, String path, long duration,
                         boolean flag) {
        this.client = httpHelper;
        this.callback = callback;
        this.path = path;
        this.duration = duration;
        this.flag = flag;
    }


    public final void run() {
        this.callback.onProgress(path, duration, flag);
    }
}
