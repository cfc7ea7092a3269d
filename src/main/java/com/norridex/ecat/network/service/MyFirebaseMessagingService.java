/*
 * Turns Firebase data messages into stored messages and system notifications. onMessageReceived
 * passes any non-empty data map to createNotification. That method copies title, message, body,
 * url and the two ids into a MessageStructure and saves it through addMessage. It then fetches an
 * image from the catalog server through getBitmapFromURL and posts a notification that opens
 * SplashActivity. handlePushNotification parses and saves the same way but posts a simpler
 * notification that opens MessageListActivity, under an id taken from the clock. The image
 * download runs synchronously on the calling thread.
 */
package com.norridex.ecat.network.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.MessageStructure;
import com.norridex.ecat.view.activity.MessageListActivity;
import com.norridex.ecat.view.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Used only by handlePushNotification; createNotification uses notifManager instead, which it
     * fetches once and keeps.
     */
    NotificationManager notificationManager;
    Notification notification;
    private NotificationManager notifManager;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            // Only messages carrying at least one data entry produce a notification here; a
            // notification-only payload has an empty data map.
            createNotification(data);
        }

        remoteMessage.getNotification();
    }

    /**
     * Called when the FCM registration token is refreshed.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        // The refreshed token is only logged; nothing here stores or sends it.
        Log.e(TAG, "Refreshed token: " + refreshedToken);
    }

    /**
     * Blocking download: the address goes through serverUrl first. Any IOException, including a
     * malformed URL or an error status of 400 or above raised by getInputStream, yields null.
     * decodeStream also returns null when the bytes are not an image, and the connection is
     * released in finally either way.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(APIService.serverUrl(this, strURL));
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void createNotification(Map<String, String> data) {

        MessageStructure messageStructure = new MessageStructure();
        messageStructure.title = data.get("title");
        messageStructure.message = data.get("message");
        messageStructure.body = data.get("body");
        messageStructure.url = data.get("url");
        try {
            // parseInt throws NumberFormatException on a missing or non-numeric value. So if
            // product_id fails, promotion_id is never read, even when present, and both keep their
            // initial values.
            messageStructure.productId = Integer.parseInt(data.get("product_id"));
            messageStructure.promotionId = Integer.parseInt(data.get("promotion_id"));
        } catch (NumberFormatException e) {
            // A message about no product or promotion is kept without their ids.
        }
        // Saved before any notification work, so the message is kept even if posting it later
        // throws.
        messageStructure.addMessage(this);

        // The channel id comes from resources, so every notification from this method shares one
        // channel.
        String id = getResources().getString(R.string.default_notification_channel_id);
        String title = messageStructure.title;
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo_no_tagline);

        Bitmap bitmap = getBitmapFromURL("http://ecat.example/" + messageStructure.url);

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = notifManager.getNotificationChannel(id);
            // An existing channel is reused as it is, so its name stays the title of the message
            // that created it, and its importance and vibration are not changed afterwards.
            if (mChannel == null) {
                mChannel = new NotificationChannel(id, title, importance);
                mChannel.enableVibration(true);
                // Values alternate off and on durations in milliseconds, starting with a 100 ms
                // wait.
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notifManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);

            builder.setContentTitle(messageStructure.title)                            // required
                    .setSmallIcon(R.mipmap.ic_launcher)   // required
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(messageStructure.message))
                    .setContentText(getResources().getString(R.string.app_name))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(intent)
                    .setTicker(messageStructure.message)
                    .setSubText(messageStructure.body)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // A builder keeps only the last style set, so a downloaded image replaces the big-text
            // layout of the message.
            if (bitmap != null) {
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            }
            Notification notification = builder.build();
            // With the fixed id 0, each new notification replaces the previous one from this
            // method.
            notifManager.notify(0, notification);
        } else {
            // Before Android O there are no channels, so the high priority set below takes the
            // place of the channel importance.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

            builder.setContentTitle(messageStructure.title)                            // required
                    .setSmallIcon(R.mipmap.ic_launcher)   // required
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(messageStructure.message))
                    .setContentText(getResources().getString(R.string.app_name))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(intent)
                    .setTicker(messageStructure.message)
                    .setSubText(messageStructure.body)
                    .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (bitmap != null) {
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            }
            Notification notification = builder.build();
            notifManager.notify(0, notification);
        }


    }

    /**
     * Unlike createNotification, this posts under a clock-derived id so that notifications stack,
     * opens MessageListActivity, and uses only vibration and lights as defaults.
     */
    public void handlePushNotification(Map<String, String> data) {

        MessageStructure messageStructure = new MessageStructure();
        messageStructure.title = data.get("title");
        messageStructure.message = data.get("message");
        messageStructure.body = data.get("body");
        messageStructure.url = data.get("url");
        try {
            messageStructure.productId = Integer.parseInt(data.get("product_id"));
            messageStructure.promotionId = Integer.parseInt(data.get("promotion_id"));
        } catch (NumberFormatException e) {
            // A message about no product or promotion is kept without their ids.
        }
        messageStructure.addMessage(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, MessageListActivity.class);
        // FLAG_CANCEL_CURRENT cancels the earlier PendingIntent for request code 1 and this
        // intent, then creates a fresh one.
        PendingIntent intent = PendingIntent.getActivity(this, 1, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setAutoCancel(true);
        builder.setTicker(messageStructure.title);
        builder.setContentTitle(messageStructure.title);
        builder.setContentText(messageStructure.message);
        builder.setSmallIcon(R.mipmap.ic_launcher);


        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo_no_tagline);

        Bitmap bitmap = getBitmapFromURL("http://ecat.example/" + messageStructure.url);
        builder.setContentIntent(intent);
        notification = builder.getNotification();
        Date d = new Date();
        // Seconds since the epoch, reduced modulo Integer.MAX_VALUE so the id fits an int:
        // 4,294,967,296,000 ms gives 4,294,967,296 s and id 2. Two messages within the same second
        // get the same id, and the later one replaces the earlier.
        int notid = (int) ((d.getTime() / 1000L) % Integer.MAX_VALUE);
        // Assigned after building, so these defaults replace any set on the builder; no default
        // sound is included.
        notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        notificationManager.notify(notid, notification);

    }

}
