/*
 * Resolves view references for select_location_fragment and keeps the viewmodel; it attaches no
 * listeners and writes nothing to its views. The constructor maps five views into an array, passes
 * them to the parent, and requests one rebind whose executeBindings only clears the dirty flags.
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norridex.ecat.R;

/**
 * Implements no click Listener, because nothing in this binding forwards taps.
 */
public class SelectLocationFragmentBindingImpl extends SelectLocationFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are found by id. Slot 0, the root, has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spn_county, 1);
        sViewsWithIds.put(R.id.spn_subcounty_id, 2);
        sViewsWithIds.put(R.id.spn_town_id, 3);
        sViewsWithIds.put(R.id.nextPage, 4);
    }

    public SelectLocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, cover the root and the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectLocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable field is tracked, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Only the root carries a binding tag, so it is the only tag cleared.
        this.containerId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit, which turns the initial all-ones value into a
                // single pending bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9, the viewmodel, is handled; other ids return false, and a value of the wrong
        // type fails the cast.
        if (9 == variableId) {
            setViewmodel((com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel Viewmodel) {
        // Only stores the reference: no dirty flag is set, no property change is notified and no
        // rebind is requested.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only resets the flags, which makes
        // hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
