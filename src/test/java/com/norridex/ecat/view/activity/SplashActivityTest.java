/*
 * landing builds a new SplashActivity and returns the class it starts. routesBySavedState changes
 * one setting at a time on top of the earlier ones, so each route depends on the steps before it.
 */
package com.norridex.ecat.view.activity;

import android.app.Application;

import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Utils utils = new Utils(app);

    private String landing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesBySavedState() {
        // With no saved state the app goes to login.
        assertEquals(LoginActivity.class.getName(), landing());

        utils.setBooleanSetting(app, Config.IS_CUSTOMER, true);
        assertEquals("a customer without saved data logs in", LoginActivity.class.getName(), landing());
        // A customer with saved data goes straight home.
        utils.setStringSetting(app, Config.CUSTOMER_DATA, "{\"name\":\"Grace Muthoni\"}");
        assertEquals(HomeActivity.class.getName(), landing());

        utils.setBooleanSetting(app, Config.AGENT_ASSOCIATE_HAS_LOGGED_IN, true);
        // An agent login flag, added on top of the customer settings, sends the app to
        // MainActivity.
        assertEquals(MainActivity.class.getName(), landing());

        utils.setBooleanSetting(app, Config.PREFS_SESSION_EXPIRED, true);
        // With the session expired, the route falls back to home.
        assertEquals("an expired session does not count", HomeActivity.class.getName(), landing());
    }
}
