/*
 * Turns taps on ten views of the returns_tab_aboutus layout into calls on AboutUsViewmodel. The
 * constructor resolves the views into a 27-slot array, hands the named ones to the parent, and
 * creates ten click forwarders, each holding a source id from 1 to 10. invalidateAll then sets the
 * full-rebind flag, so the next executeBindings attaches each forwarder to its view. A tap comes
 * back through _internalCallbackOnClick, which switches on the source id and calls the matching
 * viewmodel method if a viewmodel is set at that moment. Apart from its initial value, mDirtyFlags
 * is only read or written inside synchronized(this).
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norridex.ecat.R;

/**
 * Implements the Listener interface so every forwarder reports back to this one object with its
 * source id.
 */
public class ReturnsTabAboutusBindingImpl extends ReturnsTabAboutusBinding implements com.norridex.ecat.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views found by id alone, which covers slots 11 to 26. Slots
     * 0 to 10 hold the root and the ten views that get click listeners; they are not listed here
     * and are found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each plusSymbol or angularArrow sits one slot before its ExpandableLayout, e.g.
        // plus_symbol at 11 and expanded_layout at 12.
        sViewsWithIds.put(R.id.plus_symbol, 11);
        sViewsWithIds.put(R.id.expanded_layout, 12);
        sViewsWithIds.put(R.id.plus_symbol1, 13);
        sViewsWithIds.put(R.id.expanded_layout1, 14);
        sViewsWithIds.put(R.id.plus_symbol2, 15);
        sViewsWithIds.put(R.id.expanded_layout2, 16);
        sViewsWithIds.put(R.id.plus_symbol3, 17);
        sViewsWithIds.put(R.id.expanded_layout3, 18);
        sViewsWithIds.put(R.id.plus_symbol4, 19);
        sViewsWithIds.put(R.id.expanded_layout4, 20);
        sViewsWithIds.put(R.id.plus_symbol5, 21);
        sViewsWithIds.put(R.id.expanded_layout5, 22);
        sViewsWithIds.put(R.id.angular_arrow, 23);
        sViewsWithIds.put(R.id.expanded_layout6, 24);
        sViewsWithIds.put(R.id.plus_symbol6, 25);
        sViewsWithIds.put(R.id.expanded_layout7, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView0 is the root LinearLayout from slot 0, and mboundView8 is the slot-8 row. Neither
     * has a public field, yet mboundView8 gets the source-8 click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * The forwarders are final and created once, so every full rebind attaches the same instances
     * again.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * mapBindings walks the root's view tree and fills a 27-element array, slots 0 to 26, which
     * covers every index used below.
     */
    public ReturnsTabAboutusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count is 0 because no observable field is tracked, which matches onFieldChange
     * always returning false.
     */
    private ReturnsTabAboutusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; e.g. angularArrow comes
        // from slot 23 and callCustomerCare from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[12]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[14]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[16]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[18]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[20]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[22]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[24]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the binding tags on the tagged views once they have been resolved into fields.
        this.callCustomerCare.setTag(null);
        this.mailId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.textLine1.setTag(null);
        this.textLine2.setTag(null);
        this.textLine3.setTag(null);
        this.textLine4.setTag(null);
        this.textLine5.setTag(null);
        this.textLine6.setTag(null);
        this.viewAllFaqs.setTag(null);
        // Stores this binding on the root so later lookups for this view tree return it.
        setRootTag(root);
        // listeners
        mCallback59 = new com.norridex.ecat.generated.callback.OnClickListener(this, 7);
        mCallback57 = new com.norridex.ecat.generated.callback.OnClickListener(this, 5);
        mCallback55 = new com.norridex.ecat.generated.callback.OnClickListener(this, 3);
        mCallback62 = new com.norridex.ecat.generated.callback.OnClickListener(this, 10);
        mCallback60 = new com.norridex.ecat.generated.callback.OnClickListener(this, 8);
        mCallback58 = new com.norridex.ecat.generated.callback.OnClickListener(this, 6);
        mCallback56 = new com.norridex.ecat.generated.callback.OnClickListener(this, 4);
        mCallback54 = new com.norridex.ecat.generated.callback.OnClickListener(this, 2);
        mCallback53 = new com.norridex.ecat.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.norridex.ecat.generated.callback.OnClickListener(this, 9);
        // Called last so that the flag it sets queues a pass that attaches the forwarders created
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x2 instead of OR-ing drops a pending 0x1. Nothing is lost,
                // because executeBindings only tests 0x2 and each click reads mViewmodel afresh.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings clears the flags, and true again
        // after any setViewmodel or invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 9 is handled here, and it stands for the viewmodel. Any other id
        // returns false and changes nothing. A non-null value of another type fails the cast with
        // a ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setViewmodel((com.norridex.ecat.viewmodels.AboutUsViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norridex.ecat.viewmodels.AboutUsViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0x1 records the viewmodel change. executeBindings does not act on it alone,
            // because the listeners already read mViewmodel on each click.
            mDirtyFlags |= 0x1L;
        }
        // Lets registered property callbacks learn that variable 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setViewmodel that arrives while
        // views are being updated sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x2) wires the listeners. For example, flags of 0x1 from
        // setViewmodel alone give 0x1 & 0x2 == 0, so no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.callCustomerCare.setOnClickListener(mCallback61);
            this.mailId.setOnClickListener(mCallback62);
            // The slot-8 row gets source 8, which calls ExpandTextAction6.
            this.mboundView8.setOnClickListener(mCallback60);
            // textLine1 to textLine6 map to sources 1 to 6, which call ExpandTextAction through
            // ExpandTextAction5; the method suffix is one lower than the row number.
            this.textLine1.setOnClickListener(mCallback53);
            this.textLine2.setOnClickListener(mCallback54);
            this.textLine3.setOnClickListener(mCallback55);
            this.textLine4.setOnClickListener(mCallback56);
            this.textLine5.setOnClickListener(mCallback57);
            this.textLine6.setOnClickListener(mCallback58);
            this.viewAllFaqs.setOnClickListener(mCallback59);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number fixed when the forwarder was created; an id with no case falls
        // through the switch and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                // mViewmodel is copied to a local once, so the null check and the call use the
                // same reference even if setViewmodel runs between them.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                // A tap before any viewmodel is set, or after setViewmodel(null), is ignored.
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction1();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction2();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction3();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction4();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction5();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Source 7 comes from viewAllFaqs.
                    viewmodel.ExpandViewAllFaq();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Source 8 comes from mboundView8, the row in slot 8.
                    viewmodel.ExpandTextAction6();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Source 9 comes from callCustomerCare.
                    viewmodel.CallCustomerAction();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Source 10 comes from mailId.
                    viewmodel.SendEmail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
