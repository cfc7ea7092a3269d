/*
 * Connects the phone registration layout to a CustomerOnBoardingViewModel. Taps on btnVerify reach
 * verifyPhoneNumber, and taps on the terms TextView at slot 2 reach showTermsAndCondition. The
 * constructor creates both callbacks with source ids 1 and 2, then calls invalidateAll so the next
 * executeBindings attaches them. Replacing the view model sets only bit 0x1 and leaves the
 * listeners alone, because the dispatcher reads mViewmodel when a tap arrives.
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norridex.ecat.R;

public class FragmentPhoneRegistrationBindingImpl extends FragmentPhoneRegistrationBinding implements com.norridex.ecat.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id is stored at the given slot, so tv_info lands in slot 3 and is cast to TextView
        // when passed to the superclass. Slots 0 to 2 are not listed, and their tags are cleared
        // in the constructor.
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.iv_country_flag, 4);
        sViewsWithIds.put(R.id.edt_number, 5);
        sViewsWithIds.put(R.id.button_count, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The terms TextView has no public field; it is kept so it can receive callback 2.
     */
    @NonNull
    private final android.widget.TextView termsTextView;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public FragmentPhoneRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This layout uses 7 slots, indexes 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.hbb20.CountryCodePicker) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnVerify.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.termsTextView = (android.widget.TextView) bindings[2];
        this.termsTextView.setTag(null);
        setRootTag(root);
        // Source id 2 belongs to the terms text and id 1 to btnVerify, matching the cases in
        // _internalCallbackOnClick.
        mCallback36 = new com.norridex.ecat.generated.callback.OnClickListener(this, 2);
        mCallback35 = new com.norridex.ecat.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Requests a full rebind; 0x2 is the only bit that executeBindings acts on.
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
        // 9 identifies the view model variable; any other id leaves the binding unchanged and
        // returns false.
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
            // Records the view model change. No listener depends on this bit, so the rebind it
            // triggers attaches nothing new.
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
            // Taking and zeroing the flags in one locked step keeps a concurrent setter's bit from
            // being erased without being seen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, constructor flags of 0x2 attach both listeners, while a later 0x1 skips
        // this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnVerify.setOnClickListener(mCallback35);
            this.termsTextView.setOnClickListener(mCallback36);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.norridex.ecat.viewmodels.CustomerOnBoardingViewModel viewModel = mViewmodel;
        boolean viewModelJavaLangObjectNull = false;


        // Case order does not matter, since only the matching id runs. Unknown ids and a null view
        // model both leave the tap unhandled.
        switch (sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showTermsAndCondition();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.verifyPhoneNumber();
                }
                break;
            }
        }
    }
    /**
     * Begins with every bit set so the binding is pending from the start; invalidateAll in the
     * constructor replaces this value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
