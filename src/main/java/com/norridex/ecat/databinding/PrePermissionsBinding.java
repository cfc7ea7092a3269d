/*
 * Abstract binding for the pre_permissions layout. It holds the okay button and the bindable
 * PermissionsFragmentViewModel, and leaves setViewmodel to the implementing class. The inflate and
 * bind overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads. Those deprecated overloads inflate or bind R.layout.pre_permissions through
 * ViewDataBinding, and the layout id chooses which binding class is built.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.R;
import com.norridex.ecat.viewmodels.PermissionsFragmentViewModel;

/**
 * Base binding for pre_permissions: the okay button and a PermissionsFragmentViewModel whose
 * setter the implementation supplies.
 */
public abstract class PrePermissionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOkayPermissions;

  @Bindable
  protected PermissionsFragmentViewModel mViewmodel;

  protected PrePermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOkayPermissions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOkayPermissions = btnOkayPermissions;
  }

  public abstract void setViewmodel(@Nullable PermissionsFragmentViewModel viewmodel);

  @Nullable
  public PermissionsFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static PrePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the inflated view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root. The binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no parent to attach to.
    return ViewDataBinding.<PrePermissionsBinding>inflateInternal(inflater, R.layout.pre_permissions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PrePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrePermissionsBinding>inflateInternal(inflater, R.layout.pre_permissions, null, false, component);
  }

  public static PrePermissionsBinding bind(@NonNull View view) {
    // The view should be the root of an inflated pre_permissions layout, since that layout id
    // picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrePermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrePermissionsBinding)bind(component, view, R.layout.pre_permissions);
  }
}
