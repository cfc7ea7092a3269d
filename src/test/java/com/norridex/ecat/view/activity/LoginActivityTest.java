/*
 * Exercises LoginActivity under Robolectric with the AppHost rule in place. submit() builds the
 * screen, fills the username and password and taps the login button. Each test then checks where
 * the app navigates and which settings it stored. The cases cover a good login, a wrong password,
 * a catalog server that answers 500 with no body, offline login against saved credentials, and
 * logout from MainActivity's menu.
 */
package com.norridex.ecat.view.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same stored settings the activity writes, which is how the tests check the login
     * flag and the saved user fields.
     */
    private final Utils utils = new Utils(app);
    @Rule
    public final AppHost host = new AppHost();

    private LoginActivity submit(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_username)).setText(username);
        ((EditText) login.findViewById(R.id.editText_dialog_password)).setText(password);
        // Returns without idling or waiting, so each test waits for the outcome it expects itself.
        login.findViewById(R.id.button).performClick();
        return login;
    }

    @Test
    public void agentLogsInAndReachesTheSyncScreen() {
        Intent next = AppHost.nextStarted(submit("jwanjiru", "jane-1234"));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LOGIN_ACTIVITY", next.getStringExtra("FROM_ACTIVITY"));
        assertTrue(utils.getBooleanSetting(app, Config._HAS_LOGGED_IN, false));
        assertEquals("Jane", utils.getStringSetting(app, Config.PREFS_USER_FIRST_NAME, ""));
        // The username saved with the login response is looked up with the argument "0".
        assertEquals("jwanjiru", new LoginRepository(app).getUsernameFromLoginResponse("0"));
    }

    @Test
    public void wrongPasswordIsShownOnTheScreen() {
        LoginActivity login = submit("jwanjiru", "wrong");
        TextView invalid = login.findViewById(R.id.textView_invalid_password);
        // The error view appears only once the reply is handled, so the test polls for it before
        // reading its text.
        AppHost.waitFor("the error", () -> invalid.getVisibility() == View.VISIBLE);

        assertEquals(app.getString(R.string.wrong_longin), invalid.getText().toString());
        // No started activity and the flag still false means a rejected login leaves the user on
        // this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(utils.getBooleanSetting(app, Config._HAS_LOGGED_IN, false));
    }

    @Test
    public void aServerErrorWithAnEmptyBodyIsShownAndDoesNotLogIn() throws Exception {
        // The catalog server answers every call with 500 and no body; the version check (ERP)
        // still passes.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // A response length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            utils.setStringSetting(app, Config.CMS_BASE_URL_KEY, "http://127.0.0.1:" + failing.getAddress().getPort());
            LoginActivity login = submit("jwanjiru", "jane-1234");
            AppHost.waitForAlert("the error", SweetAlertDialog.ERROR_TYPE);

            assertNull(shadowOf(login).getNextStartedActivity());
            assertFalse(utils.getBooleanSetting(app, Config._HAS_LOGGED_IN, false));
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            failing.stop(0);
        }
    }

    @Test
    public void offlineLoginTakesOnlyTheSavedCredentials() {
        AppHost.nextStarted(submit("jwanjiru", "jane-1234"));
        // The stored password setting must not contain the password in plain text.
        assertFalse(utils.getStringSetting(app, Config.PREFS_USER_PASS, "").contains("jane-1234"));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With null network info for both Wi-Fi and mobile, the app sees no connection, so the
        // next two logins take the offline path.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

        LoginActivity wrong = submit("jwanjiru", "jane-9999");
        // Offline, a password that does not match the saved one shows the no-internet text in
        // upper case and starts nothing.
        assertEquals(app.getString(R.string.no_internet).toUpperCase(),
                ((TextView) wrong.findViewById(R.id.textView_invalid_password)).getText().toString());
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity saved = submit("jwanjiru", "jane-1234");
        // The intent is read right after the click with no polling, so the offline path starts
        // MainActivity within the click itself.
        assertEquals(MainActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromTheMenuClearsTheLoginAndOpensLogin() {
        AppHost.nextStarted(submit("jwanjiru", "jane-1234"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Logout asks for confirmation; continuing on the dialog clears the login and opens
        // LoginActivity.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_continue).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Because the default is true, each flag must be stored as false, not merely absent.
        assertFalse(utils.getBooleanSetting(app, Config._HAS_LOGGED_IN, true));
        assertFalse(utils.getBooleanSetting(app, Config.AGENT_ASSOCIATE_HAS_LOGGED_IN, true));
    }
}
