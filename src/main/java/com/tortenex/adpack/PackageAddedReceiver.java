package com.tortenex.adpack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortenex.adpack.services.UpdateStatusService;

/**
 * Hands the system's package-added broadcast on to the SDK as ADD_PACKAGE_ACTION, with the installed
 * package's name in the extra "packageName", so that the notification ad of an installed app goes.
 */
public class PackageAddedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast's data is a package URI, and its scheme-specific part is the name, e.g.
        // "package:com.example.app" gives "com.example.app".
        context.sendBroadcast(new Intent(UpdateStatusService.ADD_PACKAGE_ACTION)
                .putExtra("packageName", intent.getData().getSchemeSpecificPart()));
    }
}
