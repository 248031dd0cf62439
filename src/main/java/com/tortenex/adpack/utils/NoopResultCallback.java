package com.tortenex.adpack.utils;

final class NoopResultCallback extends ResultCallback<String> {
	final HttpHelper client;

    NoopResultCallback(HttpHelper client) {
		super();
		this.client = client;
	}

	@Override
	public final void onSuccess(String result) {
	}
}
