package com.tortenex.adpack.utils;

import com.squareup.okhttp.Request;

final class FlagDispatchTask implements Runnable {
    final HttpHelper client;
    private final ResultCallback callback;
    private final Request request;
    private final Exception exception;
    private final boolean success;

    FlagDispatchTask(HttpHelper paramHttpHelper,
                     ResultCallback paramResultCallback, Request paramRequest, Exception paramException, boolean paramBoolean) {

        client = paramHttpHelper;
        callback = paramResultCallback;
        this.request = paramRequest;
        this.exception = paramException;
        this.success = paramBoolean;
    }

    @Override
    public final void run() {
        this.callback.onFinished(success);
    }
}
