/*
 * Binds the customer registration layout to a CustomerOnBoardingViewModel and sends taps on
 * nextPage to the view model's customerRegNextBtn. The constructor captures the layout's views
 * into the typed fields of FragmentCustomerRegistrationBinding, builds a single click callback and
 * calls invalidateAll, so the first executeBindings pass attaches that callback. Later view model
 * changes only replace mViewmodel, because the callback reads that field at tap time. mDirtyFlags
 * is the state shared between the setters and executeBindings, and each access to it synchronizes
 * on the binding.
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norridex.ecat.R;

public class FragmentCustomerRegistrationBindingImpl extends FragmentCustomerRegistrationBinding implements com.norridex.ecat.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that need only a reference, each stored at the given slot of the array that
        // mapBindings fills. Slots 0 and 1 (containerId and nextPage) are not listed here, and the
        // constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.editText_first_name, 2);
        sViewsWithIds.put(R.id.editText_last_name, 3);
        sViewsWithIds.put(R.id.spn_gender, 4);
        sViewsWithIds.put(R.id.tv_gender_id, 5);
        sViewsWithIds.put(R.id.spn_age_group_id, 6);
        sViewsWithIds.put(R.id.tv_age_group, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback38;

    public FragmentCustomerRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, one slot for each index 0 through 7 cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false for every call.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.containerId.setTag(null);
        this.nextPage.setTag(null);
        setRootTag(root);
        // The 1 makes this callback source id 1. It is built before invalidateAll requests the
        // first pass, so executeBindings never attaches a null listener.
        mCallback38 = new com.norridex.ecat.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, and the assignment drops any earlier bits,
                // including the all-ones starting value.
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
        // 9 is the view model's variable id; any other id returns false to tell the caller nothing
        // was stored.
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
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 marks a new view model, but executeBindings tests only 0x2. For example,
            // flags of 0x1 alone skip the listener block, which is enough because clicks read
            // mViewmodel directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a bit set by a concurrent setter lands
            // either in this pass or in the next one, and is not lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.nextPage.setOnClickListener(mCallback38);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel viewModel = mViewmodel;
        boolean viewModelJavaLangObjectNull = false;

        // With a null view model the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.customerRegNextBtn();
        }
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
