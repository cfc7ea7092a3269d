/*
 * Inflates the all-customers layout and returns it as the fragment's view, keeping a reference in
 * rootView.
 */
package com.norridex.ecat.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norridex.ecat.R;

public class AllCustomers extends Fragment {
    View rootView;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_allcustomers, container, false);
        return rootView;
    }
}
