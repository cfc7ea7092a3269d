/*
 * Abstract binding for the age_group_list layout: it holds the layout's RecyclerView and a
 * bindable CustomerOnBoardingViewModel handler whose setter the generated subclass supplies. The
 * static inflate and bind overloads without a component argument fill in DataBindingUtil's default
 * component. They then forward to the deprecated overloads, which pass R.layout.age_group_list to
 * ViewDataBinding so the matching implementation is created.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel;

public abstract class AgeGroupListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView agegroupRvId;

  /**
   * Written by the subclass's setHandler and read back by getHandler; it stays null until a
   * handler is set.
   */
  @Bindable
  protected CustomerOnBoardingViewModel handler;

  protected AgeGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView agegroupRvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agegroupRvId = agegroupRvId;
  }

  public abstract void setHandler(@Nullable CustomerOnBoardingViewModel handler);

  @Nullable
  public CustomerOnBoardingViewModel getHandler() {
    return handler;
  }

  @NonNull
  public static AgeGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AgeGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike inflate, this binds a view that has already been inflated, and it expects that view to
   * come from age_group_list.
   */
  public static AgeGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AgeGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.age_group_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AgeGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.age_group_list, null, false, component);
  }

  @Deprecated
  public static AgeGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AgeGroupListBinding)ViewDataBinding.bind(component, view, R.layout.age_group_list);
  }
}
