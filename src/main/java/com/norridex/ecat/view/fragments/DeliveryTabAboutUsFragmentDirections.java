/*
 * Wraps the about-us to track-order action ID in a NavDirections that carries no arguments, behind
 * one static factory; the private constructor blocks instances.
 */
package com.norridex.ecat.view.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norridex.ecat.R;

public class DeliveryTabAboutUsFragmentDirections {
  private DeliveryTabAboutUsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAboutUsToTrackOrder() {
    return new ActionOnlyNavDirections(R.id.action_about_us_to_track_order);
  }
}
