/*
 * Wraps the terms-and-conditions to phone-registration action ID in a NavDirections with no
 * arguments. It is the same action that closeTermsNconditions navigates to by raw ID, and the
 * private constructor blocks instances.
 */
package com.norridex.ecat.view.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.norridex.ecat.R;

public class DialogFragmentTnConditionsDirections {
  private DialogFragmentTnConditionsDirections() {
  }

  @NonNull
  public static NavDirections actionDialogFragmentTnConditionsToPhoneRegistration() {
    return new ActionOnlyNavDirections(R.id.action_dialogFragmentTnConditions_to_phoneRegistration);
  }
}
