/*
 * Shows the launch screen, asks a server whether an ad should appear, and then moves on to the
 * main screen. onCreate starts the switch request through http() and, without waiting for the
 * reply, opens the local database, restarts the notification service and sets up the push and ad
 * libraries. Every way the request can end (no network, failure, an unparsable reply or a parsed
 * one) leads to init(). init() picks the image and schedules GO_HOME after TIME milliseconds.
 * Tapping the ad cancels that timer, opens a web page or starts an app download, and restarts the
 * timer; onDestroy clears the timer and unregisters any receivers the tap registered.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.tortenex.adpack.AdAgent;
import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.db.DataFramework;
import com.cyviren.perfecttools.jxqy.receiver.CompleteReceiver;
import com.cyviren.perfecttools.jxqy.service.AlarmNotificationService;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseFragmentActivity implements RequestInte {
    /**
     * Message code that makes the handler open the main screen; it is distinct from code 1, which
     * runs init().
     */
    private static final int GO_HOME = 1000;
    /**
     * Delay in milliseconds before GO_HOME fires, so the splash stays up 5 seconds after init()
     * and again after each ad action restarts the timer.
     */
    private static final int TIME = 5000;
    private ImageView adsImage;
    /**
     * Stays true unless init() shows a cached server ad; in that case the click handler reads the
     * ad type, link and id from preferences instead of using the built-in defaults.
     */
    private boolean ifDefaultAds = true;
    /**
     * Set from the data field of the server reply in textLoaded; it stays false when there is no
     * network or the request fails, so init() then shows the plain splash image.
     */
    private boolean adsSwitch;
    private CompleteReceiver completeReceiver;
    private DownLoadCompleteReceiver downLoadCompleteReceiver;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case 1:
                    init();
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The switch request starts before the database and services are set up, and the rest of
        // onCreate does not wait for its reply.
        http();
        String packageName = getPackageName();
        // A failure to open the database is only logged, and the splash carries on without it.
        try {
            DataFramework.getInstance().open(this, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from stopping or starting the service is swallowed, so the splash still
        // appears.
        try {
            // 先关闭之前的通知服务
            stopService(new Intent(SplashActivity.this, AlarmNotificationService.class));
            // 开启通知服务
            startService(new Intent(SplashActivity.this, AlarmNotificationService.class));
        } catch (Exception e) {
        }
        Context context = getApplicationContext();
        XGPushManager.registerPush(context);
        // 初始化广告SDK
        AdAgent.init(context);
    }

    private void http() {
        // Without a network the toast appears and init() runs at once; adsSwitch is still false,
        // so the plain splash background is used.
        if (AppUtils.noNetwork(this)) {
            Toast.makeText(SplashActivity.this, R.string.no_net, Toast.LENGTH_SHORT).show();
            init();
        } else {

            HttpRequestMy request = HttpRequestMy.getSingleInstance();

            HttpRequestParames parames = new HttpRequestParames();

            List<NameValuePair> lists = new ArrayList<>();
            lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
            parames.setNameValuePairs(lists);
            parames.setUrl("http://api.example/s101/advertiseswitch");
            // Request code 1 identifies this call, and textLoaded and textfail receive it back as
            // what.
            request.post(parames, this, 1);
        }
    }

    /**
     * 初始化广告图片
     */
    private void init() {
        adsImage = (ImageView) findViewById(R.id.iv_ads_img);
        // In the ad branch, a cached server ad is used only when the file exists and isFirstEnter
        // is stored as false; otherwise the bundled ad image is shown.
        if (adsSwitch) {
            HashMap<String, String> map_ekv = new HashMap<String, String>();
            String path = Environment.getExternalStorageDirectory() + File.separator
                    + getResources().getString(R.string.project_name) + File.separator + "7xzadvertise.png";
            File file = new File(path);
            // 删除缓存文件
            if (file.exists() && SharedPreferencesUtil.getBoolean(mContext, "isFirstEnter", true) == false) {
                map_ekv.put("appid", SharedPreferencesUtil.getString(mContext, "appid", "百度地图引导页APP下载"));
                ifDefaultAds = false;
                // Both image-loader caches are cleared for this file URI before display, so an
                // older cached bitmap does not stand in for a newer ad saved at the same path.
                DiscCacheUtil.removeFromCache("file://" + path, AppUtils.getImageLoader(mContext).getDiscCache());
                MemoryCacheUtil.removeFromCache("file://" + path, AppUtils.getImageLoader(mContext).getMemoryCache());
                AppUtils.getImageLoader(this).displayImage("file://" + path, adsImage);
            } else {
                map_ekv.put("appid", "百度地图引导页APP下载");
                adsImage.setImageDrawable(getResources().getDrawable(R.drawable.ads_img));
            }
            // Logs a show event that carries the ad id chosen above.
            MobclickAgent.onEvent(this, "show_ads", map_ekv);
            setClick();
        } else {
            // With the switch off, only the splash background is set and no click listener is
            // attached.
            adsImage.setBackgroundResource(R.drawable.splash);
        }
        // Runs in both branches, so the main screen opens after TIME (5000 ms) unless an ad tap
        // cancels it first.
        handler.sendEmptyMessageDelayed(GO_HOME, TIME);
    }

    /**
     * 设置广告机器点击事件
     */
    private void setClick() {
        adsImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling the pending jump keeps the main screen from opening over the ad page
                // or while the download is starting.
                handler.removeMessages(GO_HOME);
                // Disabling clicks keeps a second tap from registering the download receivers
                // again.
                adsImage.setClickable(false);
                String type = "app";
                String adsUrl = "http://api.example/image/apk/12/1210143405d83815.apk";
                String appid = "百度地图引导页APP下载";
                // The defaults belong to the bundled ad; a cached server ad uses the type, link
                // and id saved in preferences, and each falls back to the same default when
                // absent.
                if (!ifDefaultAds) {
                    type = SharedPreferencesUtil.getString(mContext, "adsType", "app");
                    adsUrl = SharedPreferencesUtil.getString(mContext, "adsUrl",
                            "http://api.example/image/apk/12/1210143405d83815.apk");
                    appid = SharedPreferencesUtil.getString(mContext, "appid", "百度地图引导页APP下载");
                }


                HashMap<String, String> map_ekv = new HashMap<String, String>();
                map_ekv.put("appid", appid);
                MobclickAgent.onEvent(SplashActivity.this, "click_ads", map_ekv);
                // A web ad opens in the in-app web view for a result, and onActivityResult
                // restarts the GO_HOME timer when the user returns; a type that is neither web nor
                // app leaves the timer cancelled.
                if ("web".equals(type)) {
                    Intent intent = new Intent();
                    intent.putExtra("advertiseTitle", "");// 广告标题,这里没用
                    intent.putExtra("advertiseUrl", adsUrl);// 广告链接
                    intent.setClass(SplashActivity.this, AdvertiseWebviewActivity.class);
                    startActivityForResult(intent, 0);
                } else if ("app".equals(type)) {
                    // An app ad registers two receivers, one that logs download completion and the
                    // CompleteReceiver handed to the download helper; onDestroy unregisters both.
                    IntentFilter intentFilter = new IntentFilter(); // 创建IntentFilter对象
                    intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
                    downLoadCompleteReceiver = new DownLoadCompleteReceiver();
                    registerReceiver(downLoadCompleteReceiver, intentFilter);// 注册下载广播

                    Toast.makeText(mContext, "开始下载安装包！", Toast.LENGTH_SHORT).show();
                    // 注册广播动态监听，监听下载
                    completeReceiver = new CompleteReceiver(mContext);
                    registerReceiver(completeReceiver, new IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    AppUtils.downloadApk(mContext, adsUrl, completeReceiver);
                    // The home timer restarts right away, so the download goes on while the splash
                    // moves on after TIME.
                    handler.sendEmptyMessageDelayed(GO_HOME, TIME);
                }
            }
        });
    }

    /**
     * 文件下载完成广播接收器
     *
     */
    private class DownLoadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the download-complete action does anything here, by logging a finish event; the
            // notification-click action is received but not acted on.
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                MobclickAgent.onEvent(mContext, "download_apk_finish");
            } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

            }
        }
    }


    /**
     * 跳转到主页面
     */
    private void goHome() {
        // This method does not finish the splash activity itself.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a JSON string with mac and device_id. device_id falls back from the telephony device
     * id to the Wi-Fi MAC, and then to the secure ANDROID_ID, whenever the earlier value is empty.
     * Any exception is logged and null is returned.
     */
    public static String getDeviceInfo(Context context) {
        String json = null;
        try {
            JSONObject jsonObj = new JSONObject();

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();

            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            // mac is stored as read, even when empty, before it is reused as a fallback.
            jsonObj.put("mac", mac);

            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            jsonObj.put("device_id", device_id);

            json = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;

    }

    @Override
    public void textfail(int what, Exception exception) {
        // A failed request falls back to init() with adsSwitch unchanged.
        init();
    }

    @Override
    public void textLoaded(String text, int what) {
        switch (what) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    // A reply without a data field counts as switched on: for example
                    // {"data":false} turns the ad off and {} leaves it on.
                    adsSwitch = jsonObject.optBoolean("data", true);
                    // init() is queued on the handler with message code 1 instead of being called
                    // here.
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    // For an unparsable reply, init() runs directly with adsSwitch still false.
                    init();
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending jump stops goHome from opening the main screen after this activity
        // is gone.
        handler.removeMessages(GO_HOME);
        // The receivers are non-null only after an app ad tap, so nothing is unregistered when
        // none was registered.
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
        }
        if (downLoadCompleteReceiver != null) {
            unregisterReceiver(downLoadCompleteReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the ad web view restarts the TIME countdown to the main screen.
        handler.sendEmptyMessageDelayed(GO_HOME, TIME);
    }
}
