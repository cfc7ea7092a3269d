package com.norridex.ecat.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norridex.ecat.R;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;

/**
 * The launcher: opens the screen the saved state calls for. A logged-in agent or associate whose
 * session has not expired goes to the sync screen, a registered customer to the home screen,
 * anyone else to the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startActivity(new Intent(this, nextScreen(new Utils(this))));
        finish();
    }

    private Class<?> nextScreen(Utils utils) {
        boolean loggedIn = utils.getBooleanSetting(this, Config._HAS_LOGGED_IN, false)
                || utils.getBooleanSetting(this, Config.AGENT_ASSOCIATE_HAS_LOGGED_IN, false);
        if (loggedIn && !utils.getBooleanSetting(this, Config.PREFS_SESSION_EXPIRED, false)) {
            return MainActivity.class;
        }
        if (utils.getBooleanSetting(this, Config.IS_CUSTOMER, false)
                && !utils.getStringSetting(this, Config.CUSTOMER_DATA, "").isEmpty()) {
            return HomeActivity.class;
        }
        return LoginActivity.class;
    }
}
