/*
 * Entry point whose init starts UpdateStatusService and CheckStackService from the given context
 * and returns at once without doing anything else.
 */
package com.tortenex.adpack;

import android.content.Context;
import android.content.Intent;

import com.tortenex.adpack.services.CheckStackService;
import com.tortenex.adpack.services.UpdateStatusService;

public class AdAgent {
    public static void init(Context context) {
        context.startService(new Intent(context, UpdateStatusService.class));
        context.startService(new Intent(context, CheckStackService.class));
    }
}
