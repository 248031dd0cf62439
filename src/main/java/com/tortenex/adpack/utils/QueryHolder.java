package com.tortenex.adpack.utils;

public final class QueryHolder {
	final HttpHelper client;

    public QueryHolder(HttpHelper client) {
		this.client = client;
	}
}
