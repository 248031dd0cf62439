package com.tortenex.adpack.utils;

import com.squareup.okhttp.MediaType;

public final class MediaTypeHolder {
    final HttpHelper client;

    private final MediaType octetType;

    private final MediaType textType;

    public MediaTypeHolder(HttpHelper client) {
        this.client = client;
        octetType = MediaType.parse("application/octet-stream;charset=utf-8");
        textType = MediaType.parse("text/plain;charset=utf-8");
    }
}
