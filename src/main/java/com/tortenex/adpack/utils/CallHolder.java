package com.tortenex.adpack.utils;

public final class CallHolder {
    final HttpHelper client;

    public CallHolder(HttpHelper client) {
        this.client = client;
    }
}
