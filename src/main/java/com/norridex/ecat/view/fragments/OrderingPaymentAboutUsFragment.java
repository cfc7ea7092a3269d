/*
 * Shows an about-us screen on ordering and payment, made of collapsible sections plus call, email
 * and order-tracking actions. onCreateView inflates the data-bound layout, caches each expandable
 * section and its indicator view from the binding, hands the binding the fragment-scoped view
 * model, and then subscribes to the view model's click-event LiveData. Each action string it emits
 * is dispatched in a switch. Most toggle one section and flip its indicator between plus and
 * minus, or between right and down arrows, with a 180-degree rotation animation. The rest start an
 * intent for the dialer, an email chooser or the track-order activity.
 */
package com.norridex.ecat.view.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.norridex.ecat.R;
import com.norridex.ecat.databinding.FragmentAboutusOrderingPaymentBinding;
import com.norridex.ecat.util.ExpandableLayout;
import com.norridex.ecat.view.activity.TrackOrder;
import com.norridex.ecat.viewmodels.AboutUsViewmodel;

public class OrderingPaymentAboutUsFragment extends Fragment {

    /**
     * Binding for fragment_aboutus_ordering_payment; it is assigned in setupBinding and is the
     * source of every cached view below.
     */
    FragmentAboutusOrderingPaymentBinding dataBinding;
    /**
     * Root of the inflated binding, returned from onCreateView and also used to find the
     * NavController when navigating.
     */
    View rootView;

