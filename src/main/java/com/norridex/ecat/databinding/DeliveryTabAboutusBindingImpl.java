/*
 * Connects the click targets of an about-us layout to an AboutUsViewmodel. The constructor fills
 * 40 view slots from the root view, clears the binding tags on the tagged views, and creates
 * fourteen click callbacks, each carrying a source id from 1 to 14. It then calls invalidateAll,
 * which sets dirty bit 0x2 so that the next executeBindings pass attaches every listener. A click
 * comes back into _internalCallbackOnClick, which reads the viewmodel current at that moment and
 * calls one of its actions. The dirty flags are shared state, and every read or write of them
 * happens under synchronized(this).
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norridex.ecat.R;

public class DeliveryTabAboutusBindingImpl extends DeliveryTabAboutusBinding implements com.norridex.ecat.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 15 to 39 of the bindings array, so mapBindings can place views
        // that have an id but no binding tag; slots 0 to 14 come from the layout's own binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.plus_symbol, 15);
        sViewsWithIds.put(R.id.expanded_layout, 16);
        sViewsWithIds.put(R.id.plus_symbol1, 17);
        sViewsWithIds.put(R.id.expanded_layout1, 18);
        sViewsWithIds.put(R.id.plus_symbol2, 19);
        sViewsWithIds.put(R.id.expanded_layout2, 20);
        sViewsWithIds.put(R.id.plus_symbol3, 21);
        sViewsWithIds.put(R.id.expanded_layout3, 22);
        sViewsWithIds.put(R.id.plus_symbol4, 23);
        sViewsWithIds.put(R.id.expanded_layout4, 24);
        sViewsWithIds.put(R.id.plus_symbol5, 25);
        sViewsWithIds.put(R.id.expanded_layout5, 26);
        sViewsWithIds.put(R.id.angular_arrow, 27);
        sViewsWithIds.put(R.id.expanded_layout6, 28);
        sViewsWithIds.put(R.id.plus_symbol6, 29);
        sViewsWithIds.put(R.id.expanded_layout7, 30);
        sViewsWithIds.put(R.id.plus_symbol7, 31);
        sViewsWithIds.put(R.id.expanded_layout8, 32);
        sViewsWithIds.put(R.id.plus_symbol8, 33);
        sViewsWithIds.put(R.id.expanded_layout9, 34);
        sViewsWithIds.put(R.id.plus_symbol9, 35);
        sViewsWithIds.put(R.id.expanded_layout10, 36);
        sViewsWithIds.put(R.id.plus_symbol10, 37);
        sViewsWithIds.put(R.id.expanded_layout11, 38);
        sViewsWithIds.put(R.id.track_order, 39);
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Private holders for slots 1 to 6, 8 and 10, which are click targets not exposed by the base
     * class; mboundView0 is the root at slot 0 and gets no listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Each mCallbackN carries source id N minus 38, so mCallback39 reports 1 and mCallback52
     * reports 14; that id picks the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    /**
     * mapBindings walks the root once and returns a 40-element array, indexes 0 to 39, because
     * track_order uses the highest slot, 39.
     */
    public DeliveryTabAboutusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects; the slot order must match its
     * parameters, or views would be bound to the wrong fields.
     */
    private DeliveryTabAboutusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as ViewDataBinding's count of observed local fields, which matches
        // onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[16]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[18]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[36]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[38]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[20]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[22]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[24]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[26]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[28]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[30]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[32]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[39]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the binding tag that mapBindings used to find this view, leaving the view's tag
        // free once the view is stored.
        this.callCustomerCare.setTag(null);
        this.mailId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.textLine10.setTag(null);
        this.textLine11.setTag(null);
        this.textLine8.setTag(null);
        this.viewAllFaqs.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        // listeners
        mCallback49 = new com.norridex.ecat.generated.callback.OnClickListener(this, 11);
        mCallback39 = new com.norridex.ecat.generated.callback.OnClickListener(this, 1);
        mCallback47 = new com.norridex.ecat.generated.callback.OnClickListener(this, 9);
        mCallback45 = new com.norridex.ecat.generated.callback.OnClickListener(this, 7);
        mCallback43 = new com.norridex.ecat.generated.callback.OnClickListener(this, 5);
        mCallback52 = new com.norridex.ecat.generated.callback.OnClickListener(this, 14);
        mCallback42 = new com.norridex.ecat.generated.callback.OnClickListener(this, 4);
        mCallback50 = new com.norridex.ecat.generated.callback.OnClickListener(this, 12);
        mCallback40 = new com.norridex.ecat.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.norridex.ecat.generated.callback.OnClickListener(this, 10);
        mCallback46 = new com.norridex.ecat.generated.callback.OnClickListener(this, 8);
        mCallback44 = new com.norridex.ecat.generated.callback.OnClickListener(this, 6);
        mCallback41 = new com.norridex.ecat.generated.callback.OnClickListener(this, 3);
        mCallback51 = new com.norridex.ecat.generated.callback.OnClickListener(this, 13);
        // Runs last, so every callback field already holds its listener before any rebind can
        // attach them.
        invalidateAll();
    }

    /**
     * Assigns 2L outright, so any pending 0x1 bit is dropped; executeBindings tests only 0x2, so
     * the next pass re-attaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; the initial -1L would count too, but the
     * constructor replaces it with 2L through invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 9, the viewmodel; any other id returns false and changes nothing,
     * and a wrong object type for id 9 fails in the cast.
     */
    @Override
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
     * No observable fields are registered, so no field change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the viewmodel before setting bit 0x1, then notifies property 9 and requests a rebind;
     * null is allowed, and clicks then do nothing.
     */
    @Override
    public void setViewmodel(@Nullable com.norridex.ecat.viewmodels.AboutUsViewmodel Viewmodel) {
        this.viewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a bit set while this pass runs stays for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches listeners: after construction the flags are 2, so listeners are
        // set, while after setViewmodel alone the flags are 1 and this block is skipped. A new
        // viewmodel still takes effect because each callback reads this.viewmodel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            // Source ids by view: mboundView1 to 6 give 1 to 6, viewAllFaqs gives 7, mboundView8
            // gives 8, textLine8 gives 9, mboundView10 gives 10, textLine10 gives 11, textLine11
            // gives 12, callCustomerCare gives 13 and mailId gives 14.
            this.callCustomerCare.setOnClickListener(mCallback51);
            this.mailId.setOnClickListener(mCallback52);
            this.mboundView1.setOnClickListener(mCallback39);
            this.mboundView10.setOnClickListener(mCallback48);
            this.mboundView2.setOnClickListener(mCallback40);
            this.mboundView3.setOnClickListener(mCallback41);
            this.mboundView4.setOnClickListener(mCallback42);
            this.mboundView5.setOnClickListener(mCallback43);
            this.mboundView6.setOnClickListener(mCallback44);
            this.mboundView8.setOnClickListener(mCallback46);
            this.textLine10.setOnClickListener(mCallback49);
            this.textLine11.setOnClickListener(mCallback50);
            this.textLine8.setOnClickListener(mCallback47);
            this.viewAllFaqs.setOnClickListener(mCallback45);
        }
    }

    // dispatches clicks by the source id given to each OnClickListener above
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the field into a local before the null check, so a setViewmodel(null)
        // from another thread between the check and the call cannot cause a NullPointerException.
        switch (sourceId) {
            case 1: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction();
                }
                break;
            }
            case 2: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction1();
                }
                break;
            }
            case 3: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction2();
                }
                break;
            }
            case 4: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction3();
                }
                break;
            }
            case 5: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction4();
                }
                break;
            }
            case 6: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction5();
                }
                break;
            }
            // Id 7 comes from viewAllFaqs, so the numbered actions fall one behind from here on:
            // id 8 calls ExpandTextAction6 and id 12 calls ExpandTextAction10.
            case 7: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandViewAllFaq();
                }
                break;
            }
            case 8: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction6();
                }
                break;
            }
            case 9: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction7();
                }
                break;
            }
            case 10: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction8();
                }
                break;
            }
            case 11: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction9();
                }
                break;
            }
            case 12: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.ExpandTextAction10();
                }
                break;
            }
            // Ids 13 and 14 come from callCustomerCare and mailId.
            case 13: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.CallCustomerAction();
                }
                break;
            }
            case 14: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = this.viewmodel;
                boolean viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.SendEmail();
                }
                break;
            }
            // Ids outside 1 to 14 are ignored.
            default:
                break;
        }
    }
}
