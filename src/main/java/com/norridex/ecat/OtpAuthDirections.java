/*
 * Builds NavDirections for the two navigation actions that leave the OTP screen. Each carries only
 * an action id and no arguments.
 */
package com.norridex.ecat;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class OtpAuthDirections {
  /**
   * Private, so the class only holds static factories.
   */
  private OtpAuthDirections() {
  }

  @NonNull
  public static NavDirections actionOtpAuthToCustomerRegistration() {
    return new ActionOnlyNavDirections(R.id.action_otpAuth_to_customerRegistration);
  }

  @NonNull
  public static NavDirections actionOtpauthBackToPhoneRegistration() {
    return new ActionOnlyNavDirections(R.id.action_otpauth_back_to_phoneRegistration);
  }
}
