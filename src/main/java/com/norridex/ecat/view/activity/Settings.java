package com.norridex.ecat.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings opened from the account screen: shows PrefsFragment (SIM choice, SMS short code, app
 * update).
 */
public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PrefsFragment is a platform fragment, so it goes through the platform fragment manager.
        // On a re-creation the manager restores it by itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PrefsFragment())
                    .commit();
        }
    }
}
