/*
 * Connects the enter-OTP layout to an OtpAuthViewModel. Three click callbacks, numbered 1 to 3, go
 * on btnChangeNumber, btnResendOtp and the LinearLayout at slot 3, and each tap is dispatched by
 * its number to changePhoneNumberAction, resendOTPAction or contactSUpportActionBtn. Listeners are
 * attached only when bit 0x2 is set, which invalidateAll does during construction. setViewmodel
 * only swaps the stored view model and sets bit 0x1. Because the dispatcher reads mViewmodel at
 * tap time, a view model set after the first pass is still the one that gets called.
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norridex.ecat.R;

public class FragmentEnterOtpBindingImpl extends FragmentEnterOtpBinding implements com.norridex.ecat.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 7 hold views that need only a reference. Slots 0 to 3 are views the
        // constructor keeps and whose tags it clears.
        sViewsWithIds.put(R.id.tv_info, 4);
        sViewsWithIds.put(R.id.edt_otp_code, 5);
        sViewsWithIds.put(R.id.progress_text, 6);
        sViewsWithIds.put(R.id.otp_progress, 7);
    }
    /**
     * The root RelativeLayout, kept here only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A clickable container with no public field; it gets callback 3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public FragmentEnterOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size, covering indexes 0 through 7 used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEnterOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.dinuscxj.progressbar.CircleProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.btnChangeNumber.setTag(null);
        this.btnResendOtp.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The numbers 3, 1 and 2 are the source ids matched by the cases in
        // _internalCallbackOnClick. What matters is the id, not the order of creation.
        mCallback34 = new com.norridex.ecat.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.norridex.ecat.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.norridex.ecat.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing whatever was pending before.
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
        // Only id 9 is accepted. The cast throws ClassCastException if the object is not an
        // OtpAuthViewModel.
        if (9 == variableId) {
            setViewmodel((com.norridex.ecat.viewmodels.OtpAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norridex.ecat.viewmodels.OtpAuthViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Marks the view model as changed. This does not rewire listeners, because they look
            // up mViewmodel at click time.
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
            // The flags are copied and reset together under the lock, so this pass works on one
            // consistent snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation reattaches the three listeners; flags of 0x1 alone skip this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnChangeNumber.setOnClickListener(mCallback32);
            this.btnResendOtp.setOnClickListener(mCallback33);
            this.mboundView3.setOnClickListener(mCallback34);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.norridex.ecat.viewmodels.OtpAuthViewModel viewModel = mViewmodel;
        boolean viewModelJavaLangObjectNull = false;


        // sourceId selects the action. An id other than 1, 2 or 3 matches no case and does
        // nothing, and a null view model also turns the tap into a no-op.
        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changePhoneNumberAction();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.resendOTPAction();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.contactSUpportActionBtn();
                }
                break;
            }
        }
    }
    /**
     * All bits are set at first, so hasPendingBindings is true until the constructor's
     * invalidateAll reduces the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
