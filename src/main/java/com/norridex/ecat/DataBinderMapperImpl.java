/*
 * Maps this app's data-binding layouts to their binding classes for the androidx data binding
 * library. A layout resource id is first turned into a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that id, checks the root view's tag
 * against the expected "layout/<name>_0" string, and builds the matching binding. getLayoutId runs
 * the reverse path, from tag string to resource id, through InnerLayoutIdLookup, while
 * convertBrIdToString turns binding variable ids into names through InnerBrLookup. All tables are
 * static, filled once in static initializers and only read after that.
 */
package com.norridex.ecat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norridex.ecat.databinding.AgeGroupListBindingImpl;
import com.norridex.ecat.databinding.DeliveryTabAboutusBindingImpl;
import com.norridex.ecat.databinding.FragmentAboutusOrderingPaymentBindingImpl;
import com.norridex.ecat.databinding.FragmentAppSyncBindingImpl;
import com.norridex.ecat.databinding.FragmentCustomerRegistrationBindingImpl;
import com.norridex.ecat.databinding.FragmentEnterOtpBindingImpl;
import com.norridex.ecat.databinding.FragmentPhoneRegistrationBindingImpl;
import com.norridex.ecat.databinding.FragmentTermsAndConditionsBindingImpl;
import com.norridex.ecat.databinding.FragmentTrackOrderBindingImpl;
import com.norridex.ecat.databinding.PrePermissionsBindingImpl;
import com.norridex.ecat.databinding.ProductDetailsPlaceholderBindingImpl;
import com.norridex.ecat.databinding.ReturnsTabAboutusBindingImpl;
import com.norridex.ecat.databinding.SelectLocationFragmentBindingImpl;
import com.norridex.ecat.databinding.TestLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup method answers only for the 14 layouts listed here. Any other input yields null or
 * 0, so it is reported as not found rather than raised as an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal ids run from 1 to 14, and 0 is left unused. SparseIntArray.get returns 0 for a
     * missing key, and getDataBinder reads that 0 as "not one of these layouts".
     */
    private static final int LAYOUT_AGEGROUPLIST = 1;

    private static final int LAYOUT_DELIVERYTABABOUTUS = 2;

    private static final int LAYOUT_FRAGMENTABOUTUSORDERINGPAYMENT = 3;

    private static final int LAYOUT_FRAGMENTAPPSYNC = 4;

    private static final int LAYOUT_FRAGMENTCUSTOMERREGISTRATION = 5;

    private static final int LAYOUT_FRAGMENTENTEROTP = 6;

    private static final int LAYOUT_FRAGMENTPHONEREGISTRATION = 7;

    private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 8;

    private static final int LAYOUT_FRAGMENTTRACKORDER = 9;

    private static final int LAYOUT_PREPERMISSIONS = 10;

    private static final int LAYOUT_PRODUCTDETAILSPLACEHOLDER = 11;

    private static final int LAYOUT_RETURNSTABABOUTUS = 12;

    private static final int LAYOUT_SELECTLOCATIONFRAGMENT = 13;

    private static final int LAYOUT_TESTLAYOUT = 14;

    /**
     * Keys are R.layout resource ids and values are the internal ids above. The capacity of 14
     * matches the entries put below, one per layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        // Each put must pair a layout with its own constant, because the switch in getDataBinder
        // picks the binding class to build from the value stored here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.age_group_list, LAYOUT_AGEGROUPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.delivery_tab_aboutus, LAYOUT_DELIVERYTABABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.fragment_aboutus_ordering_payment, LAYOUT_FRAGMENTABOUTUSORDERINGPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.fragment_app_sync, LAYOUT_FRAGMENTAPPSYNC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.fragment_customer_registration, LAYOUT_FRAGMENTCUSTOMERREGISTRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.fragment_enter_otp, LAYOUT_FRAGMENTENTEROTP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.fragment_phone_registration, LAYOUT_FRAGMENTPHONEREGISTRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.fragment_track_order, LAYOUT_FRAGMENTTRACKORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.pre_permissions, LAYOUT_PREPERMISSIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.product_details_placeholder, LAYOUT_PRODUCTDETAILSPLACEHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.returns_tab_aboutus, LAYOUT_RETURNSTABABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.select_location_fragment, LAYOUT_SELECTLOCATIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.norridex.ecat.R.layout.test_layout, LAYOUT_TESTLAYOUT);
    }

    /**
     * Returns a one-element list holding the mapper from the library's baseAdapters package, so
     * the data binding runtime can consult that mapper alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Example: for R.layout.fragment_enter_otp the lookup gives 6, and case
     * LAYOUT_FRAGMENTENTEROTP then requires the tag "layout/fragment_enter_otp_0" and returns a
     * new FragmentEnterOtpBindingImpl for the view. An unknown layout id returns null. A known id
     * with no tag throws RuntimeException, and a wrong tag throws IllegalArgumentException naming
     * the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A result of 0 means the id was never put in the table, so the method goes straight to
        // returning null.
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of other layouts need no tag here.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_AGEGROUPLIST: {
                    // Calling equals on the literal works for a tag of any type. A non-String tag
                    // simply fails the match and reaches the throw below.
                    if ("layout/age_group_list_0".equals(tag)) {
                        return new AgeGroupListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for age_group_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DELIVERYTABABOUTUS: {
                    if ("layout/delivery_tab_aboutus_0".equals(tag)) {
                        return new DeliveryTabAboutusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for delivery_tab_aboutus is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTABOUTUSORDERINGPAYMENT: {
                    if ("layout/fragment_aboutus_ordering_payment_0".equals(tag)) {
                        return new FragmentAboutusOrderingPaymentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_aboutus_ordering_payment is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPSYNC: {
                    if ("layout/fragment_app_sync_0".equals(tag)) {
                        return new FragmentAppSyncBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_app_sync is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCUSTOMERREGISTRATION: {
                    if ("layout/fragment_customer_registration_0".equals(tag)) {
                        return new FragmentCustomerRegistrationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_customer_registration is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTENTEROTP: {
                    if ("layout/fragment_enter_otp_0".equals(tag)) {
                        return new FragmentEnterOtpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enter_otp is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPHONEREGISTRATION: {
                    if ("layout/fragment_phone_registration_0".equals(tag)) {
                        return new FragmentPhoneRegistrationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_phone_registration is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTERMSANDCONDITIONS: {
                    if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
                        return new FragmentTermsAndConditionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRACKORDER: {
                    if ("layout/fragment_track_order_0".equals(tag)) {
                        return new FragmentTrackOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_track_order is invalid. Received: " + tag);
                }
                case  LAYOUT_PREPERMISSIONS: {
                    if ("layout/pre_permissions_0".equals(tag)) {
                        return new PrePermissionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pre_permissions is invalid. Received: " + tag);
                }
                case  LAYOUT_PRODUCTDETAILSPLACEHOLDER: {
                    if ("layout/product_details_placeholder_0".equals(tag)) {
                        return new ProductDetailsPlaceholderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for product_details_placeholder is invalid. Received: " + tag);
                }
                case  LAYOUT_RETURNSTABABOUTUS: {
                    if ("layout/returns_tab_aboutus_0".equals(tag)) {
                        return new ReturnsTabAboutusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for returns_tab_aboutus is invalid. Received: " + tag);
                }
                case  LAYOUT_SELECTLOCATIONFRAGMENT: {
                    if ("layout/select_location_fragment_0".equals(tag)) {
                        return new SelectLocationFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for select_location_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TESTLAYOUT: {
                    if ("layout/test_layout_0".equals(tag)) {
                        return new TestLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for test_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is unknown, because every case in the switch either
        // returns or throws.
        return null;
    }

    /**
     * Takes several root views for one layout but checks only the first view's tag. It returns
     * null at once for a null or empty array, and throws for a known layout whose first view has
     * no tag. Otherwise it returns null, because no case here builds a binding from several views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the table used by getDataBinder: a tag such as "layout/pre_permissions_0" maps to
     * R.layout.pre_permissions. Null and unknown tags both give 0, so 0 means no such layout.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing tmpVal directly would throw on a missing key, so the null check turns that case
        // into 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a binding id; for example, 6 gives "model". Ids outside 0 to 9
     * give null, because SparseArray.get returns null for missing keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Id 0 maps to "_all", and ids 1 to 9 map to the variable names in alphabetical order. As a
     * nested class, its table is filled only when convertBrIdToString first reads sKeys, not when
     * the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(10);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "ageGroupErrorField");
            sKeys.put(2, "firstNameError");
            sKeys.put(3, "genderErrorField");
            sKeys.put(4, "handler");
            sKeys.put(5, "lNameError");
            sKeys.put(6, "model");
            sKeys.put(7, "modelsyc");
            sKeys.put(8, "valid");
            sKeys.put(9, "viewmodel");
        }
    }

    /**
     * Its keys are the same tag strings getDataBinder compares against, so a new layout needs an
     * entry both here and in the switch for the two directions to agree. Like InnerBrLookup, it is
     * filled on first use.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

        static {
            sKeys.put("layout/age_group_list_0", com.norridex.ecat.R.layout.age_group_list);
            sKeys.put("layout/delivery_tab_aboutus_0", com.norridex.ecat.R.layout.delivery_tab_aboutus);
            sKeys.put("layout/fragment_aboutus_ordering_payment_0", com.norridex.ecat.R.layout.fragment_aboutus_ordering_payment);
            sKeys.put("layout/fragment_app_sync_0", com.norridex.ecat.R.layout.fragment_app_sync);
            sKeys.put("layout/fragment_customer_registration_0", com.norridex.ecat.R.layout.fragment_customer_registration);
            sKeys.put("layout/fragment_enter_otp_0", com.norridex.ecat.R.layout.fragment_enter_otp);
            sKeys.put("layout/fragment_phone_registration_0", com.norridex.ecat.R.layout.fragment_phone_registration);
            sKeys.put("layout/fragment_terms_and_conditions_0", com.norridex.ecat.R.layout.fragment_terms_and_conditions);
            sKeys.put("layout/fragment_track_order_0", com.norridex.ecat.R.layout.fragment_track_order);
            sKeys.put("layout/pre_permissions_0", com.norridex.ecat.R.layout.pre_permissions);
            sKeys.put("layout/product_details_placeholder_0", com.norridex.ecat.R.layout.product_details_placeholder);
            sKeys.put("layout/returns_tab_aboutus_0", com.norridex.ecat.R.layout.returns_tab_aboutus);
            sKeys.put("layout/select_location_fragment_0", com.norridex.ecat.R.layout.select_location_fragment);
            sKeys.put("layout/test_layout_0", com.norridex.ecat.R.layout.test_layout);
        }
    }
}
