/*
 * Concrete binding for the app sync layout that locates its six views and binds no expressions or
 * listeners. mapBindings fills slot 0 with the tagged root and slots 1 to 5 by resource id, and
 * the constructor passes those slots to the superclass in its parameter order. executeBindings
 * only clears the dirty flags, and setViewmodel stores the model without requesting a rebind.
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norridex.ecat.R;

public class FragmentAppSyncBindingImpl extends FragmentAppSyncBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.progress_state, 2);
    sViewsWithIds.put(R.id.tv_sync_title, 3);
    sViewsWithIds.put(R.id.product_count_sync_id, 4);
    sViewsWithIds.put(R.id.total_products_id_count, 5);
  }

  /**
   * All bits start set, so hasPendingBindings reports true until a pass runs. The constructor's
   * invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentAppSyncBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentAppSyncBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    // holderLayout is slot 0, the root, whose binding tag is cleared like any other bound view.
    this.holderLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // No binding expressions exist, so the only work here is clearing the flags under the lock.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 9 is the only variable accepted. A value of another type throws ClassCastException, and
    // any other id returns false.
    if (9 == variableId) {
      setViewmodel((com.norridex.ecat.viewmodels.SyncViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable com.norridex.ecat.viewmodels.SyncViewModel Viewmodel) {
    // Sets no dirty flag and sends no notification, so only getViewmodel sees the new model.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
