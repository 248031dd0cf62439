package com.cyviren.perfecttools.jxqy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes the app's settings in one private preferences file. */
public class SharedPreferencesUtil {

	/**
	 * Every setting shares this one file, so keys must not collide.
	 */
	private static final String FILE_NAME = "config";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return getSp(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously, so the calling thread waits for the disk; its result is
		// ignored.
		getSp(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSp(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		// Throws ClassCastException when the key holds a value of another type; the same holds for
		// the other getters.
		return getSp(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		getSp(context).edit().putInt(key, value).commit();
	}

	public static long getLong(Context context, String key, long defValue) {
		return getSp(context).getLong(key, defValue);
	}

	public static void putLong(Context context, String key, long value) {
		getSp(context).edit().putLong(key, value).commit();
	}
}
