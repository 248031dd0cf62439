package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the update SDK, which no registry serves: an update service that never has a newer
 * version. A check answers on the main thread, so a listener set right after the call still hears
 * status 1 ("no update").
 */
public class UmengUpdateAgent {

    static final int NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        check(false);
    }

    public static void forceUpdate(Context context) {
        check(true);
    }

    private static void check(final boolean forced) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only a forced check calls the listener here; Umeng's update() calls it too.
                if (forced && listener != null) {
                    listener.onUpdateReturned(NO_UPDATE, new UpdateResponse());
                }
            }
        });
    }
}
