/*
 * Main-thread step of the countdown, posted by ActivityHandler once per tick. While countdown is
 * above zero, it shows the value and then decrements it. At zero, it clears the text, shows the
 * cancel icon and attaches a CloseClickListener, and it repeats this on every later tick.
 */
package com.tortenex.adpack;

import com.tortenex.adpack.utils.ResourceUtil;

final class CountdownRunnable implements Runnable {

    final BaseDialogActivity activity;

    CountdownRunnable(BaseDialogActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if(activity.countdown == 0) {
            activity.countdownView.setText("");
            activity.countdownView.setBackgroundDrawable(this.activity.getResources().getDrawable(ResourceUtil.getDrawableId(this.activity.getApplicationContext(), "tortenex_cancel")));
            activity.countdownView.setOnClickListener(new CloseClickListener(this));
        } else {
            activity.countdownView.setText(String.valueOf(this.activity.countdown));
            activity.countdown--;
        }
    }
}
