/*
 * Describes the phone registration layout as typed view fields plus a CustomerOnBoardingViewModel
 * variable, and provides static factories that inflate fragment_phone_registration or bind an
 * existing view to it. Calls without a component fall back to
 * DataBindingUtil.getDefaultComponent(), then pass through the component-taking overloads to
 * ViewDataBinding.inflateInternal or bind. The view fields are final and set only by the protected
 * constructor. Storing a new view model is done by the abstract setViewmodel, which lets the
 * implementing class request a rebind.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.R;
import com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

public abstract class FragmentPhoneRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerify;

  @NonNull
  public final TextView buttonCount;

  @NonNull
  public final TextInputEditText edtNumber;

  @NonNull
  public final CountryCodePicker ivCountryFlag;

  @NonNull
  public final TextView tvInfo;

  @Bindable
  protected CustomerOnBoardingViewModel mViewmodel;

  /**
   * Receives the views already located by the subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentPhoneRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnVerify, TextView buttonCount, TextInputEditText edtNumber,
      CountryCodePicker ivCountryFlag, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.buttonCount = buttonCount;
    this.edtNumber = edtNumber;
    this.ivCountryFlag = ivCountryFlag;
    this.tvInfo = tvInfo;
  }

  public abstract void setViewmodel(@Nullable CustomerOnBoardingViewModel viewmodel);

  @Nullable
  public CustomerOnBoardingViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPhoneRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhoneRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the returned root is unattached and its layout params are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects fragment_phone_registration; root and attachToRoot behave as they do
    // for LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_phone_registration, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPhoneRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is never attached here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_phone_registration, null, false, component);
  }

  public static FragmentPhoneRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhoneRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_phone_registration.
    return (FragmentPhoneRegistrationBinding)bind(component, view, R.layout.fragment_phone_registration);
  }
}
