/*
 * Supplies navigation directions for the about-us screen: a static factory returns argument-free
 * NavDirections for the track-order action id, and the private constructor blocks instantiation.
 */
package com.norridex.ecat.view.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norridex.ecat.R;

public class OrderingPaymentAboutUsFragmentDirections {
    private OrderingPaymentAboutUsFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAboutUsToTrackOrder() {
        return new ActionOnlyNavDirections(R.id.action_about_us_to_track_order);
    }
}
