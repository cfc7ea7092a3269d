package com.norridex.ecat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norridex.ecat.R;

/**
 * Hosts the sign-up navigation graph: phone number, OTP, customer registration and the first
 * sync.
 */
public class SignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }

    /**
     * Back is not taken during sign-up, as on the login screen: each step has its own way back,
     * and CustomerRegistration hands its back press here while it is being created.
     */
    @Override
    public void onBackPressed() {
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void toLoginScreen() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
