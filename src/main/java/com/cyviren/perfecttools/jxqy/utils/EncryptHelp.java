package com.cyviren.perfecttools.jxqy.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Encoding of the account requests. A request carries one form field {@code reqdata}: the pairs as
 * "name=value&..." (names and values URL-encoded, UTF-8), in URL-safe Base64 without padding.
 * An answer is the body {@code respdata=<same encoding of "result=100&uid=7...">}.
 */
public class EncryptHelp {

	private static final String CHARSET = "UTF-8";
	private static final String REQUEST_PARAM = "reqdata";
	private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

	/**
	 * Null values become "". For example, [(a, "1 2"), (b, null)] becomes "a=1+2&b=" before
	 * Base64. An empty list sends reqdata holding an empty string.
	 */
	public static List<NameValuePair> encrypt(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(urlEncode(pair.getName())).append('=').append(urlEncode(pair.getValue()));
		}
		List<NameValuePair> result = new ArrayList<NameValuePair>();
		result.add(new BasicNameValuePair(REQUEST_PARAM, encode(sb.toString())));
		return result;
	}

	/**
	 * Base64.decode throws IllegalArgumentException for text that is not this encoding. The result
	 * is still URL-encoded pairs, for ParseUrlParams.
	 */
	public static String decryptResponse(String data) {
		try {
			return new String(Base64.decode(data, BASE64_FLAGS), CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static List<NameValuePair> ParseUrlParams(String params) {
		List<NameValuePair> result = new ArrayList<NameValuePair>();
		if (params == null) {
			return result;
		}
		// Empty parts are skipped, so "a=1&&b=2" gives two pairs. A part without '=' gets an empty
		// value. The split is at the first '=', so a value may contain '='.
		for (String part : params.split("&")) {
			if (part.length() == 0) {
				continue;
			}
			int eq = part.indexOf('=');
			if (eq < 0) {
				result.add(new BasicNameValuePair(urlDecode(part), ""));
			} else {
				result.add(new BasicNameValuePair(urlDecode(part.substring(0, eq)),
						urlDecode(part.substring(eq + 1))));
			}
		}
		return result;
	}

	public static String FindParamInList(List<NameValuePair> params, String name) {
		for (NameValuePair pair : params) {
			// With repeated names, the first pair wins. The result is null when the name is
			// absent.
			if (pair.getName().equals(name)) {
				return pair.getValue();
			}
		}
		return null;
	}

	private static String encode(String text) {
		try {
			return Base64.encodeToString(text.getBytes(CHARSET), BASE64_FLAGS);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so these catches are not expected to run.
			throw new IllegalStateException(e);
		}
	}

	private static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String urlDecode(String s) {
		try {
			return URLDecoder.decode(s, CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
