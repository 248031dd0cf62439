package com.tortenex.adpack.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SystemHostnameVerifier implements HostnameVerifier {
	final HttpHelper client;

    SystemHostnameVerifier(HttpHelper paramHttpHelper) {
		this.client = paramHttpHelper;
	}

	public final boolean verify(String hostname, SSLSession paramSSLSession) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, paramSSLSession);
	}
}
