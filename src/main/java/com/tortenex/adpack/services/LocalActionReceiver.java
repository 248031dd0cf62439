package com.tortenex.adpack.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LocalActionReceiver extends BroadcastReceiver {
	final UpdateStatusService service;

    private LocalActionReceiver(UpdateStatusService service) {
		super();
		this.service = service;
	}

	/* synthetic */ LocalActionReceiver(UpdateStatusService service, byte b) {
		this(service);
	}

	@Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || service.itemData == null) {
            return;
        }
        String action = intent.getAction();
        if (action == UpdateStatusService.JUMP_ACTION) {
            service.stopForeground(true);
        }
        // 添加包名广播
        if (action == UpdateStatusService.ADD_PACKAGE_ACTION) {
            if (service.itemData.packagename != null
                    && service.itemData.packagename.equals(intent.
                    getStringExtra("packageName"))) {
                // 包名匹配，关闭notification
                service.stopForeground(true);
            }
        }
    }
}
