package com.tortenex.adpack.utils;

public final class ClientHolder {
    final HttpHelper client;

    public ClientHolder(HttpHelper client) {
        this.client = client;
    }
}
