package com.tortenex.adpack.utils;

public final class PostHolder {
	final HttpHelper client;

    public PostHolder(HttpHelper client) {
		this.client = client;
	}
}
