/*
 * Declares the typed view references and the OtpAuthViewModel variable for the fragment_enter_otp
 * layout, together with the static entry points that produce a binding for it. Each inflate
 * overload that has no component argument supplies DataBindingUtil.getDefaultComponent(), and
 * every inflate path ends in ViewDataBinding.inflateInternal with this layout id. bind does the
 * same for a view that is already inflated. The protected constructor sets the view fields once,
 * and setViewmodel is left abstract so the implementing class can also mark its bindings dirty.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.R;
import com.norridex.ecat.viewmodels.OtpAuthViewModel;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentEnterOtpBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnChangeNumber;

  @NonNull
  public final LinearLayout btnResendOtp;

  @NonNull
  public final TextInputEditText edtOtpCode;

  @NonNull
  public final CircleProgressBar otpProgress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView tvInfo;

  @Bindable
  protected OtpAuthViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
   * straight to ViewDataBinding.
   */
  protected FragmentEnterOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnChangeNumber, LinearLayout btnResendOtp, TextInputEditText edtOtpCode,
      CircleProgressBar otpProgress, TextView progressText, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeNumber = btnChangeNumber;
    this.btnResendOtp = btnResendOtp;
    this.edtOtpCode = edtOtpCode;
    this.otpProgress = otpProgress;
    this.progressText = progressText;
    this.tvInfo = tvInfo;
  }

  public abstract void setViewmodel(@Nullable OtpAuthViewModel viewmodel);

  @Nullable
  public OtpAuthViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the layout's root layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the binding built for it is returned as this
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enter_otp, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enter_otp, null, false, component);
  }

  public static FragmentEnterOtpBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so view must come from fragment_enter_otp for the cast to hold.
    return (FragmentEnterOtpBinding)bind(component, view, R.layout.fragment_enter_otp);
  }
}
