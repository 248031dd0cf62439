package com.tortenex.adpack.utils;

final class ProgressDispatchTask implements Runnable {
    private final ResultCallback callback;
    final HttpHelper client;
    private final long length;
    private final String path;

    private final boolean flag;

    ProgressDispatchTask(HttpHelper httpHelper,
                         ResultCallback callback, String path, long length,
                         boolean flag) {
        this.client = httpHelper;
        this.callback = callback;
        this.path = path;
        this.length = length;
        this.flag = flag;
    }


    public final void run() {
        this.callback.onProgress(path, length, flag);
    }
}
