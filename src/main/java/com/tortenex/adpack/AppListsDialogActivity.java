/*
 * Dialog-style activity that lists several recommended apps. handleIntent reads the item list from
 * the launching intent, buildLayout stacks a title above a ListView backed by AppListAdapter, and
 * adjustWindow sizes the window to a fraction of the screen. BaseDialogActivity calls these hooks
 * from onCreate and adds the countdown close control on top.
 */
package com.tortenex.adpack;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortenex.adpack.bean.ItemData;
import com.tortenex.adpack.services.CheckStackService;
import com.tortenex.adpack.utils.AppStateUtils;
import com.tortenex.adpack.utils.EventReporter;

import java.util.List;

/**
 * 展示多个广告位应用列表的弹出窗口activity
 * 
 */
public class AppListsDialogActivity extends BaseDialogActivity {
    /**
     * Filled from the "datas" extra and read directly by AppListAdapter, which holds this activity
     * rather than a copy of the list.
     */
    List<ItemData> items;
    private ListView listView;

    @Override
    protected final void handleIntent(Intent intent) {
        boolean notForeground = intent.getBooleanExtra("isNotForeground", false);
        // finish() only marks the activity to close, so execution continues, items are still read
        // and onCreate still builds the layout.
        if (AppStateUtils.isTopActivityExcluded(this)) {
            finish();
        }
        if (notForeground) {
            stopService(new Intent(this, CheckStackService.class));
        }
        items = intent.getParcelableArrayListExtra("datas");
    }

    @Override
    protected final void adjustWindow(Display display, WindowManager.LayoutParams params, boolean landscape) {
        // On a 1080x1920 portrait display this gives 972x1344 pixels; on a 1920x1080 landscape
        // display it gives 1344x972.
        if (landscape) {
            params.width = (int) (display.getWidth() * 0.7);
            params.height = (int) (display.getHeight() * 0.9);
        } else {
            params.width = (int) (display.getWidth() * 0.9);
            params.height = (int) (display.getHeight() * 0.7);
        }
    }

    @Override
    protected final void buildLayout(RelativeLayout layout) {
        layout.setBackgroundColor(Color.WHITE);
        TextView view = new TextView(this);
        view.setText("应用推荐");
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        view.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        view.setPadding(0, (int) (density * 7), 0, (int) (density * 7));
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Id 1 is the anchor for the list's BELOW rule, which places the list under this
        // title.
        view.setId(1);
        layout.addView(view);
        listView = new ListView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, 1);
        listView.setLayoutParams(params);
        layout.addView(listView);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(new AppListAdapter(this, this));
        // Reports a show_dialog event labelled All once per layout build, so once per onCreate.
        EventReporter.report(this, "show_dialog", "All");
    }
}
