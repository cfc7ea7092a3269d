/*
 * Screen that only inflates the activity_about_us layout when created and adds no further
 * behaviour of its own.
 */
package com.norridex.ecat.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norridex.ecat.R;

public class AboutUsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }


}
