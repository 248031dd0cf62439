package com.tortenex.adpack.utils;

import com.squareup.okhttp.Request;

final class FlagDispatchTask implements Runnable {
    final HttpHelper client;
    private final ResultCallback callback;
    private final Request request;
    private final Exception exception;
    private final boolean flag;

    FlagDispatchTask(HttpHelper client,
                     ResultCallback callback, Request request, Exception exception, boolean flag) {

        this.client = client;
        this.callback = callback;
        this.request = request;
        this.exception = exception;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.callback.onFinished(flag);
    }
}
