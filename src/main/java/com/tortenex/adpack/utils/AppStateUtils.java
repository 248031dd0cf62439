package com.tortenex.adpack.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tortenex.adpack.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public final class AppStateUtils {

    private static ActivityManager activityManager;

    /**
     * return a list of the beans that have been installed on the current
     * machine
     */
    public static List<? extends BaseBean> filterInstalled(Context context,
            List<? extends BaseBean> beans) {

        List<String> installedPkgs = new ArrayList<String>();

        for (PackageInfo pkgInfo : context.getPackageManager()
                .getInstalledPackages(0)) {
            installedPkgs.add(pkgInfo.packageName);
        }

        List<BaseBean> installed = new ArrayList<BaseBean>();
        for (BaseBean item : beans) {
            if (installedPkgs.contains(item.packagename)) {
                installed.add(item);
            }
        }
        return installed;
    }

    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + filePath),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * get topActivity and check it against a fixed set of apps.
     * 
     * @param context
     * @return whether the top activity belongs to a filtered app or to this app.
     */
    public static boolean isTopActivityExcluded(Context context) {

        if (context.getClass().getSimpleName()
                .equals("AppListsDialogActivity")) {

            return false;
        } else {

            String packageName = null;
            if (activityManager == null) {
                activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
            }

            List<ActivityManager.RunningTaskInfo> tasks = activityManager
                    .getRunningTasks(1);
            if (tasks.size() > 0) {
                ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
                packageName = runningTaskInfo.topActivity.getPackageName();
            }

            return "com.qihoo360.mobilesafe".equals(packageName)
                    || "com.tencent.mobileqq".equals(packageName)
                    || "com.tencent.mm".equals(packageName)
                    || "com.android.packageinstaller".equals(packageName)
                    || getPackageInfo(context).packageName.equals(packageName);
        }

    }
    
    private static PackageInfo getPackageInfo(Context context) {

        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;

        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }
}
