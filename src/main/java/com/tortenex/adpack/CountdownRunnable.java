package com.tortenex.adpack;

import com.tortenex.adpack.utils.ResourceUtil;

final class CountdownRunnable implements Runnable {

    final BaseDialogActivity activity;

    CountdownRunnable(BaseDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the main thread. It shows 3, 2, 1, one per tick. At 0 it swaps in the close icon,
     * and later ticks repeat that swap.
     */
    public final void run() {
        if(activity.countdown == 0) {
            ((BaseDialogActivity)activity).countdownView.setText("");
            ((BaseDialogActivity)activity).countdownView.setBackgroundDrawable(this.activity.getResources().getDrawable(ResourceUtil.getDrawableId(this.activity.getApplicationContext(), "tortenex_cancel")));
            ((BaseDialogActivity)activity).countdownView.setOnClickListener(new CloseClickListener(this));
        } else {
            ((BaseDialogActivity)activity).countdownView.setText(String.valueOf(this.activity.countdown));
            // The decrement happens after display, so the first tick shows the starting value 3.
            BaseDialogActivity activity2 = this.activity;
            activity2.countdown = activity2.countdown - 1;
        }
    }
}
