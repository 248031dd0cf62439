package com.tortenex.adpack.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class NetworkUtil {

    public static int lastNetworkType = 0;

    private static int getSdkVersion() {

        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK)
                    .intValue();
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    public static int getNetworkType2(Context paramContext) {

        NetworkInfo localNetworkInfo = ((ConnectivityManager) paramContext
                .getSystemService("connectivity")).getActiveNetworkInfo();
        if ((localNetworkInfo == null) || (!localNetworkInfo.isAvailable())) {
            lastNetworkType = 0;
            return lastNetworkType;
        }

        switch (localNetworkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE: {
                if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
                    lastNetworkType = 1;
                    return lastNetworkType;
                }

                int i = ((TelephonyManager) paramContext.getSystemService("phone"))
                        .getNetworkType();
                // 3G and faster networks map to 3, all others to 2
                boolean flag = false;
                if (getSdkVersion() <= 11) {
                    switch (i) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            flag = true;
                            break;
                    }
                } else {
                    switch (i) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            flag = true;
                            break;
                    }
                }

                lastNetworkType = flag ? 3 : 2;
                return lastNetworkType;
            }
            case ConnectivityManager.TYPE_WIFI:
                lastNetworkType = 4;
                return lastNetworkType;

            default:
                return lastNetworkType;
        }
    }

    public static boolean isEmulator(Context context) {

        boolean flag = false;
        try {
            String str = ((TelephonyManager) context
                    .getSystemService("phone")).getDeviceId();
            if ((str != null) && (str.equals("000000000000000"))) {
                flag = true;
            } else {
                flag = (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
            }
        } catch (Exception e) {
            flag = (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
        }

        return flag;
    }
}
