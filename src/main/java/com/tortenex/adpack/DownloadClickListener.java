/*
 * Handles a download tap on one list row. It reports a click_dialog event with the item's package
 * name, sets the item's downloadForm to 3 and passes the item to DownloadService as the data
 * extra.
 */
package com.tortenex.adpack;

import android.content.Intent;
import android.view.View;

import com.tortenex.adpack.bean.ItemData;
import com.tortenex.adpack.services.DownloadService;
import com.tortenex.adpack.utils.EventReporter;

/**
 * 点击下载事进行的事件处理 - 点击事件、上报事件
 * 
 */
final class DownloadClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final ItemData item;

    DownloadClickListener(AppListAdapter adapter, ItemData item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    public final void onClick(View view) {
        EventReporter.report(adapter.activity, "click_dialog", item.packagename);
        // The dialog path uses 3, while TransparentActivity sets 4 for its own path into
        // DownloadService.
        item.downloadForm = 3;
        adapter.activity.startService(new Intent(adapter.activity, DownloadService.class).putExtra("data", item));
    }
}
