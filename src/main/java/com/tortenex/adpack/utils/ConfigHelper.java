package com.tortenex.adpack.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.tortenex.adpack.bean.ValueBean;

public final class ConfigHelper {

    static ValueBean cachedValue = null;

    public static ValueBean getChannelInfo(Context context) {

        ValueBean valueBean = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (cachedValue == null) {
                cachedValue = new ValueBean();
                cachedValue.TORTENEX_CHANNEL = applicationInfo.metaData.getString("TORTENEX_CHANNEL");
                if (TextUtils.isEmpty(cachedValue.TORTENEX_CHANNEL)) {
                    cachedValue.TORTENEX_CHANNEL = String.valueOf(applicationInfo.metaData.getInt("TORTENEX_CHANNEL"));
                }
                cachedValue.TORTENEX_ID = applicationInfo.metaData.getString("TORTENEX_ID");
            }
            valueBean = cachedValue;
        } catch (PackageManager.NameNotFoundException e) {
            valueBean = null;
            Toast.makeText(context, "请填写KdingID和channel", Toast.LENGTH_SHORT).show();
        }

        return valueBean;
    }
}
