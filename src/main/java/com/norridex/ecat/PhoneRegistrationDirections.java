/*
 * Wraps this screen's two navigation actions as argument-free NavDirections, one to the OTP screen
 * and one to the terms dialog; the private constructor leaves only the static factories.
 */
package com.norridex.ecat;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class PhoneRegistrationDirections {
  private PhoneRegistrationDirections() {
  }

  @NonNull
  public static NavDirections actionPhoneRegistrationToOtpAuth() {
    return new ActionOnlyNavDirections(R.id.action_phoneRegistration_to_otpAuth);
  }

  @NonNull
  public static NavDirections actionRegistrationToDialogFragmentTnConditions() {
    return new ActionOnlyNavDirections(R.id.action_registration_to_dialogFragmentTnConditions);
  }
}
