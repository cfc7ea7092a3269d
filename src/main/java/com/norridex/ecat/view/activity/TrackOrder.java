/*
 * Shows the order-tracking layout as a plain activity that only inflates fragment_track_order in
 * onCreate.
 */
package com.norridex.ecat.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norridex.ecat.R;

public class TrackOrder extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_track_order);
    }
}
