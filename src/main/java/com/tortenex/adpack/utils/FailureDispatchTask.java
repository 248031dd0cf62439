package com.tortenex.adpack.utils;

import com.squareup.okhttp.Request;

final class FailureDispatchTask implements Runnable {
    private final ResultCallback callback;
    private final Exception exception;
    final HttpHelper client;
    private final Request request;

    FailureDispatchTask(HttpHelper client, ResultCallback callback,
                        Request request, Exception exception) {
        this.client = client;
        this.callback = callback;
        this.request = request;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Failures are not forwarded to the callback.
    }
}
