/*
 * Drives the dialog countdown on a background looper: each message sleeps one second, posts a
 * CountdownRunnable to the main thread, then re-queues message 272 one second later while the
 * activity is resumed, so ticks run about two seconds apart.
 */
package com.tortenex.adpack;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 在后台线程中定时驱动倒计时的Handler
 * 
 */
final class ActivityHandler extends Handler {

    final BaseDialogActivity activity;

    ActivityHandler(BaseDialogActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        SystemClock.sleep(1000L);
        activity.mainHandler.post(new CountdownRunnable(activity));
        if(activity.isResumed)
            activity.messageHandler.sendEmptyMessageDelayed(272, 1000L);
    }
}
