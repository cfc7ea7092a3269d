package com.norridex.ecat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norridex.ecat.R;
import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;

/**
 * Says how a password is reset: there is no server call for it, the reset goes by SMS to the
 * short code.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        String shortCode = new Utils(this).getShortCodePreferences(this);
        ((TextView) findViewById(R.id.tv_reset_instructions)).setText(
                getString(R.string.reset_password_instructions, Config.RESET_PASSWORD_KEYWORD.trim(), shortCode));
        findViewById(R.id.button_back_to_login).setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }
}
