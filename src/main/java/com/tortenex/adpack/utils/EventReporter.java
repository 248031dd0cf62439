package com.tortenex.adpack.utils;

import android.content.Context;

import com.tortenex.adpack.bean.ValueBean;

public final class EventReporter {

    public static void report(Context context, String type, String packageName) {
        report(context, type, "", packageName);
    }

    public static void report(Context context, String type, String from, String packageName) {
        ValueBean channelInfo = ConfigHelper.getChannelInfo(context);
        NameValuePair[] pairs = new NameValuePair[]{new NameValuePair("type", type), new NameValuePair("device_id",
                DeviceUtil.getDeviceId(context)), new NameValuePair("tortenex_channel", channelInfo.TORTENEX_CHANNEL),
                new NameValuePair("tortenex_id", channelInfo.TORTENEX_ID), new NameValuePair("from", from), new NameValuePair
                ("packagename", packageName)};
        HttpHelper.postForm("http://api.adstats.example/sdk/sdkadvstatistics", pairs);
    }

}
