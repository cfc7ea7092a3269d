/*
 * Declares the typed view handles and the viewmodel slot for the test_layout layout, and gives
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, both with R.layout.test_layout, filling in DataBindingUtil's default
 * component when the caller gives none. The constructor only stores views that a subclass has
 * already located. Storing and announcing the viewmodel is left to the subclass through the
 * abstract setter, while the getter here reads the shared field.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.R;
import com.norridex.ecat.util.ExpandableLayout;
import com.norridex.ecat.viewmodels.AboutUsViewmodel;

/**
 * Abstract, so callers receive a subclass from the factories; because the constructor is
 * protected, instances come only from the factories or a subclass constructor.
 */
public abstract class TestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView angularArrow;

  @NonNull
  public final LinearLayout callCustomerCare;

  @NonNull
  public final ExpandableLayout expandedLayout;

  @NonNull
  public final ExpandableLayout expandedLayout1;

  @NonNull
  public final ExpandableLayout expandedLayout10;

  @NonNull
  public final ExpandableLayout expandedLayout11;

  @NonNull
  public final ExpandableLayout expandedLayout2;

  @NonNull
  public final ExpandableLayout expandedLayout3;

  @NonNull
  public final ExpandableLayout expandedLayout4;

  @NonNull
  public final ExpandableLayout expandedLayout5;

  @NonNull
  public final ExpandableLayout expandedLayout6;

  @NonNull
  public final ExpandableLayout expandedLayout7;

  @NonNull
  public final ExpandableLayout expandedLayout8;

  @NonNull
  public final ExpandableLayout expandedLayout9;

  @NonNull
  public final LinearLayout mailId;

  @NonNull
  public final TextView plusSymbol;

  @NonNull
  public final TextView plusSymbol1;

  @NonNull
  public final TextView plusSymbol10;

  @NonNull
  public final TextView plusSymbol2;

  @NonNull
  public final TextView plusSymbol3;

  @NonNull
  public final TextView plusSymbol4;

  @NonNull
  public final TextView plusSymbol5;

  @NonNull
  public final TextView plusSymbol6;

  @NonNull
  public final TextView plusSymbol7;

  @NonNull
  public final TextView plusSymbol8;

  @NonNull
  public final TextView plusSymbol9;

  @NonNull
  public final LinearLayout textLine10;

  @NonNull
  public final LinearLayout textLine11;

  @NonNull
  public final LinearLayout textLine8;

  @NonNull
  public final Button trackOrder;

  @NonNull
  public final LinearLayout viewAllFaqs;

  /**
   * Shared with the subclass, which writes it in setViewmodel and reads it when a click is
   * dispatched; it stays null until a viewmodel is set.
   */
  @Bindable
  protected AboutUsViewmodel mViewmodel;

  /**
   * Takes every view already resolved by the caller, in the same order as the fields, so the
   * subclass must pass its arguments in exactly this order; _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected TestLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView angularArrow, LinearLayout callCustomerCare, ExpandableLayout expandedLayout,
      ExpandableLayout expandedLayout1, ExpandableLayout expandedLayout10,
      ExpandableLayout expandedLayout11, ExpandableLayout expandedLayout2,
      ExpandableLayout expandedLayout3, ExpandableLayout expandedLayout4,
      ExpandableLayout expandedLayout5, ExpandableLayout expandedLayout6,
      ExpandableLayout expandedLayout7, ExpandableLayout expandedLayout8,
      ExpandableLayout expandedLayout9, LinearLayout mailId, TextView plusSymbol,
      TextView plusSymbol1, TextView plusSymbol10, TextView plusSymbol2, TextView plusSymbol3,
      TextView plusSymbol4, TextView plusSymbol5, TextView plusSymbol6, TextView plusSymbol7,
      TextView plusSymbol8, TextView plusSymbol9, LinearLayout textLine10, LinearLayout textLine11,
      LinearLayout textLine8, Button trackOrder, LinearLayout viewAllFaqs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angularArrow = angularArrow;
    this.callCustomerCare = callCustomerCare;
    this.expandedLayout = expandedLayout;
    this.expandedLayout1 = expandedLayout1;
    this.expandedLayout10 = expandedLayout10;
    this.expandedLayout11 = expandedLayout11;
    this.expandedLayout2 = expandedLayout2;
    this.expandedLayout3 = expandedLayout3;
    this.expandedLayout4 = expandedLayout4;
    this.expandedLayout5 = expandedLayout5;
    this.expandedLayout6 = expandedLayout6;
    this.expandedLayout7 = expandedLayout7;
    this.expandedLayout8 = expandedLayout8;
    this.expandedLayout9 = expandedLayout9;
    this.mailId = mailId;
    this.plusSymbol = plusSymbol;
    this.plusSymbol1 = plusSymbol1;
    this.plusSymbol10 = plusSymbol10;
    this.plusSymbol2 = plusSymbol2;
    this.plusSymbol3 = plusSymbol3;
    this.plusSymbol4 = plusSymbol4;
    this.plusSymbol5 = plusSymbol5;
    this.plusSymbol6 = plusSymbol6;
    this.plusSymbol7 = plusSymbol7;
    this.plusSymbol8 = plusSymbol8;
    this.plusSymbol9 = plusSymbol9;
    this.textLine10 = textLine10;
    this.textLine11 = textLine11;
    this.textLine8 = textLine8;
    this.trackOrder = trackOrder;
    this.viewAllFaqs = viewAllFaqs;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setViewmodel(@Nullable AboutUsViewmodel viewmodel);

  @Nullable
  public AboutUsViewmodel getViewmodel() {
    // Returns whatever the last setViewmodel stored, or null if none was set.
    return mViewmodel;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below with the default component, so the result has no
    // parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; either way a non-null parent
    // supplies the root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<TestLayoutBinding>inflateInternal(inflater, R.layout.test_layout, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters until some
    // container adds it.
    return ViewDataBinding.<TestLayoutBinding>inflateInternal(inflater, R.layout.test_layout, null, false, component);
  }

  public static TestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for R.layout.test_layout over view; the cast
    // assumes view was inflated from that layout.
    return (TestLayoutBinding)bind(component, view, R.layout.test_layout);
  }
}
