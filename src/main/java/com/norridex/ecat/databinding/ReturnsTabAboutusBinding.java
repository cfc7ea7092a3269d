/*
 * Typed handle to the views of the returns_tab_aboutus layout and to its AboutUsViewmodel
 * variable. The static inflate and bind methods hand the layout id to ViewDataBinding, which
 * builds the concrete subclass and fills the view fields through the protected constructor.
 * Callers then read the public final view fields and pass a viewmodel through setViewmodel. The
 * shorter overloads supply DataBindingUtil's default component and call the overloads that take
 * one, so every path ends in inflateInternal or the inherited bind with
 * R.layout.returns_tab_aboutus.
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
import com.norridex.ecat.util.ExpandableLayout;
import com.norridex.ecat.viewmodels.AboutUsViewmodel;

/**
 * Abstract, so a subclass supplies setViewmodel and the binding logic; this class only holds the
 * view references and the viewmodel field.
 */
public abstract class ReturnsTabAboutusBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned, so a reference stays tied
   * to the view tree this binding was built from.
   */
  @NonNull
  public final TextView angularArrow;

  @NonNull
  public final LinearLayout callCustomerCare;

  /**
   * expandedLayout through expandedLayout7 are eight ExpandableLayout sections; in the subclass
   * each one sits in the slot right after a plusSymbol or angularArrow TextView.
   */
  @NonNull
  public final ExpandableLayout expandedLayout;

  @NonNull
  public final ExpandableLayout expandedLayout1;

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
  public final LinearLayout mailId;

  @NonNull
  public final TextView plusSymbol;

  @NonNull
  public final TextView plusSymbol1;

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

  /**
   * textLine1 to textLine6 each get a click listener in the subclass that forwards to a viewmodel
   * method.
   */
  @NonNull
  public final LinearLayout textLine1;

  @NonNull
  public final LinearLayout textLine2;

  @NonNull
  public final LinearLayout textLine3;

  @NonNull
  public final LinearLayout textLine4;

  @NonNull
  public final LinearLayout textLine5;

  @NonNull
  public final LinearLayout textLine6;

  @NonNull
  public final LinearLayout viewAllFaqs;

  @Bindable
  protected AboutUsViewmodel mViewmodel;

  /**
   * The subclass passes views taken from its mapped bindings array; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ReturnsTabAboutusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView angularArrow, LinearLayout callCustomerCare, ExpandableLayout expandedLayout,
      ExpandableLayout expandedLayout1, ExpandableLayout expandedLayout2,
      ExpandableLayout expandedLayout3, ExpandableLayout expandedLayout4,
      ExpandableLayout expandedLayout5, ExpandableLayout expandedLayout6,
      ExpandableLayout expandedLayout7, LinearLayout mailId, TextView plusSymbol,
      TextView plusSymbol1, TextView plusSymbol2, TextView plusSymbol3, TextView plusSymbol4,
      TextView plusSymbol5, TextView plusSymbol6, LinearLayout textLine1, LinearLayout textLine2,
      LinearLayout textLine3, LinearLayout textLine4, LinearLayout textLine5,
      LinearLayout textLine6, LinearLayout viewAllFaqs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angularArrow = angularArrow;
    this.callCustomerCare = callCustomerCare;
    this.expandedLayout = expandedLayout;
    this.expandedLayout1 = expandedLayout1;
    this.expandedLayout2 = expandedLayout2;
    this.expandedLayout3 = expandedLayout3;
    this.expandedLayout4 = expandedLayout4;
    this.expandedLayout5 = expandedLayout5;
    this.expandedLayout6 = expandedLayout6;
    this.expandedLayout7 = expandedLayout7;
    this.mailId = mailId;
    this.plusSymbol = plusSymbol;
    this.plusSymbol1 = plusSymbol1;
    this.plusSymbol2 = plusSymbol2;
    this.plusSymbol3 = plusSymbol3;
    this.plusSymbol4 = plusSymbol4;
    this.plusSymbol5 = plusSymbol5;
    this.plusSymbol6 = plusSymbol6;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
    this.textLine3 = textLine3;
    this.textLine4 = textLine4;
    this.textLine5 = textLine5;
    this.textLine6 = textLine6;
    this.viewAllFaqs = viewAllFaqs;
  }

  public abstract void setViewmodel(@Nullable AboutUsViewmodel viewmodel);

  @Nullable
  public AboutUsViewmodel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ReturnsTabAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReturnsTabAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed on as is; inflateInternal inflates
   * R.layout.returns_tab_aboutus and returns the binding for it.
   */
  @NonNull
  @Deprecated
  public static ReturnsTabAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReturnsTabAboutusBinding>inflateInternal(inflater, R.layout.returns_tab_aboutus, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReturnsTabAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReturnsTabAboutusBinding>inflateInternal(inflater, R.layout.returns_tab_aboutus, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ReturnsTabAboutusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from R.layout.returns_tab_aboutus, since that
   * layout id decides which binding is created.
   */
  @Deprecated
  public static ReturnsTabAboutusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReturnsTabAboutusBinding)bind(component, view, R.layout.returns_tab_aboutus);
  }
}
