package com.tortenex.adpack.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.tortenex.adpack.AppListsDialogActivity;
import com.tortenex.adpack.bean.ItemData;
import com.tortenex.adpack.utils.AppStateUtils;
import com.tortenex.adpack.utils.HttpHelper;
import com.tortenex.adpack.utils.ResultCallback;

import java.util.ArrayList;

/**
 * Fetches the recommended apps, then watches the top of the task stack and opens the app-list dialog
 * once the top app is not an excluded one. The dialog stops this service.
 */
public class CheckStackService extends Service {
    private static final String APP_LIST_URL = "http://api.adstats.example/sdk/sdkadvlist";
    private static final long CHECK_INTERVAL = 5000L;

    private ArrayList<ItemData> items;
    private final Handler handler = new Handler();
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkStack();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HttpHelper.fetch(UpdateStatusService.withDeviceParams(this, APP_LIST_URL),
                new ResultCallback<ArrayList<ItemData>>() {
                    @Override
                    public void onSuccess(ArrayList<ItemData> list) {
                        if (list == null) {
                            return;
                        }
                        // Drops apps already installed; if none remain, the service stops without
                        // showing anything.
                        list.removeAll(AppStateUtils.filterInstalled(CheckStackService.this, list));
                        if (list.isEmpty()) {
                            stopSelf();
                            return;
                        }
                        items = list;
                        checkStack();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(checkTask);
    }

    private void checkStack() {
        if (AppStateUtils.isTopActivityExcluded(this)) {
            // Checks again every 5000 ms while the top app is excluded; onDestroy removes the
            // pending check.
            handler.postDelayed(checkTask, CHECK_INTERVAL);
            return;
        }
        Intent intent = new Intent(this, AppListsDialogActivity.class);
        // NEW_TASK is needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra("datas", items);
        intent.putExtra("isNotForeground", true);
        startActivity(intent);
    }
}
