package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the push SDK, which no registry serves: a push service with no pushes pending.
 * A clicked push reaches a screen as the extra {@link #CUSTOM_CONTENT} of the intent that opened it,
 * and {@link #onActivityStarted} hands it over as the click result.
 */
public class XGPushManager {

    public static final String CUSTOM_CONTENT = "xg_custom_content";

    /**
     * Registers nothing here, unlike XG's, which registers the device for pushes.
     */
    public static void registerPush(Context context) {
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        String content = activity.getIntent().getStringExtra(CUSTOM_CONTENT);
        return content == null ? null : new XGPushClickedResult(content);
    }

    public static void onActivityStoped(Activity activity) {
    }
}
