/*
 * Abstract binding for product_details_placeholder, with no views or variables of its own. Each
 * overload without a component passes DataBindingUtil's default component on. The overloads that
 * take a component inflate or bind R.layout.product_details_placeholder through ViewDataBinding,
 * where the layout id chooses the binding class that is built.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.R;

/**
 * Base binding for product_details_placeholder, a layout with no variables and no views by id.
 */
public abstract class ProductDetailsPlaceholderBinding extends ViewDataBinding {

  protected ProductDetailsPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProductDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root. The binding is returned in both
    // cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailsPlaceholderBinding>inflateInternal(inflater, R.layout.product_details_placeholder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProductDetailsPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, attachToRoot is passed as false.
    return ViewDataBinding.<ProductDetailsPlaceholderBinding>inflateInternal(inflater, R.layout.product_details_placeholder, null, false, component);
  }

  public static ProductDetailsPlaceholderBinding bind(@NonNull View view) {
    // The view should be the root of an inflated product_details_placeholder, since its layout id
    // chooses the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailsPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailsPlaceholderBinding)bind(component, view, R.layout.product_details_placeholder);
  }
}
