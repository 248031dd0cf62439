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
            sdkVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    public static int getNetworkType(Context context) {

        NetworkInfo networkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if ((networkInfo == null) || (!networkInfo.isAvailable())) {
            lastNetworkType = 0;
            return lastNetworkType;
        }

        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE: {
                if (!TextUtils.isEmpty(Proxy.getDefaultHost())) {
                    lastNetworkType = 1;
                    return lastNetworkType;
                }

                int networkType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                        .getNetworkType();
                // 3G and faster networks map to 3, all others to 2
                boolean fast = false;
                if (getSdkVersion() <= 11) {
                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            fast = true;
                            break;
                    }
                } else {
                    switch (networkType) {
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
                            fast = true;
                            break;
                    }
                }

                lastNetworkType = fast ? 3 : 2;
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

        boolean emulator = false;
        try {
            String deviceId = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if ((deviceId != null) && (deviceId.equals("000000000000000"))) {
                emulator = true;
            } else {
                emulator = (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
            }
        } catch (Exception e) {
            emulator = (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
        }

        return emulator;
    }
}
