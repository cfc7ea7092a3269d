package com.norridex.ecat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_track_order. The layout has no bound views and no variables.
 */
public abstract class FragmentTrackOrderBinding extends ViewDataBinding {

  protected FragmentTrackOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
