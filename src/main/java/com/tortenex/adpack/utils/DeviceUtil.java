package com.tortenex.adpack.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@SuppressLint("DefaultLocale")
public final class DeviceUtil {

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId;
        String serial;
        try {
            deviceId = String.valueOf(telephonyManager.getDeviceId());
            serial = String.valueOf(telephonyManager.getSimSerialNumber());
        } catch (Exception e) {
            deviceId = "fallback";
            serial = "fallback";
        }
        String androidId = "" + Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);

        String maySerial;
        // Build.SERIAL is only read above API level 8
        if (android.os.Build.VERSION.SDK_INT > 8) {
            maySerial = Build.SERIAL;
        } else {
            maySerial = "";
        }

        String deviceInfo = String.valueOf(deviceId) + serial + androidId
                + maySerial;
        // 进行MD5加密
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        messageDigest.update(deviceInfo.getBytes(), 0, deviceInfo.length());
        byte[] result = messageDigest.digest();
        String md5 = new String();
        for (int i = 0; i < result.length; i++) {
            // 转成16进制
            int intTmp = result[i] & 0XFF; // 取整，与运算才能统一
            if (intTmp <= 0xF) { // 如果小于等于15，前面补0，不然生成后的md5长度不统一
                md5 += "0";
            }
            md5 += Integer.toHexString(intTmp);
        }
        return NetworkUtil.isEmulator(context) ? "" : md5.toUpperCase();
    }
}
