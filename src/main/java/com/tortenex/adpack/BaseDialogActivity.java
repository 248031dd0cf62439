package com.tortenex.adpack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortenex.adpack.utils.ResourceUtil;

/**
 * Base dialog with a 3-step countdown badge. When the countdown ends, the badge becomes the only
 * close control. Subclasses supply the intent data, content and window size.
 */
public abstract class BaseDialogActivity extends Activity {
    int countdown = 3;
    TextView countdownView;
    boolean isResumed;
    Handler mainHandler = new Handler();
    Handler messageHandler;
    private HandlerThread messageThread;
    
    protected abstract void adjustWindow(Display display, WindowManager.LayoutParams params, boolean landscape);
    
    protected abstract void buildLayout(RelativeLayout layout);
    
    protected abstract void handleIntent(Intent intent);
    
    /**
     * Back is ignored, so the dialog closes only through the close badge or finish().
     */
    @Override
    public void onBackPressed() {
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
        boolean landscape = true;
        super.onCreate(bundle);
        // Subclass data is loaded first because buildLayout depends on it.
        handleIntent(getIntent());
        // FLAG_FULLSCREEN. FEATURE_NO_TITLE must be requested before setContentView.
        getWindow().setFlags(1024, 1024);
        requestWindowFeature(1);
        // FLAG_NOT_TOUCH_MODAL and FLAG_WATCH_OUTSIDE_TOUCH let touches outside the window pass
        // through and still be reported as ACTION_OUTSIDE.
        getWindow().setFlags(32, 32);
        getWindow().setFlags(262144, 262144);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        buildLayout(layout);
        countdownView = new TextView(this);
        int margin = (int) (getResources().getDisplayMetrics().density * 10.0F);
        countdownView.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(getApplicationContext(), "tortenex_bg_close_time")));
        countdownView.setTextSize(2, 14.0F);
        countdownView.setTextColor(-1);
        countdownView.setText(String.valueOf(countdown));
        countdownView.setGravity(17);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(11);
        params.rightMargin = margin;
        params.topMargin = margin;
        countdownView.setLayoutParams(params);
        layout.addView(countdownView);
        setContentView(layout);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Orientation 2 is landscape. Any other value is treated as portrait.
        adjustWindow(defaultDisplay, attributes, getResources().getConfiguration().orientation != 2 ? false : landscape);
        attributes.alpha = 1.0F;
        attributes.dimAmount = 0.0F;
        getWindow().setAttributes(attributes);
        messageThread = new HandlerThread("check-message-coming");
        messageThread.start();
        // The countdown ticks run on this thread. onDestroy quits it.
        messageHandler = new ActivityHandler(this, messageThread.getLooper());
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageThread.quit();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // Removing 272 breaks the tick chain while paused. onResume restarts it.
        messageHandler.removeMessages(272);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        messageHandler.sendEmptyMessage(272);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 4 is ACTION_OUTSIDE. Outside taps are consumed here, so they cannot close the
        // dialog.
        return 4 == event.getAction() ? true : super.onTouchEvent(event);
    }
}