    /**
     * Scoped to this fragment instance; its click-event LiveData drives every handler in this
     * class.
     */
    AboutUsViewmodel viewModel;
    /**
     * Handlers pair sections with indicators. Layouts 0 to 5 use plusIcon to plusIcon5, and layout
     * 6 uses angularArrow. Layouts 7 to 14 use plusIcon6 to plusIcon13, so from 7 on the icon
     * number is one behind the layout number.
     */
    private ExpandableLayout expandableLayout;
    private ExpandableLayout expandableLayout1;
    private ExpandableLayout expandableLayout2;
    private ExpandableLayout expandableLayout3;
    private ExpandableLayout expandableLayout4;
    private ExpandableLayout expandableLayout5;
    private ExpandableLayout expandableLayout6;
    private ExpandableLayout expandableLayout7;
    private ExpandableLayout expandableLayout8;
    private ExpandableLayout expandableLayout9;
    private ExpandableLayout expandableLayout10;
    private ExpandableLayout expandableLayout11;
    private ExpandableLayout expandableLayout12;
    private ExpandableLayout expandableLayout13;
    private ExpandableLayout expandableLayout14;
    /**
     * Each plus icon gets plus_symbol as its background while its section is collapsed and
     * minus_symbol while it is expanded, set again on every toggle, and its rotation is animated
     * in 180-degree steps.
     */
    private TextView plusIcon;
    private TextView plusIcon1,plusIcon2,plusIcon3,plusIcon4,plusIcon5,plusIcon6,
            plusIcon7,plusIcon8,plusIcon9,plusIcon10,plusIcon11,
            plusIcon12,plusIcon13;
    private TextView angularArrow;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before setupViews, because observeClickEvents dereferences viewModel, which is
        // first assigned here.
        setupBinding(inflater, container);
        setupViews();
        return rootView;
    }

    /**
     * Caches the section and indicator views straight from the generated binding fields, so
     * renaming an id in the layout means renaming the matching line here.
     */
    private void setupBinding(LayoutInflater inflater, ViewGroup parent) {

        /**
         * initialise view model, and data binding
         */
        viewModel = ViewModelProviders.of(this).get(AboutUsViewmodel.class);
        // attachToRoot is false because the fragment's container adds the returned view itself;
        // passing parent still lets the root's layout params be resolved against it.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_aboutus_ordering_payment, parent, false);
        expandableLayout = dataBinding.expandedLayout;
        expandableLayout1 = dataBinding.expandedLayout1;
        expandableLayout2 = dataBinding.expandedLayout2;
        expandableLayout3 = dataBinding.expandedLayout3;
        expandableLayout4 = dataBinding.expandedLayout4;
        expandableLayout5 = dataBinding.expandedLayout5;
        expandableLayout6 = dataBinding.expandedLayout6;
        expandableLayout7 = dataBinding.expandedLayout7;
        expandableLayout8 = dataBinding.expandedLayout8;
        expandableLayout9 = dataBinding.expandedLayout9;
        expandableLayout10 = dataBinding.expandedLayout10;
        expandableLayout11 = dataBinding.expandedLayout11;
        expandableLayout12 = dataBinding.expandedLayout12;
        expandableLayout13 = dataBinding.expandedLayout13;
        expandableLayout14 = dataBinding.expandedLayout14;
        angularArrow = dataBinding.angularArrow;
        plusIcon = dataBinding.plusSymbol;
        plusIcon1 = dataBinding.plusSymbol1;
        plusIcon2 = dataBinding.plusSymbol2;
        plusIcon3 = dataBinding.plusSymbol3;
        plusIcon4 = dataBinding.plusSymbol4;
        plusIcon5 = dataBinding.plusSymbol5;
        plusIcon6 = dataBinding.plusSymbol6;
        plusIcon7 = dataBinding.plusSymbol7;
        plusIcon8 = dataBinding.plusSymbol8;
        plusIcon9 = dataBinding.plusSymbol9;
        plusIcon10 = dataBinding.plusSymbol10;
        plusIcon11 = dataBinding.plusSymbol11;
        plusIcon12 = dataBinding.plusSymbol12;
        plusIcon13 = dataBinding.plusSymbol13;


        // Exposes the view model to the layout's binding expressions.
        dataBinding.setViewmodel(viewModel);
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        dataBinding.setLifecycleOwner(this);
        rootView = dataBinding.getRoot();
    }

    private void setupViews() {

        observeClickEvents();
    }

    private void observeClickEvents() {
        // Observation follows this fragment's view lifecycle. Action
        // strings with no matching case are ignored.
        viewModel.getClickEventsLivedata().observe(getViewLifecycleOwner(), action -> {
            // expanded_text1 to expanded_text6 toggle layouts 0 to 5, expanded_view_all toggles
            // layout 6, and expanded_textN for N from 7 to 14 toggles layout N. No expanded_text
            // string reaches expandCollapseDropDown6. The action must not be null, because a
            // switch on a null String throws NullPointerException.
            switch (action) {
                case "call_action":
                    initCall();
                    break;
                case "expanded_text1":
                    expandCollapseDropDown();
                    break;
                case "expanded_text2":
                    expandCollapseDropDown1();
                    break;
                case "expanded_text3":
                    expandCollapseDropDown2();
                    break;
                case "expanded_text4":
                    expandCollapseDropDown3();
                    break;
                case "expanded_text5":
                    expandCollapseDropDown4();
                    break;
                case "expanded_text6":
                    expandCollapseDropDown5();
                    break;

                // The view-all entry is handled by section 6 and its arrow, not by a plus icon.
                case  "expanded_view_all":
                    expandViewAllFAQ();
                    break;

                // These cases also write an error-level log entry before toggling, which is their
                // only difference from the earlier cases.
                case "expanded_text7":
                    Log.e("observeClickEvents: ","clicked");
                    expandCollapseDropDown7();
                    break;
                case "expanded_text8":
                    Log.e("observeClickEvents: ","clicked2");
                    expandCollapseDropDown8();
                    break;
                case "expanded_text9":
                    Log.e("observeClickEvents: ","clicked3");
                    expandCollapseDropDown9();
                    break;
                case "expanded_text10":
                    Log.e("observeClickEvents: ","clicked4");
                    expandCollapseDropDown10();
                    break;
                case "expanded_text11":
                    Log.e("observeClickEvents: ","clicked5");
                    expandCollapseDropDown11();
                    break;
                case "expanded_text12":
                    Log.e("observeClickEvents: ","clicked6");
                    expandCollapseDropDown12();
                    break;
                case "expanded_text13":
                    Log.e("observeClickEvents: ","clicked7");
                    expandCollapseDropDown13();
                    break;
                case "expanded_text14":
                    Log.e("observeClickEvents: ","clicked8");
                    expandCollapseDropDown14();
                    break;
                case "send_mail_action":
                    initEmail();
                    break;
                // Opens the track-order screen as a separate activity rather than through the
                // navigation graph.
                case "track_my_order_action_btn":
                    startActivity(new Intent(getActivity(), TrackOrder.class));
                    // Passing 0 for both the enter and exit animations makes the activity switch
                    // happen without a transition animation.
                    getActivity().overridePendingTransition(0,0);
                    break;
            }
        });
    }

    /**
     * Initiate Call Action
     **/

    public void initCall() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user must still press
        // call. If no app handles tel: URIs, the exception is caught and nothing else happens.
        try {
            getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "0700000000", null)));
        } catch (ActivityNotFoundException ex) {

        }
    }


    /**
     * Start from rotation 0 with the section collapsed. A tap expands it, shows minus_symbol and
     * rotates to 0+180=180. The next tap collapses it, sees 180 and rotates back to 0. The
     * rotation read is the view's current value, so a tap while an animation is at 90 collapses
     * toward 180 rather than 0, or expands toward 270.
     */
    private void expandCollapseDropDown() {
        // The branch follows the layout's own expanded flag, so the icon stays in step only while
        // nothing else expands or collapses this layout.
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();
            float angle = plusIcon.getRotation() == 180 ? 0 : 180;
            plusIcon.setBackgroundResource(R.drawable.plus_symbol);
            // animate() starts by itself once configured, so no start() call is needed; the
            // interpolator eases the rotation in and out.
            plusIcon.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout.expand();
            float angle = plusIcon.getRotation() + 180;
            plusIcon.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
      /**
       * Same toggle as expandCollapseDropDown, applied to expandableLayout1 and plusIcon1;
       * expandCollapseDropDown2 to 5 repeat it for the next pairs.
       */
      private void expandCollapseDropDown1() {
        if (expandableLayout1.isExpanded()) {
            expandableLayout1.collapse();
            float angle = plusIcon1.getRotation() == 180 ? 0 : 180;
            plusIcon1.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon1.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout1.expand();
            float angle = plusIcon1.getRotation() + 180;
            plusIcon1.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon1.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown2() {
        if (expandableLayout2.isExpanded()) {
            expandableLayout2.collapse();
            float angle = plusIcon2.getRotation() == 180 ? 0 : 180;
            plusIcon2.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon2.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout2.expand();
            float angle = plusIcon2.getRotation() + 180;
            plusIcon2.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon2.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown3() {
        if (expandableLayout3.isExpanded()) {
            expandableLayout3.collapse();
            float angle = plusIcon3.getRotation() == 180 ? 0 : 180;
            plusIcon3.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon3.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout3.expand();
            float angle = plusIcon3.getRotation() + 180;
            plusIcon3.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon3.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown4() {
        if (expandableLayout4.isExpanded()) {
            expandableLayout4.collapse();
            float angle = plusIcon4.getRotation() == 180 ? 0 : 180;
            plusIcon4.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon4.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout4.expand();
            float angle = plusIcon4.getRotation() + 180;
            plusIcon4.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon4.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown5() {
        if (expandableLayout5.isExpanded()) {
            expandableLayout5.collapse();
            float angle = plusIcon5.getRotation() == 180 ? 0 : 180;
            plusIcon5.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon5.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout5.expand();
            float angle = plusIcon5.getRotation() + 180;
            plusIcon5.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon5.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    /**
     * Same toggle for the arrow, swapping arrow_right and arrow_down. Collapsing returns to 0 only
     * when the rotation is exactly 180. Expanding adds 180 to whatever the rotation is.
     */
    private void expandCollapseDropDown6() {
        if (expandableLayout6.isExpanded()) {
            expandableLayout6.collapse();
            float angle = angularArrow.getRotation() == 180 ? 0 : 180;
            angularArrow.setBackgroundResource(R.drawable.arrow_right);
            angularArrow.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout6.expand();
            float angle = angularArrow.getRotation() + 180;
            angularArrow.setBackgroundResource(R.drawable.arrow_down);
            angularArrow.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Toggles expandableLayout7 but drives plusIcon6, because the plus icons skip the arrow-driven
     * section 6; the same one-step offset holds through expandCollapseDropDown14.
     */
    private void expandCollapseDropDown7() {
        if (expandableLayout7.isExpanded()) {
            expandableLayout7.collapse();
            float angle = plusIcon6.getRotation() == 180 ? 0 : 180;
            plusIcon6.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon6.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout7.expand();
            float angle = plusIcon6.getRotation() + 180;
            plusIcon6.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon6.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown8() {
        if (expandableLayout8.isExpanded()) {
            expandableLayout8.collapse();
            float angle = plusIcon7.getRotation() == 180 ? 0 : 180;
            plusIcon7.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon7.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout8.expand();
            float angle = plusIcon7.getRotation() + 180;
            plusIcon7.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon7.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown9() {
        if (expandableLayout9.isExpanded()) {
            expandableLayout9.collapse();
            float angle = plusIcon8.getRotation() == 180 ? 0 : 180;
            plusIcon8.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon8.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout9.expand();
            float angle = plusIcon8.getRotation() + 180;
            plusIcon8.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon8.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown10() {
        if (expandableLayout10.isExpanded()) {
            expandableLayout10.collapse();
            float angle = plusIcon9.getRotation() == 180 ? 0 : 180;
            plusIcon9.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon9.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout10.expand();
            float angle = plusIcon9.getRotation() + 180;
            plusIcon9.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon9.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown11() {
        if (expandableLayout11.isExpanded()) {
            expandableLayout11.collapse();
            float angle = plusIcon10.getRotation() == 180 ? 0 : 180;
            plusIcon10.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon10.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout11.expand();
            float angle = plusIcon10.getRotation() + 180;
            plusIcon10.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon10.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown12() {
        if (expandableLayout12.isExpanded()) {
            expandableLayout12.collapse();
            float angle = plusIcon11.getRotation() == 180 ? 0 : 180;
            plusIcon11.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon11.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout12.expand();
            float angle = plusIcon11.getRotation() + 180;
            plusIcon11.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon11.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown13() {
        if (expandableLayout13.isExpanded()) {
            expandableLayout13.collapse();
            float angle = plusIcon12.getRotation() == 180 ? 0 : 180;
            plusIcon12.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon12.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout13.expand();
            float angle = plusIcon12.getRotation() + 180;
            plusIcon12.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon12.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }
    private void expandCollapseDropDown14() {
        if (expandableLayout14.isExpanded()) {
            expandableLayout14.collapse();
            float angle = plusIcon13.getRotation() == 180 ? 0 : 180;
            plusIcon13.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon13.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout14.expand();
            float angle = plusIcon13.getRotation() + 180;
            plusIcon13.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon13.animate().rotation(angle).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * The view-all action simply toggles section 6, so a second tap collapses it again.
     */
    private void expandViewAllFAQ() {
        expandCollapseDropDown6();
    }

    /**
     * Builds a send intent for one recipient with a blank subject and body, then shows the system
     * chooser.
     */
    private void initEmail(){
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO );
        emailIntent.setType( "message/rfc822" );
        // This replaces the ACTION_SENDTO given to the constructor. The intent therefore goes out
        // as ACTION_SEND with the message/rfc822 type and is offered to apps that accept that MIME
        // type.
        emailIntent.setAction( Intent.ACTION_SEND);
        emailIntent.putExtra( Intent.EXTRA_EMAIL, new String[]{ "info@shop.example" });
        emailIntent.putExtra( Intent.EXTRA_SUBJECT, " " );
        emailIntent.putExtra( Intent.EXTRA_TEXT, " " );
        // createChooser makes the user pick an app each time. If starting it throws
        // ActivityNotFoundException, the exception is caught and nothing is shown.
        try {
            getActivity().startActivity(Intent.createChooser( emailIntent,  "Send mail..." ));
        } catch (ActivityNotFoundException ex) {
        }

    }

    /**
     * Finds the NavController from rootView and follows the track-order action, which requires
     * rootView to sit inside a NavHost.
     */
    private void  navigateToTrackOrderFragment(){
        Navigation.findNavController( rootView).navigate(R.id.action_about_us_to_track_order);
    }



}
