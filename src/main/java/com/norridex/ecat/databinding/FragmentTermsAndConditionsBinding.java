/*
 * Declares the binding for the fragment_terms_and_conditions layout: two view references, crossign
 * and termsConditionsId, and two bindable variables, a TermsNConditionViewModel and a
 * SyncViewModel. Both setters are abstract, so an implementing class decides how each change is
 * applied, while the getters just return the stored fields. Every static inflate and bind overload
 * without a component uses DataBindingUtil.getDefaultComponent() and ends with this layout id.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.R;
import com.norridex.ecat.viewmodels.SyncViewModel;
import com.norridex.ecat.viewmodels.TermsNConditionViewModel;

public abstract class FragmentTermsAndConditionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView crossign;

  @NonNull
  public final TextView termsConditionsId;

  /**
   * Exposed through setModelsyc and getModelsyc rather than through accessors that match the field
   * name.
   */
  @Bindable
  protected SyncViewModel modelSync;

  @Bindable
  protected TermsNConditionViewModel model;

  /**
   * Stores the two views; _localFieldCount is passed on to ViewDataBinding.
   */
  protected FragmentTermsAndConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView crossign, TextView termsConditionsId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossign = crossign;
    this.termsConditionsId = termsConditionsId;
  }

  public abstract void setModel(@Nullable TermsNConditionViewModel model);

  /**
   * The method name differs from the field it fills, modelSync, so callers must use setModelsyc as
   * spelled.
   */
  public abstract void setModelsyc(@Nullable SyncViewModel modelSync);

  @Nullable
  public TermsNConditionViewModel getModel() {
    return model;
  }

  @Nullable
  public SyncViewModel getModelsyc() {
    return modelSync;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned view is detached and its root layout params are
    // not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload does the actual inflation, and the others delegate to it or to the overload
    // below.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_terms_and_conditions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_terms_and_conditions, null, false, component);
  }

  public static FragmentTermsAndConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsAndConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, which holds only for a view inflated from fragment_terms_and_conditions.
    return (FragmentTermsAndConditionsBinding)bind(component, view, R.layout.fragment_terms_and_conditions);
  }
}
