package com.tortenex.adpack.utils;

final class ResultDispatchTask implements Runnable {
    private final ResultCallback callback;
    private final Object data;
    final HttpHelper client;

    ResultDispatchTask(HttpHelper httpHelper,
                       ResultCallback callback, Object data) {
        this.client = httpHelper;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.data);
    }
}
