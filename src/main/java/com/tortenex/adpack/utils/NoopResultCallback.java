package com.tortenex.adpack.utils;

final class NoopResultCallback extends ResultCallback<String> {
	final HttpHelper client;

    NoopResultCallback(HttpHelper paramHttpHelper) {
		super();
		client = paramHttpHelper;
	}

	@Override
	public final void onSuccess(String paramString) {
	}
}
