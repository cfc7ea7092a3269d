/*
 * Shows a single download progress notification with id 0 and keeps its building on the main
 * thread. updateProgress puts the value in arg1 of a Message for a main-looper Handler, whose
 * handleMessage rebuilds and reposts the notification through createNotification.
 * closeNotification drops queued updates, then either turns the notification into a finished state
 * or cancels it. The NotificationManager is looked up lazily and kept in a field.
 */
package com.norridex.ecat.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norridex.ecat.R;

public class ProgressManager {
    String title;
    int maxProgress;
    Context context;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    NotificationChannel notificationChannel;
    Notification notification;

    /**
     * Bound to the main looper, so updateProgress may be called from any thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            createNotification(msg);
        }
    };


    public ProgressManager(Context context, int maxProgress, String title) {
        this.context = context;
        this.maxProgress = maxProgress;
        this.title = title;
        NotificationManagerCompat.from(context);

    }

    /**
     * Drops pending progress updates and posts the finished state, or cancels if nothing was built.
     */
    public void closeNotification(Message msg) {
        // Clearing queued messages first stops a late progress update from replacing the finished
        // notification.
        handler.removeCallbacksAndMessages(null);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notificationBuilder == null) {
            notificationManager.cancel(0);
            return;
        }
        // Progress 0 of 0 with indeterminate false removes the bar, and setOngoing(false) lets the
        // user dismiss it.
        notificationBuilder.setContentText("Download complete").setProgress(0, 0, false).setOngoing(false);
        notificationManager.notify(0, notificationBuilder.build());
    }

    public void updateProgress(int progress) {
        Message msg = new Message();
        msg.arg1 = progress;
        handler.sendMessage(msg);
    }

    public void createNotification(Message msg) {
        String name = context.getResources().getString(R.string.default_notification_channel_id);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id comes from a string resource; the channel is created with high
            // importance only if it does not exist yet.
            notificationChannel = notificationManager.getNotificationChannel(name);
            if (notificationChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                notificationChannel = new NotificationChannel(name, "Downloading Data", importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // A fresh builder is made on every update, so nothing carries over between calls.
            // setOnlyAlertOnce keeps reposts of id 0 from alerting again.
            notificationBuilder = new NotificationCompat.Builder(context, name);
            // Indeterminate is false, so arg1 is shown as the position. The later
            // setContentTitle(title) overrides "Downloading Data".
            notificationBuilder.setContentTitle("Downloading Data")
                    .setTicker("Start downloading from the server")
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(title)
                    .setProgress(maxProgress, msg.arg1, false);

        } else {
            // Before Android O there are no channels, so the channel-less builder is used with the
            // same settings.
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setContentTitle("Downloading Data")
                    .setTicker("Start downloading from the server")
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(title)
                    .setProgress(maxProgress, msg.arg1, false);
        }
        notification = notificationBuilder.build();
        // Same id 0 as closeNotification, so each post replaces the previous one.
        notificationManager.notify(0, notification);
    }

    public void updateNotification(Message msg) {

    }
}
