package com.cyviren.perfecttools.jxqy.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/** Base64 of UTF-8 text, used to keep the last password in the settings. */
public class Base64Utils {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * NO_WRAP keeps the result on one line, with no line breaks.
	 */
	public static String encodeStr(String str) {
		return Base64.encodeToString(str.getBytes(UTF_8), Base64.NO_WRAP);
	}

	/**
	 * Base64.decode throws IllegalArgumentException for text that is not Base64.
	 */
	public static String decodeStr(String str) {
		return new String(Base64.decode(str, Base64.NO_WRAP), UTF_8);
	}
}
