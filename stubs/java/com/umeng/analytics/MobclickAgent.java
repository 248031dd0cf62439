package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the analytics SDK, which no registry serves: it takes the app's events and page visits
 * and records nothing that the app reads.
 */
public class MobclickAgent {

    /**
     * Drops the event here, unlike Umeng's, which records it for upload.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
