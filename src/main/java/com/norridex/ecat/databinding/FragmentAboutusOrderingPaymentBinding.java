/*
 * Declares the abstract binding for the fragment_aboutus_ordering_payment layout. It holds a final
 * reference to each view that needs code access, plus a bindable viewmodel field that a concrete
 * subclass writes through setViewmodel. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads wrap a view that is
 * already inflated. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentAboutusOrderingPaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView angularArrow;

  @NonNull
  public final LinearLayout callCustomerCare;

  /**
   * The expandedLayout fields run from the unnumbered one through 14, fifteen in all, while the
   * plusSymbol fields run only through 13, fourteen in all.
   */
  @NonNull
  public final ExpandableLayout expandedLayout;

  @NonNull
  public final ExpandableLayout expandedLayout1;

  @NonNull
  public final ExpandableLayout expandedLayout10;

  @NonNull
  public final ExpandableLayout expandedLayout11;

  @NonNull
  public final ExpandableLayout expandedLayout12;

  @NonNull
  public final ExpandableLayout expandedLayout13;

  @NonNull
  public final ExpandableLayout expandedLayout14;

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
  public final TextView plusSymbol11;

  @NonNull
  public final TextView plusSymbol12;

  @NonNull
  public final TextView plusSymbol13;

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

  /**
   * The textLine fields cover 1 to 6, 8, 10 and 11 only; there is no textLine7 or textLine9.
   */
  @NonNull
  public final LinearLayout textLine1;

  @NonNull
  public final LinearLayout textLine10;

  @NonNull
  public final LinearLayout textLine11;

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
  public final LinearLayout textLine8;

  @NonNull
  public final LinearLayout viewAllFaqs;

  /**
   * Null until a subclass stores a viewmodel; getViewmodel returns it unchanged.
   */
  @Bindable
  protected AboutUsViewmodel viewmodel;

  /**
   * The parameters follow the string order of the field names, so expandedLayout10 comes before
   * expandedLayout2. Many parameters share a type, so a caller that swaps two of them still
   * compiles but binds the wrong views.
   */
  protected FragmentAboutusOrderingPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView angularArrow, LinearLayout callCustomerCare,
      ExpandableLayout expandedLayout, ExpandableLayout expandedLayout1,
      ExpandableLayout expandedLayout10, ExpandableLayout expandedLayout11,
      ExpandableLayout expandedLayout12, ExpandableLayout expandedLayout13,
      ExpandableLayout expandedLayout14, ExpandableLayout expandedLayout2,
      ExpandableLayout expandedLayout3, ExpandableLayout expandedLayout4,
      ExpandableLayout expandedLayout5, ExpandableLayout expandedLayout6,
      ExpandableLayout expandedLayout7, ExpandableLayout expandedLayout8,
      ExpandableLayout expandedLayout9, LinearLayout mailId, TextView plusSymbol,
      TextView plusSymbol1, TextView plusSymbol10, TextView plusSymbol11, TextView plusSymbol12,
      TextView plusSymbol13, TextView plusSymbol2, TextView plusSymbol3, TextView plusSymbol4,
      TextView plusSymbol5, TextView plusSymbol6, TextView plusSymbol7, TextView plusSymbol8,
      TextView plusSymbol9, LinearLayout textLine1, LinearLayout textLine10,
      LinearLayout textLine11, LinearLayout textLine2, LinearLayout textLine3,
      LinearLayout textLine4, LinearLayout textLine5, LinearLayout textLine6,
      LinearLayout textLine8, LinearLayout viewAllFaqs) {
    // The base constructor must run first; _localFieldCount tells ViewDataBinding how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.angularArrow = angularArrow;
    this.callCustomerCare = callCustomerCare;
    this.expandedLayout = expandedLayout;
    this.expandedLayout1 = expandedLayout1;
    this.expandedLayout10 = expandedLayout10;
    this.expandedLayout11 = expandedLayout11;
    this.expandedLayout12 = expandedLayout12;
    this.expandedLayout13 = expandedLayout13;
    this.expandedLayout14 = expandedLayout14;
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
    this.plusSymbol11 = plusSymbol11;
    this.plusSymbol12 = plusSymbol12;
    this.plusSymbol13 = plusSymbol13;
    this.plusSymbol2 = plusSymbol2;
    this.plusSymbol3 = plusSymbol3;
    this.plusSymbol4 = plusSymbol4;
    this.plusSymbol5 = plusSymbol5;
    this.plusSymbol6 = plusSymbol6;
    this.plusSymbol7 = plusSymbol7;
    this.plusSymbol8 = plusSymbol8;
    this.plusSymbol9 = plusSymbol9;
    this.textLine1 = textLine1;
    this.textLine10 = textLine10;
    this.textLine11 = textLine11;
    this.textLine2 = textLine2;
    this.textLine3 = textLine3;
    this.textLine4 = textLine4;
    this.textLine5 = textLine5;
    this.textLine6 = textLine6;
    this.textLine8 = textLine8;
    this.viewAllFaqs = viewAllFaqs;
  }

  /**
   * Implemented by the concrete subclass; getViewmodel returns whatever it stored.
   */
  public abstract void setViewmodel(@Nullable AboutUsViewmodel viewmodel);

  @Nullable
  public AboutUsViewmodel getViewmodel() {
    return viewmodel;
  }

  /**
   * Same as the four-argument overload, using the default binding component.
   */
  @NonNull
  public static FragmentAboutusOrderingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutusOrderingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters and the new view is not
   * added to it.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static FragmentAboutusOrderingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutusOrderingPaymentBinding>inflateInternal(inflater, R.layout.fragment_aboutus_ordering_payment, root, attachToRoot, component);
  }

  /**
   * Always passes a null parent and attachToRoot false, so the caller adds the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static FragmentAboutusOrderingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutusOrderingPaymentBinding>inflateInternal(inflater, R.layout.fragment_aboutus_ordering_payment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FragmentAboutusOrderingPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_aboutus_ordering_payment.
   */
  @Deprecated
  public static FragmentAboutusOrderingPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAboutusOrderingPaymentBinding)bind(component, view, R.layout.fragment_aboutus_ordering_payment);
  }
}
