/*
 * Drives a whole session on the Robolectric main looper. The test logs in through LoginActivity's
 * form, waits until that screen finishes, and confirms it starts MainActivity. It then opens
 * MainActivity, broadcasts a connectivity change and checks ConnectivityReceiver's state. Finally
 * it fires the alarm the login scheduled and expects MainActivity to start LoginActivity and
 * finish itself.
 */
package com.norridex.ecat.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.util.ConnectivityReceiver;
import com.norridex.ecat.view.activity.LoginActivity;
import com.norridex.ecat.view.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    /**
     * AppHost supplies the test environment through JUnit's rule lifecycle; its setup is not shown
     * here.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * A login schedules the session's end, the open MainActivity follows connectivity
     * changes, and when the alarm fires it logs out.
     */
    @Test
    public void sessionExpiryLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the login form's views exist before they are
        // filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_username)).setText("jwanjiru");
        ((EditText) login.findViewById(R.id.editText_dialog_password)).setText("jane-1234");
        login.findViewById(R.id.button).performClick();
        // The login's network work finishes asynchronously; waiting for isFinishing keeps the next
        // assertion from reading an empty start queue.
        AppHost.waitFor("login", login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // CONNECTIVITY_ACTION reaches receivers through the main looper, so the idle() below must
        // run before isConnected() is read.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConnectivityReceiver.isConnected());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // INTERVAL_HOUR is 3,600,000 ms, so the alarm must lie more than 82,800,000 ms (23 hours)
        // ahead of now.
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() > AlarmManager.INTERVAL_HOUR * 23);
        // fireAlarm delivers the alarm's pending intent; the idle() below lets the resulting work
        // run on the main looper.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects the logout to show only after MainActivity passes through pause and
        // resume.
        main.pause().resume();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }
}
