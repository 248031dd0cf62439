package com.tortenex.adpack.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tortenex.adlib.R;
import com.tortenex.adpack.TransparentActivity;
import com.tortenex.adpack.bean.ItemData;
import com.tortenex.adpack.bean.ValueBean;
import com.tortenex.adpack.utils.ConfigHelper;
import com.tortenex.adpack.utils.DeviceUtil;
import com.tortenex.adpack.utils.EventReporter;
import com.tortenex.adpack.utils.HttpHelper;
import com.tortenex.adpack.utils.ResourceUtil;

/**
 * Asks the ad status, then the notification ad, and shows it as a foreground notification; asks again
 * every adIntervalHours hours.
 */
public class UpdateStatusService extends Service {
    public static final String JUMP_ACTION = "com.tortenex.adpack.action.JUMP";
    public static final String ADD_PACKAGE_ACTION = "com.tortenex.adpack.action.ADD_PACKAGE";

    private static final String STATUS_URL = "http://api.adstats.example/sdk/sdkadvstatus";
    private static final String NOTIFY_URL = "http://api.adstats.example/sdk/sdkadvnotify";
    /**
     * A fixed id means each startForeground call replaces the one ad notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 0x7001;

    int adIntervalHours;
    ItemData itemData;
    Bitmap bitmap;
    /**
     * Picasso keeps its Target only weakly, so this one is held in a field to stay alive until the
     * load ends. Both outcomes end in showNotification, so a failed image still shows the ad.
     */
    final Target bitmapTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap loaded, Picasso.LoadedFrom from) {
            bitmap = loaded;
            showNotification();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // If the ad image fails to load, the bundled "ad_download" drawable is used instead.
            bitmap = BitmapFactory.decodeResource(getResources(),
                    ResourceUtil.getDrawableId(getApplicationContext(), "ad_download"));
            showNotification();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    private final Handler handler = new Handler();
    private final Runnable statusTask = new Runnable() {
        @Override
        public void run() {
            requestStatus();
        }
    };
    private LocalActionReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        receiver = new LocalActionReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction(JUMP_ACTION);
        filter.addAction(ADD_PACKAGE_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command asks the status again, on top of any repeat already scheduled.
        requestStatus();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending status request so it cannot run after the service is gone.
        handler.removeCallbacks(statusTask);
        unregisterReceiver(receiver);
    }

    private void requestStatus() {
        HttpHelper.fetch(withDeviceParams(this, STATUS_URL), new AdvertiseStatusCallback(this));
    }

    /** Asks the notification ad, and the status again after adIntervalHours. */
    final void requestNotifyAd() {
        // Clearing first keeps at most one status request pending, however often this runs.
        handler.removeCallbacks(statusTask);
        // An interval of zero or less turns off the repeat.
        if (adIntervalHours > 0) {
            // The long literals keep the product from overflowing int above 596 hours. For
            // example, 6 hours gives 21,600,000 ms.
            handler.postDelayed(statusTask, adIntervalHours * 60L * 60L * 1000L);
        }
        HttpHelper.fetch(withDeviceParams(this, NOTIFY_URL), new NotifyBeanCallback(this));
    }

    /**
     * Needs itemData to be set. bitmap may be null, and then the icon is left empty.
     */
    final void showNotification() {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.view_custom);
        views.setImageViewBitmap(R.id.custom_icon, bitmap);
        views.setTextViewText(R.id.tv_custom_title, itemData.gamename);
        views.setTextViewText(R.id.tv_custom_content, itemData.desctxt);
        Intent intent = new Intent(this, TransparentActivity.class).putExtra("data", itemData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT there is only one PendingIntent, and its
        // extras are replaced by the latest itemData.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContent(views)
                .setTicker(itemData.gamename)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ad_download_small);
        Notification notification = builder.build();
        startForeground(NOTIFICATION_ID, notification);
        EventReporter.report(this, "show_notify", itemData.packagename);
    }

    /** The ad server's query: this device and the host app's ad channel and id. */
    static String withDeviceParams(Context context, String url) {
        ValueBean channelInfo = ConfigHelper.getChannelInfo(context);
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("device_id", DeviceUtil.getDeviceId(context))
                .appendQueryParameter("tortenex_channel", channelInfo.TORTENEX_CHANNEL)
                .appendQueryParameter("tortenex_id", channelInfo.TORTENEX_ID)
                .build().toString();
    }
}
