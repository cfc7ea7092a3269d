/*
 * Connects the about-us ordering and payment layout to an AboutUsViewmodel by routing clicks from
 * eighteen views to methods on that model. The constructor finds every view in the inflated tree
 * and hands most of them to the superclass. It keeps seven views itself, creates one click
 * listener for each source id from 1 to 18, and ends with invalidateAll, so the first
 * executeBindings pass attaches those listeners. Each listener calls back into
 * _internalCallbackOnClick with its id. That method reads the current view model and calls the
 * matching method, and it skips the click when no model is set. Dirty flags, guarded by this
 * object's monitor, decide whether executeBindings does any work.
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norridex.ecat.R;

/**
 * Implements the Listener callback so that each OnClickListener built in the constructor with this
 * object can report its source id back to _internalCallbackOnClick.
 */
public class FragmentAboutusOrderingPaymentBindingImpl extends FragmentAboutusOrderingPaymentBinding implements com.norridex.ecat.generated.callback.OnClickListener.Listener {

    // Included layouts
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Mapping of view IDs to binding indices
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by resource id take slots 19 to 48 of the bindings array, and slots 0 to 18
        // are left for views found by their binding tags. The size 49 passed to mapBindings must
        // stay one above the highest slot used here.
        sViewsWithIds.put(R.id.plus_symbol, 19);
        sViewsWithIds.put(R.id.expanded_layout, 20);
        sViewsWithIds.put(R.id.plus_symbol1, 21);
        sViewsWithIds.put(R.id.expanded_layout1, 22);
        sViewsWithIds.put(R.id.plus_symbol2, 23);
        sViewsWithIds.put(R.id.expanded_layout2, 24);
        sViewsWithIds.put(R.id.plus_symbol3, 25);
        sViewsWithIds.put(R.id.expanded_layout3, 26);
        sViewsWithIds.put(R.id.plus_symbol4, 27);
        sViewsWithIds.put(R.id.expanded_layout4, 28);
        sViewsWithIds.put(R.id.plus_symbol5, 29);
        sViewsWithIds.put(R.id.expanded_layout5, 30);
        // angular_arrow takes slot 31 and breaks the plus/expanded pairing; slot 31 is the first
        // view handed to the superclass constructor, cast to TextView.
        sViewsWithIds.put(R.id.angular_arrow, 31);
        sViewsWithIds.put(R.id.expanded_layout6, 32);
        sViewsWithIds.put(R.id.plus_symbol6, 33);
        sViewsWithIds.put(R.id.expanded_layout7, 34);
        sViewsWithIds.put(R.id.plus_symbol7, 35);
        sViewsWithIds.put(R.id.expanded_layout8, 36);
        sViewsWithIds.put(R.id.plus_symbol8, 37);
        sViewsWithIds.put(R.id.expanded_layout9, 38);
        sViewsWithIds.put(R.id.plus_symbol9, 39);
        sViewsWithIds.put(R.id.expanded_layout10, 40);
        sViewsWithIds.put(R.id.plus_symbol10, 41);
        sViewsWithIds.put(R.id.expanded_layout11, 42);
        sViewsWithIds.put(R.id.plus_symbol11, 43);
        sViewsWithIds.put(R.id.expanded_layout12, 44);
        sViewsWithIds.put(R.id.plus_symbol12, 45);
        sViewsWithIds.put(R.id.expanded_layout13, 46);
        sViewsWithIds.put(R.id.plus_symbol13, 47);
        sViewsWithIds.put(R.id.expanded_layout14, 48);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This view and the next five each get a click listener in executeBindings. mboundView0, the
     * root, only has its tag cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.Button mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each mCallbackN carries source id N minus 12, set in the constructor. For example,
     * mCallback15 carries id 3, which _internalCallbackOnClick sends to ExpandTextAction2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public FragmentAboutusOrderingPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 49-slot array of views, indexed by tag
        // number or by the slots registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentAboutusOrderingPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked. The casts must follow the
        // superclass constructor's parameter order, and a slot holding a view of a different type
        // fails with ClassCastException here, at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[17]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[20]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[22]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[40]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[42]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[44]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[46]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[48]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[24]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[26]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[28]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[30]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[32]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[34]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[36]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the tag that mapBindings used to locate each bound view, which leaves the view's
        // tag free for other code.
        this.callCustomerCare.setTag(null);
        this.mailId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.textLine1.setTag(null);
        this.textLine10.setTag(null);
        this.textLine11.setTag(null);
        this.textLine2.setTag(null);
        this.textLine3.setTag(null);
        this.textLine4.setTag(null);
        this.textLine5.setTag(null);
        this.textLine6.setTag(null);
        this.textLine8.setTag(null);
        this.viewAllFaqs.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.norridex.ecat.generated.callback.OnClickListener(this, 15);
        mCallback15 = new com.norridex.ecat.generated.callback.OnClickListener(this, 3);
        mCallback23 = new com.norridex.ecat.generated.callback.OnClickListener(this, 11);
        mCallback19 = new com.norridex.ecat.generated.callback.OnClickListener(this, 7);
        mCallback30 = new com.norridex.ecat.generated.callback.OnClickListener(this, 18);
        mCallback16 = new com.norridex.ecat.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.norridex.ecat.generated.callback.OnClickListener(this, 16);
        mCallback24 = new com.norridex.ecat.generated.callback.OnClickListener(this, 12);
        mCallback17 = new com.norridex.ecat.generated.callback.OnClickListener(this, 5);
        mCallback25 = new com.norridex.ecat.generated.callback.OnClickListener(this, 13);
        mCallback13 = new com.norridex.ecat.generated.callback.OnClickListener(this, 1);
        mCallback21 = new com.norridex.ecat.generated.callback.OnClickListener(this, 9);
        mCallback29 = new com.norridex.ecat.generated.callback.OnClickListener(this, 17);
        mCallback20 = new com.norridex.ecat.generated.callback.OnClickListener(this, 8);
        mCallback14 = new com.norridex.ecat.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.norridex.ecat.generated.callback.OnClickListener(this, 14);
        mCallback22 = new com.norridex.ecat.generated.callback.OnClickListener(this, 10);
        mCallback18 = new com.norridex.ecat.generated.callback.OnClickListener(this, 6);
        // Called last so that the first executeBindings pass runs only after every listener field
        // is set. It replaces the all-ones initial flags with 0x2.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under one lock, so a flag that another thread sets after
        // the read stays pending for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only flag 0x2, set by invalidateAll, reattaches listeners. After setViewmodel,
        // mDirtyFlags is 0x1, and 0x1 & 0x2 is 0, so no view changes. The next click still reaches
        // the new model because the listeners read the field at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example pairing: callCustomerCare gets mCallback29, which carries id 17, and case 17
            // calls CallCustomerAction. mailId gets id 18, which calls SendEmail.
            this.callCustomerCare.setOnClickListener(mCallback29);
            this.mailId.setOnClickListener(mCallback30);
            this.mboundView10.setOnClickListener(mCallback22);
            this.mboundView13.setOnClickListener(mCallback25);
            this.mboundView14.setOnClickListener(mCallback26);
            this.mboundView15.setOnClickListener(mCallback27);
            this.mboundView16.setOnClickListener(mCallback28);
            this.mboundView8.setOnClickListener(mCallback20);
            // textLine1 gets mCallback13, which carries id 1 and reaches ExpandTextAction. The
            // remaining text lines and containers map the same way through N minus 12.
            this.textLine1.setOnClickListener(mCallback13);
            this.textLine10.setOnClickListener(mCallback23);
            this.textLine11.setOnClickListener(mCallback24);
            this.textLine2.setOnClickListener(mCallback14);
            this.textLine3.setOnClickListener(mCallback15);
            this.textLine4.setOnClickListener(mCallback16);
            this.textLine5.setOnClickListener(mCallback17);
            this.textLine6.setOnClickListener(mCallback18);
            this.textLine8.setOnClickListener(mCallback21);
            this.viewAllFaqs.setOnClickListener(mCallback19);
        }
    }

    /**
     * Sets exactly 0x2 and drops any pending 0x1. Nothing is lost by that, because flag 0x1 alone
     * triggers no work in executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first pass runs, and again after each setViewmodel
     * until the next pass.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 9 is handled here; it is the same id setViewmodel notifies. Any other id returns
     * false so the caller knows it was not applied. A non-null value of another type throws
     * ClassCastException, and null is accepted and clears the model.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewmodel((com.norridex.ecat.viewmodels.AboutUsViewmodel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the superclass field, marks flag 0x1, notifies observers of property 9
     * and schedules a rebind. Clicks use the new value right away, even before that rebind runs.
     */
    public void setViewmodel(@Nullable com.norridex.ecat.viewmodels.AboutUsViewmodel Viewmodel) {
        this.viewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Always returns false, because no observable fields are registered and so no field change can
     * mark bindings dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * sourceId comes from the OnClickListener that fired. Ids 1 to 6 call ExpandTextAction through
     * ExpandTextAction5, 7 calls ExpandViewAllFaq, 8 to 15 call ExpandTextAction6 through
     * ExpandTextAction13, and 16 to 18 call the order, call and email actions. Any other id does
     * nothing, and the clicked view argument is not used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                // The field is copied to a local first, so the null test and the call see the same
                // object even if setViewmodel runs in between. A null model makes the click do
                // nothing.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction();
                }
                break;
            }
            case 2: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction1();
                }
                break;
            }
            case 3: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction2();
                }
                break;
            }
            case 4: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction3();
                }
                break;
            }
            case 5: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction4();
                }
                break;
            }
            case 6: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction5();
                }
                break;
            }
            case 7: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Id 7 comes from viewAllFaqs and is the only case among 1 to 15 that does not
                    // call an ExpandTextAction method.
                    viewmodel.ExpandViewAllFaq();
                }
                break;
            }
            case 8: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction6();
                }
                break;
            }
            case 9: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction7();
                }
                break;
            }
            case 10: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction8();
                }
                break;
            }
            case 11: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction9();
                }
                break;
            }
            case 12: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction10();
                }
                break;
            }
            case 13: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction11();
                }
                break;
            }
            case 14: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction12();
                }
                break;
            }
            case 15: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.ExpandTextAction13();
                }
                break;
            }
            case 16: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Id 16 comes from mboundView16, the only Button this class keeps for itself.
                    viewmodel.trackOrderClickActionButton();
                }
                break;
            }
            case 17: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.CallCustomerAction();
                }
                break;
            }
            case 18: {
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Id 18 is the highest source id created in the constructor, so this is the
                    // last reachable case.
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
