/*
 * Drives the Settings screen by list position: 0 picks the SIM, 1 the SMS short code, 2 sends a
 * test SMS and 3 updates the app. Robolectric shadows stand in for the SIMs, the SmsManager, the
 * dialogs and the broadcasts. The first test picks the second SIM and the second short code,
 * checks what is saved and sends the test SMS through that SIM. It then reports the SMS as sent
 * and shows that a SIM_STATE_CHANGED broadcast clears the saved SIM. The second test takes the
 * service intent that the update entry starts and runs AppUpgradeUtility with it until its
 * progress broadcast arrives.
 */
package com.norridex.ecat.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.AppHost;
import com.norridex.ecat.util.AppUpgradeUtility;
import com.norridex.ecat.util.Download;
import com.norridex.ecat.util.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final AppHost host = new AppHost();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** The SIM and SMS short code chosen in Settings carry its test SMS, and a SIM change clears the SIM. */
    @Test
    public void simAndShortCodeChosenCarryTheTestSms() throws Exception {
        // Two SIMs with ids 1 and 2; picking item 1 in the dialog must save subscription id "2".
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setDisplayName("Safaricom").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setDisplayName("Airtel").buildSubscriptionInfo());
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ListView prefs = settings.findViewById(android.R.id.list);
        // performItemClick with a null view still fires the preference at that position, here
        // opening the SIM dialog.
        prefs.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        prefs.performItemClick(null, 1, 0);
        // Idling the main looper lets the first choice be handled and the short-code dialog appear
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Utils utils = new Utils(app);
        assertEquals("2", utils.getStringSetting(app, "subscription_id", ""));
        // Item 1 of the short-code dialog is saved as "55555".
        assertEquals("55555", utils.getStringSetting(app, "sms shortcode", ""));

        // SEND_SMS is granted before the tap so the send runs with the permission in place.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        prefs.performItemClick(null, 2, 0); // test SMS
        // The manager for subscription 2, the chosen SIM; its shadow records the messages sent
        // through it.
        SmsManager sim = SmsManager.getSmsManagerForSubscriptionId(2);
        // Waits until the last message sent is the second one, whose text starts "This is a
        // second".
        AppHost.waitFor("two SMS", () -> shadowOf(sim).getLastSentTextMessageParams() != null
                && shadowOf(sim).getLastSentTextMessageParams().getText().startsWith("This is a second"));
        assertEquals("55555", shadowOf(sim).getLastSentTextMessageParams().getDestinationAddress());
        // The network reports the message sent.
        shadowOf(sim).getLastSentTextMessageParams().getSentIntent().send(app, Activity.RESULT_OK, null);
        AppHost.waitFor("the result", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "SMS submitted successfully".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));

        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        // After a SIM change the saved id reads as "", the default passed here.
        assertEquals("", utils.getStringSetting(app, "subscription_id", ""));
    }

    /** "update the app" downloads the package from the server's APK address. */
    @Test
    public void appUpdateIsDownloaded() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ((ListView) settings.findViewById(android.R.id.list)).performItemClick(null, 3, 0);
        Intent update = shadowOf(settings).getNextStartedService();
        assertEquals(AppUpgradeUtility.class.getName(), update.getComponent().getClassName());

        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs(); // as on a device
        AtomicReference<Download> done = new AtomicReference<>();
        // The receiver keeps the Download from the progress broadcast it receives.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.set((Download) intent.getSerializableExtra("download"));
            }
        }, new IntentFilter(AppUpgradeUtility.MESSAGE_PROGRESS));
        // The service is run with the intent Settings sent; startCommand(0, 1) calls
        // onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(AppUpgradeUtility.class, update).create().startCommand(0, 1);
        AppHost.waitFor("the download", () -> done.get() != null);
        // The Download that arrives must report 100 percent.
        assertEquals(100, done.get().getProgress());
    }
}
