/*
 * Base for ad popup activities that show a full-screen, untitled window with a countdown badge in
 * the top-right corner, which later becomes a close button. onCreate calls the subclass hooks in
 * the order handleIntent, buildLayout, adjustWindow, then starts a HandlerThread whose
 * ActivityHandler ticks the countdown. Ticking runs only between onResume and onPause: resume
 * sends message 272, and pause removes it and clears isResumed so no further tick is queued. The
 * back key is ignored and outside touches are consumed, so the badge is the only close control.
 */
package com.tortenex.adpack;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortenex.adpack.utils.ResourceUtil;

public abstract class BaseDialogActivity extends Activity {
    /**
     * Seconds left before the close icon appears: CountdownRunnable shows 3, 2, 1, decrementing
     * after each, and on the tick after 1 sees 0 and swaps in the close icon.
     */
    int countdown = 3;
    TextView countdownView;
    /**
     * Written on the main thread in onResume and onPause, and read on the message thread by
     * ActivityHandler to decide whether to queue the next tick.
     */
    boolean isResumed;
    Handler mainHandler = new Handler();
    Handler messageHandler;
    private HandlerThread messageThread;
    
    protected abstract void adjustWindow(Display display, WindowManager.LayoutParams params, boolean landscape);
    
    protected abstract void buildLayout(RelativeLayout layout);
    
    protected abstract void handleIntent(Intent intent);
    
    /**
     * Left empty, so the back key never dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view is built, so subclasses can read the intent data that buildLayout
        // needs.
        handleIntent(getIntent());
        // FEATURE_NO_TITLE must be requested before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Subclass content is added first, so the countdown badge added afterwards is drawn above
        // it.
        buildLayout(layout);
        countdownView = new TextView(this);
        int margin = (int) (getResources().getDisplayMetrics().density * 10.0F);
        countdownView.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(getApplicationContext(), "tortenex_bg_close_time")));
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setText(String.valueOf(countdown));
        countdownView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = margin;
        params.topMargin = margin;
        countdownView.setLayoutParams(params);
        layout.addView(countdownView);
        setContentView(layout);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Any orientation other than landscape is treated as portrait.
        adjustWindow(defaultDisplay, attributes, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // Fully opaque window with no dimming of what lies behind it.
        attributes.alpha = 1.0F;
        attributes.dimAmount = 0.0F;
        getWindow().setAttributes(attributes);
        // The looper must exist before onResume sends the first message; getLooper blocks until
        // the started thread has prepared it.
        messageThread = new HandlerThread("check-message-coming");
        messageThread.start();
        messageHandler = new ActivityHandler(this, messageThread.getLooper());
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the background looper, so no further tick messages are handled.
        messageThread.quit();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // Drops any pending tick; a tick already sleeping still posts its update but does not
        // re-queue, because isResumed is now false.
        messageHandler.removeMessages(272);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Starts ticking at once; the first visible update lands about one second later because
        // the handler sleeps before posting.
        messageHandler.sendEmptyMessage(272);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside taps are consumed here, so they cannot close the
        // dialog.
        return MotionEvent.ACTION_OUTSIDE == event.getAction() ? true : super.onTouchEvent(event);
    }
}
