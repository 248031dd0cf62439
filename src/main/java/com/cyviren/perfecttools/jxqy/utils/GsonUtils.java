package com.cyviren.perfecttools.jxqy.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Turns a JSON answer into a bean; null when the text is not such JSON. */
public class GsonUtils {

	private static final Gson gson = new Gson();

	public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
		try {
			// Gson returns null for null or empty text. Malformed JSON is caught below.
			return gson.fromJson(gsonString, cls);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
