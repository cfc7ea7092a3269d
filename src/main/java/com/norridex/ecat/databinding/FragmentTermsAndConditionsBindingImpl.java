/*
 * Binding for the terms-and-conditions layout: it holds the root LinearLayout and two TextViews,
 * and sends clicks on crossign to TermsNConditionViewModel.closeTermsNCons. mDirtyFlags records
 * what changed: invalidateAll and the two setters set bits and ask for a rebind, and
 * executeBindings takes and clears them. Only the 0x4 bit, set by invalidateAll, leads to view
 * work, which is attaching the click listener. The model is read when a click arrives, not during
 * binding, so a model set later is still used.
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norridex.ecat.R;

public class FragmentTermsAndConditionsBindingImpl extends FragmentTermsAndConditionsBinding implements com.norridex.ecat.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the view with id terms_conditions_id to slot 2 of the bindings array, which the
        // private constructor passes on as the second TextView.
        sViewsWithIds.put(R.id.terms_conditions_id, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentTermsAndConditionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: 0 is the root, 1 is crossign, and 2 is the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTermsAndConditionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag by which mapBindings found this view.
        this.crossign.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.norridex.ecat.generated.callback.OnClickListener(this, 1);
        // Requests the first binding pass, in which the click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by 0x4, the only
                // bit executeBindings acts on.
                mDirtyFlags = 0x4L;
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
        // An id this layout does not declare is refused, and false tells the caller it was
        // ignored.
        if (5 == variableId) {
            setModel((com.norridex.ecat.viewmodels.TermsNConditionViewModel) variable);
        }
        else if (6 == variableId) {
            setModelsyc((com.norridex.ecat.viewmodels.SyncViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.norridex.ecat.viewmodels.TermsNConditionViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 has no work in executeBindings, so the requested rebind leaves the views as
            // they are; the new model is seen on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setModelsyc(@Nullable com.norridex.ecat.viewmodels.SyncViewModel Modelsyc) {
        this.modelSync = Modelsyc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter called during this pass sets
            // fresh bits for the next pass, and they are not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.crossign.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.norridex.ecat.viewmodels.TermsNConditionViewModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // sourceId is not checked, because 1 is the only callback id. With no model set, the click
        // does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {

            model.closeTermsNCons();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): modelsyc
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
