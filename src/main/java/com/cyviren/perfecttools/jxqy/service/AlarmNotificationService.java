/*
 * Posts one reminder notification per day, cycling through four text resources. Each start queues
 * message 1 after one interval. The handler posts the notification and then queues the same
 * message again, forming a self-repeating chain. The current text index is kept in
 * SharedPreferences under "notification_num", so the rotation continues across restarts. onDestroy
 * removes the pending message, which ends the chain.
 */
package com.cyviren.perfecttools.jxqy.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;

public class AlarmNotificationService extends Service {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int.
     */
    public static int time=24 * 60 * 60 * 1000;//一天的时间间隔
    /**
     * The no-argument Handler binds to the looper of the thread that creates the service, so the
     * delayed messages run there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    sendNotification();
                    break;
            }
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while the daily chain already runs queues nothing, so there is only one chain.
        if (!handler.hasMessages(1))
            handler.sendEmptyMessageDelayed(1,time);
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void sendNotification() {
        try {
            String[]infos={getResources().getString(R.string.notification_info1),getResources().getString(R.string.notification_info2),getResources().getString(R.string.notification_info3),getResources().getString(R.string.notification_info4)};
                // The stored value is used directly as an index into the four-entry infos array,
                // so it must stay in 0..3.
                int num=SharedPreferencesUtil.getInt(this,"notification_num",0);
                // Any exception here or below is swallowed by the catch. Because that skips the
                // re-queue, the chain stops until the service is started again.
                Intent intent = new Intent(this, Class.forName("com.cyviren.perfecttools.jxqy.activity.MainActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                builder.setContentTitle(getResources().getText(R.string.app_name))
                        .setContentText(infos[num])
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setSmallIcon(R.drawable.ic_launcher);
                Notification notification = builder.build();
                // Plain assignment replaces all other flags, leaving only auto-cancel, so a tap on
                // the notification dismisses it.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                // A fixed id of 0 makes each day's notification replace the previous one instead
                // of stacking.
                notificationManager.notify(0, notification);
                // Cycles 0 → 1 → 2 → 3 → 0, matching the four strings in infos.
                if(num==3){
                    num=0;
                }else{
                    num++;
                }
                SharedPreferencesUtil.putInt(this,"notification_num",num);
            // Re-queues the next notification one interval later, which keeps the daily chain
            // running.
            handler.sendEmptyMessageDelayed(1,time);
        }
        catch(Exception e){
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending message so no notification fires after the service is gone.
        handler.removeMessages(1);
    }
}
