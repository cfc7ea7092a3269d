/*
 * Declares the views and the inflate and bind entry points for the customer registration layout,
 * which is bound to a CustomerOnBoardingViewModel. It holds eight views: two name input fields,
 * two RelativeLayout pickers with their TextViews, a next button and a container. The inflate
 * overloads without a component pass DataBindingUtil's default component, and every inflate path
 * ends in inflateInternal with R.layout.fragment_customer_registration. A subclass must implement
 * setViewmodel and supplies every view through the protected constructor.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.R;
import com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentCustomerRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerId;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  @NonNull
  public final Button nextPage;

  @NonNull
  public final RelativeLayout spnAgeGroupId;

  @NonNull
  public final RelativeLayout spnGender;

  @NonNull
  public final TextView tvAgeGroup;

  @NonNull
  public final TextView tvGenderId;

  /**
   * Stays null until a subclass's setViewmodel stores a model; getViewmodel hands back the same
   * reference.
   */
  @Bindable
  protected CustomerOnBoardingViewModel mViewmodel;

  /**
   * Each view is assigned by position, so a subclass passing them in the wrong order would put the
   * wrong view behind a field.
   */
  protected FragmentCustomerRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerId, TextInputEditText editTextFirstName,
      TextInputEditText editTextLastName, Button nextPage, RelativeLayout spnAgeGroupId,
      RelativeLayout spnGender, TextView tvAgeGroup, TextView tvGenderId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerId = containerId;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.nextPage = nextPage;
    this.spnAgeGroupId = spnAgeGroupId;
    this.spnGender = spnGender;
    this.tvAgeGroup = tvAgeGroup;
    this.tvGenderId = tvGenderId;
  }

  public abstract void setViewmodel(@Nullable CustomerOnBoardingViewModel viewmodel);

  @Nullable
  public CustomerOnBoardingViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentCustomerRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag go straight to inflation, so with attachToRoot true the
    // inflated tree is added to root.
    return ViewDataBinding.<FragmentCustomerRegistrationBinding>inflateInternal(inflater, R.layout.fragment_customer_registration, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so it has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentCustomerRegistrationBinding>inflateInternal(inflater, R.layout.fragment_customer_registration, null, false, component);
  }

  /**
   * Uses the default component, the same as the inflate overloads that take no component.
   */
  public static FragmentCustomerRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_customer_registration.
    return (FragmentCustomerRegistrationBinding)bind(component, view, R.layout.fragment_customer_registration);
  }
}
