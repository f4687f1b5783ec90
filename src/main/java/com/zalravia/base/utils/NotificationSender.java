/*
 * Posting happens as soon as the object is made; it keeps nothing afterwards.
 */
package com.zalravia.base.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zalravia.common.account.AccountManager;

/**
 * Posts the notification of an app download (the new version at url): made and sent by the
 * constructor.
 */
public class NotificationSender {

    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 1;

    public NotificationSender(String url, String title, int iconRes) {
        Context context = AccountManager.getInstance().getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification needs its channel to exist before notify; making it
            // again with the same id keeps the existing channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
        // The fixed id 1 makes each new notification replace the one posted before.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(url)
                .build());
    }
}
