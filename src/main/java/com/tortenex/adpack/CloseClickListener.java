/*
 * Closes the dialog by finishing the activity held by the CountdownRunnable that attached this
 * listener once the countdown reached zero.
 */
package com.tortenex.adpack;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final CountdownRunnable countdownTask;

    CloseClickListener(CountdownRunnable countdownTask) {
        this.countdownTask = countdownTask;
    }

    public final void onClick(View view) {
        countdownTask.activity.finish();
    }
}
