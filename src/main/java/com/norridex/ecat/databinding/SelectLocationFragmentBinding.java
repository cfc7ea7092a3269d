/*
 * Typed handle to the views of the select_location_fragment layout and to its
 * CustomerOnBoardingViewModel variable. The inflate and bind overloads supply DataBindingUtil's
 * default component when none is given, and every path ends in ViewDataBinding with
 * R.layout.select_location_fragment, which builds the concrete subclass. Callers use the five
 * public view fields directly, and the viewmodel is kept for getViewmodel.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.R;
import com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel;

/**
 * Abstract; the subclass supplies setViewmodel and the rebind steps.
 */
public abstract class SelectLocationFragmentBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the subclass's bindings array, the root view of the layout.
   */
  @NonNull
  public final FrameLayout containerId;

  @NonNull
  public final Button nextPage;

  @NonNull
  public final RelativeLayout spnCounty;

  @NonNull
  public final RelativeLayout spnSubcountyId;

  @NonNull
  public final RelativeLayout spnTownId;

  /**
   * Written only through setViewmodel and read back by getViewmodel.
   */
  @Bindable
  protected CustomerOnBoardingViewModel mViewmodel;

  /**
   * Each view is assigned once here and never reassigned.
   */
  protected SelectLocationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerId, Button nextPage, RelativeLayout spnCounty,
      RelativeLayout spnSubcountyId, RelativeLayout spnTownId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerId = containerId;
    this.nextPage = nextPage;
    this.spnCounty = spnCounty;
    this.spnSubcountyId = spnSubcountyId;
    this.spnTownId = spnTownId;
  }

  public abstract void setViewmodel(@Nullable CustomerOnBoardingViewModel viewmodel);

  /**
   * Returns null until a viewmodel is set.
   */
  @Nullable
  public CustomerOnBoardingViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static SelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static SelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.select_location_fragment through inflateInternal; component may be null.
   */
  @NonNull
  @Deprecated
  public static SelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectLocationFragmentBinding>inflateInternal(inflater, R.layout.select_location_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectLocationFragmentBinding>inflateInternal(inflater, R.layout.select_location_fragment, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout instead of inflating a new one.
   */
  public static SelectLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from R.layout.select_location_fragment.
   */
  @Deprecated
  public static SelectLocationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectLocationFragmentBinding)bind(component, view, R.layout.select_location_fragment);
  }
}
