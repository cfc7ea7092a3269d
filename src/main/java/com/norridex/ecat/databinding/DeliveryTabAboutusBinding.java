/*
 * Abstract binding for the delivery_tab_aboutus layout. It exposes the layout's named views as
 * public final fields, plus an AboutUsViewmodel variable whose setter the generated subclass
 * supplies. The protected constructor takes those views in one fixed order and assigns each to its
 * field, so the subclass must pass them in exactly that order. The static inflate and bind
 * overloads without a component argument supply DataBindingUtil's default component. They then
 * forward to the deprecated overloads, which name R.layout.delivery_tab_aboutus.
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

public abstract class DeliveryTabAboutusBinding extends ViewDataBinding {
  /**
   * Fields are sorted by name as text, so angularArrow comes first and, for example,
   * expandedLayout10 and expandedLayout11 sit before expandedLayout2.
   */
  @NonNull
  public final TextView angularArrow;

  @NonNull
  public final LinearLayout callCustomerCare;

  /**
   * Twelve ExpandableLayout fields follow: expandedLayout, then expandedLayout1 to
   * expandedLayout11. All are the app's own util.ExpandableLayout, not a platform widget.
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

  /**
   * Eleven TextView fields, plusSymbol and plusSymbol1 to plusSymbol10, kept in the same text
   * order.
   */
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

  /**
   * Only textLine8, textLine10 and textLine11 exist here. Because they are sorted as text, 10 and
   * 11 come before 8.
   */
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
   * Set through the subclass's setViewmodel and returned by getViewmodel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected AboutUsViewmodel viewmodel;

  /**
   * Takes thirty-one view arguments after the three base arguments, in the same text order as the
   * fields. Each view is stored unchanged, and the first three arguments go to ViewDataBinding.
   */
  protected DeliveryTabAboutusBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setViewmodel(@Nullable AboutUsViewmodel viewmodel);

  @Nullable
  public AboutUsViewmodel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static DeliveryTabAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeliveryTabAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that has already been inflated, and expects that view to come from
   * delivery_tab_aboutus.
   */
  public static DeliveryTabAboutusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeliveryTabAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding create the generated implementation for this
    // layout, which is why the result can be returned as this abstract type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.delivery_tab_aboutus, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeliveryTabAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.delivery_tab_aboutus, null, false, component);
  }

  @Deprecated
  public static DeliveryTabAboutusBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeliveryTabAboutusBinding)ViewDataBinding.bind(component, view, R.layout.delivery_tab_aboutus);
  }
}
