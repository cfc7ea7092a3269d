/*
 * Declares the views and the inflate and bind entry points for the app sync layout, which is bound
 * to a SyncViewModel. The inflate overloads without a component fill in DataBindingUtil's default
 * component, and all of them end in inflateInternal with R.layout.fragment_app_sync. A subclass
 * must supply setViewmodel and fills the six view fields through the protected constructor.
 * getViewmodel returns whatever that subclass last stored in mViewmodel.
 */
package com.norridex.ecat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.R;
import com.norridex.ecat.viewmodels.SyncViewModel;

public abstract class FragmentAppSyncBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout holderLayout;

  @NonNull
  public final TextView productCountSyncId;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressState;

  @NonNull
  public final TextView totalProductsIdCount;

  @NonNull
  public final TextView tvSyncTitle;

  /**
   * Null until a subclass stores a model; getViewmodel returns it unchanged.
   */
  @Bindable
  protected SyncViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The views must
   * arrive in parameter order, since each one is assigned by position.
   */
  protected FragmentAppSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout holderLayout, TextView productCountSyncId, ProgressBar progressBar,
      TextView progressState, TextView totalProductsIdCount, TextView tvSyncTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holderLayout = holderLayout;
    this.productCountSyncId = productCountSyncId;
    this.progressBar = progressBar;
    this.progressState = progressState;
    this.totalProductsIdCount = totalProductsIdCount;
    this.tvSyncTitle = tvSyncTitle;
  }

  public abstract void setViewmodel(@Nullable SyncViewModel viewmodel);

  @Nullable
  public SyncViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentAppSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppSyncBinding>inflateInternal(inflater, R.layout.fragment_app_sync, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAppSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the layout's root is inflated without parent layout
    // parameters.
    return ViewDataBinding.<FragmentAppSyncBinding>inflateInternal(inflater, R.layout.fragment_app_sync, null, false, component);
  }

  public static FragmentAppSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from fragment_app_sync, then
    // casts it to this type.
    return (FragmentAppSyncBinding)bind(component, view, R.layout.fragment_app_sync);
  }
}
