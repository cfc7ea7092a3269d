/*
 * Feeds push messages straight into MyFirebaseMessagingService.onMessageReceived and follows each
 * through the app. Robolectric's NotificationManager shadow shows what was notified, and
 * MessageStructure.getMessages shows what was stored. The first test lists the stored message in
 * MessageListActivity, opens it in MessageDetailActivity and deletes it from its row. The second
 * shows that a message with only a title is still kept and notified. The service, the list and the
 * detail screen all work on the same stored messages.
 */
package com.norridex.ecat.view.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.network.service.MyFirebaseMessagingService;
import com.norridex.ecat.structures.MessageStructure;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public final AppHost host = new AppHost();

    /** A push message is stored and notified, then listed, opened and deleted. */
    @Test
    public void pushMessageIsListedOpenedAndDeleted() {
        Context app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate, so onMessageReceived can then be called directly
        // without Firebase.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The message carries product_id and promotion_id of "0" and an empty body alongside its
        // title, text and url.
        service.onMessageReceived(new RemoteMessage.Builder("ecat@gcm.googleapis.com")
                .addData("title", "new stock").addData("message", "fresh prices").addData("body", "")
                .addData("url", "uploads/categories/10.png").addData("product_id", "0").addData("promotion_id", "0").build());

        // get(0) throws if nothing was posted, so this line also asserts that a notification
        // exists.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // Tapping the notification opens SplashActivity, read from the intent saved in its
        // PendingIntent.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_messages);
        // The RecyclerView is measured and laid out by hand so it creates row views; otherwise
        // getChildAt(0) gives null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        // The title was sent as "new stock" and is shown with its first letter capitalised.
        assertEquals("New stock", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        // Opening the message marks the stored copy read.
        assertTrue(MessageStructure.getMessages(app).get(0).getRead());

        // The row's clear button removes the message from both the adapter and the store.
        rows.getChildAt(0).findViewById(R.id.clear_msg).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(MessageStructure.getMessages(app).isEmpty());
    }

    /** A message about no product or promotion carries neither id, and is kept and notified too. */
    @Test
    public void aMessageWithoutProductOrPromotionIsKeptAndNotified() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("ecat@gcm.googleapis.com").addData("title", "closing early").build());

        // The only field is a title, yet one message is stored and one notification posted.
        assertEquals(1, MessageStructure.getMessages(app).size());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
    }
}
