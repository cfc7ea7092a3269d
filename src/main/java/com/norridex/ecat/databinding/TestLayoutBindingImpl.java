/*
 * Binds the views of test_layout to an AboutUsViewmodel by resolving forty view slots, attaching
 * twelve click listeners and routing each click to a viewmodel method by its source id.
 * Construction maps the slots, hands most of them to the parent class, creates the listeners and
 * calls invalidateAll, whose 0x2 dirty bit makes the next executeBindings attach the listeners.
 * setViewmodel only stores the viewmodel and sets bit 0x1, which executeBindings never tests, so
 * the listeners are not reattached. _internalCallbackOnClick reads mViewmodel at click time, so a
 * replaced viewmodel takes effect on the next click.
 */
package com.norridex.ecat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norridex.ecat.R;

/**
 * Implementing Listener lets each com.norridex.ecat.generated.callback.OnClickListener built with
 * this call _internalCallbackOnClick with its own id.
 */
public class TestLayoutBindingImpl extends TestLayoutBinding implements com.norridex.ecat.generated.callback.OnClickListener.Listener {

    /**
     * Null because mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 13 through 39 of the bindings array; slots 0 through 12 are not
        // listed and mapBindings finds them through their layout tags, so the array needs 40
        // entries in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.plus_symbol, 13);
        sViewsWithIds.put(R.id.expanded_layout, 14);
        sViewsWithIds.put(R.id.plus_symbol1, 15);
        sViewsWithIds.put(R.id.expanded_layout1, 16);
        sViewsWithIds.put(R.id.plus_symbol2, 17);
        sViewsWithIds.put(R.id.expanded_layout2, 18);
        sViewsWithIds.put(R.id.plus_symbol3, 19);
        sViewsWithIds.put(R.id.expanded_layout3, 20);
        sViewsWithIds.put(R.id.plus_symbol4, 21);
        sViewsWithIds.put(R.id.expanded_layout4, 22);
        sViewsWithIds.put(R.id.plus_symbol5, 23);
        sViewsWithIds.put(R.id.expanded_layout5, 24);
        sViewsWithIds.put(R.id.angular_arrow, 25);
        sViewsWithIds.put(R.id.expanded_layout6, 26);
        sViewsWithIds.put(R.id.plus_symbol6, 27);
        sViewsWithIds.put(R.id.expanded_layout7, 28);
        sViewsWithIds.put(R.id.plus_symbol7, 29);
        sViewsWithIds.put(R.id.expanded_layout8, 30);
        sViewsWithIds.put(R.id.plus_symbol8, 31);
        sViewsWithIds.put(R.id.expanded_layout9, 32);
        sViewsWithIds.put(R.id.plus_symbol9, 33);
        sViewsWithIds.put(R.id.expanded_layout10, 34);
        sViewsWithIds.put(R.id.plus_symbol10, 35);
        sViewsWithIds.put(R.id.expanded_layout11, 36);
        sViewsWithIds.put(R.id.track_order, 37);
        sViewsWithIds.put(R.id.call_customer_care, 38);
        sViewsWithIds.put(R.id.mail_id, 39);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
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
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each callback field holds a listener whose source id equals the number in its name, for
     * example mCallback9 carries 9; all are created once in the constructor and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TestLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the slot count: the highest index used, 39 for mail_id, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private TestLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle. The arguments follow the parent's parameter order,
        // not slot order; for example angularArrow comes from slot 25 and callCustomerCare from
        // slot 38.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[38]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[14]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[16]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[34]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[36]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[18]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[20]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[22]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[24]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[26]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[28]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[30]
            , (com.norridex.ecat.util.ExpandableLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[37]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slots 0 to 12 were found through their layout tags; once a view is captured its tag is
        // cleared so the tag no longer holds binding data.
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
        // These four public fields of the parent also sit in tagged slots (11, 12, 9 and 7), so
        // their tags are cleared too.
        this.textLine10.setTag(null);
        this.textLine11.setTag(null);
        this.textLine8.setTag(null);
        this.viewAllFaqs.setTag(null);
        // Records this binding on root so ViewDataBinding lookups on that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback11 = new com.norridex.ecat.generated.callback.OnClickListener(this, 11);
        mCallback8 = new com.norridex.ecat.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.norridex.ecat.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.norridex.ecat.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.norridex.ecat.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.norridex.ecat.generated.callback.OnClickListener(this, 12);
        mCallback10 = new com.norridex.ecat.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.norridex.ecat.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.norridex.ecat.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.norridex.ecat.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.norridex.ecat.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.norridex.ecat.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass; until it runs, no view has a click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 bit, and the all-ones starting
                // value, are replaced by 0x2 alone; executeBindings tests only 0x2, so nothing it
                // acts on is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a viewmodel change alone (0x1) reports pending work even
            // though executeBindings does nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id this class uses for the viewmodel, the same id passed to
        // notifyPropertyChanged in setViewmodel.
        if (9 == variableId) {
            setViewmodel((com.norridex.ecat.viewmodels.AboutUsViewmodel) variable);
        }
        else {
            // Unknown ids are ignored and reported with false, so the caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.norridex.ecat.viewmodels.AboutUsViewmodel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Marks the viewmodel dirty under the same lock that executeBindings uses to read and
            // clear the flags.
            mDirtyFlags |= 0x1L;
        }
        // Informs listeners registered for property 9 that the viewmodel changed, before the
        // rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made while this pass runs
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches listeners: after the constructor dirtyFlags is 0x2 and
        // all twelve are set, while after setViewmodel alone it is 0x1 and this pass does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
                    this.mboundView1.setOnClickListener(mCallback1);
                    this.mboundView10.setOnClickListener(mCallback10);
                    this.mboundView2.setOnClickListener(mCallback2);
                    this.mboundView3.setOnClickListener(mCallback3);
                    this.mboundView4.setOnClickListener(mCallback4);
                    this.mboundView5.setOnClickListener(mCallback5);
                    this.mboundView6.setOnClickListener(mCallback6);
                    this.mboundView8.setOnClickListener(mCallback8);
                    // Callback numbers do not follow view names: textLine10 gets 11, textLine11
                    // gets 12, textLine8 gets 9 and viewAllFaqs gets 7, so a click on textLine8
                    // reaches ExpandTextAction7 through case 9.
                    this.textLine10.setOnClickListener(mCallback11);
                    this.textLine11.setOnClickListener(mCallback12);
                    this.textLine8.setOnClickListener(mCallback9);
                    this.viewAllFaqs.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 6 and 8 to 12 each call one ExpandTextAction method, and id 7 calls
        // ExpandViewAllFaq; from 8 on the method number is two less than the id, e.g. id 8 calls
        // ExpandTextAction6.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                // A click that arrives before any viewmodel is set, or after it is set to null, is
                // dropped.
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction();
                }
                break;
            }
            case 2: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction1();
                }
                break;
            }
            case 3: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction2();
                }
                break;
            }
            case 4: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction3();
                }
                break;
            }
            case 5: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction4();
                }
                break;
            }
            case 6: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction5();
                }
                break;
            }
            case 7: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                // Id 7 comes from viewAllFaqs and is the only case that does not call an
                // ExpandTextAction method.
                if (viewmodel != null) {
                    viewmodel.ExpandViewAllFaq();
                }
                break;
            }
            case 8: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction6();
                }
                break;
            }
            case 9: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction7();
                }
                break;
            }
            case 10: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction8();
                }
                break;
            }
            case 11: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction9();
                }
                break;
            }
            case 12: {
                com.norridex.ecat.viewmodels.AboutUsViewmodel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.ExpandTextAction10();
                }
                break;
            }
            // Ids outside 1 to 12 are ignored; the constructor creates no listener with any other
            // id.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
