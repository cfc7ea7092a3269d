/*
 * Wraps the registration screen's action to the sync screen as a NavDirections that carries no
 * arguments.
 */
package com.norridex.ecat;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class CustomerRegistrationDirections {
  private CustomerRegistrationDirections() {
  }

  @NonNull
  public static NavDirections actionCustomerRegistrationToAppSync() {
    return new ActionOnlyNavDirections(R.id.action_customerRegistration_to_appSync);
  }
}
