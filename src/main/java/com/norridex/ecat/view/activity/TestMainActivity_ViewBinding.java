/*
 * Binds the five ButterKnife view fields of TestMainActivity to views in its layout and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root for
 * every lookup.
 */
package com.norridex.ecat.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norridex.ecat.R;
import com.norridex.ecat.view.custom.CustomFontTextView;

public class TestMainActivity_ViewBinding implements Unbinder {
  private TestMainActivity target;

  @UiThread
  public TestMainActivity_ViewBinding(TestMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestMainActivity_ViewBinding(TestMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field if the id is
    // absent or has another type, so a layout lacking any of these ids fails at bind time.
    target.tvLastSynced = Utils.findRequiredViewAsType(source, R.id.tv_last_synced, "field 'tvLastSynced'", CustomFontTextView.class);
    target.productPricingLastSynced = Utils.findRequiredViewAsType(source, R.id.product_pricing_last_synced, "field 'productPricingLastSynced'", CustomFontTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar'", ProgressBar.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayoutGoToNext, "field 'mLinearLayout'", LinearLayout.class);
    target.flSyncVideos = Utils.findRequiredViewAsType(source, R.id.fl_sync_videos, "field 'flSyncVideos'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestMainActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.tvLastSynced = null;
    target.productPricingLastSynced = null;
    target.mProgressBar = null;
    target.mLinearLayout = null;
    target.flSyncVideos = null;
  }
}
