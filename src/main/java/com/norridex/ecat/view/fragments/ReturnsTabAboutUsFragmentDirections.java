/*
 * Holds one factory that returns argument-free navigation directions for the action from about us
 * to track order; the private constructor blocks instantiation.
 */
package com.norridex.ecat.view.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norridex.ecat.R;

public class ReturnsTabAboutUsFragmentDirections {
  private ReturnsTabAboutUsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAboutUsToTrackOrder() {
    return new ActionOnlyNavDirections(R.id.action_about_us_to_track_order);
  }
}
