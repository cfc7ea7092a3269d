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

import com.norridex.ecat.R;
import com.norridex.ecat.databinding.DeliveryTabAboutusBinding;
import com.norridex.ecat.util.ExpandableLayout;
import com.norridex.ecat.view.activity.AboutUsPage;
import com.norridex.ecat.viewmodels.AboutUsViewmodel;

/**
 * About-us screen with twelve collapsible panels. The view model reports clicks as plain strings,
 * and this fragment turns each string into a panel toggle, a navigation step, a dial intent or a
 * mail intent.
 */
public class DeliveryTabAboutUsFragment extends Fragment {

    View rootView;
    DeliveryTabAboutusBinding binding;
    AboutUsViewmodel viewModel;
    /**
     * Icons are not paired by index. Layouts 0 to 5 use plusIcon to plusIcon5, layout 6 uses
     * angularArrow, and layouts 7 to 11 use plusIcon6 to plusIcon10.
     */
    private ExpandableLayout expandableLayout, expandableLayout1, expandableLayout2, expandableLayout3, expandableLayout4, expandableLayout5, expandableLayout6, expandableLayout7, expandableLayout8, expandableLayout9, expandableLayout10, expandableLayout11;
    private TextView plusIcon, angularArrow, plusIcon1, plusIcon2, plusIcon3, plusIcon4, plusIcon5, plusIcon6, plusIcon7, plusIcon8, plusIcon9, plusIcon10;

    /**
     * Toggles the first panel and swaps its icon between plus and minus while turning it by 180
     * degrees.
     */
    private void expandCollapseDropDown() {
        // From rest at 0, expand animates to 180, and collapse sees exactly 180 and returns to 0.
        // Collapse compares an exact float, so a tap while the icon is mid-turn (say at 90) sends
        // it to 180 instead of 0.
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout.expand();
            plusIcon.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon.getRotation();
            // Expand always adds 180 to the live rotation, so an icon already resting at 180 ends
            // at 360.
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Same toggle as expandCollapseDropDown, for panel 1 with plusIcon1.
     */
    private void expandCollapseDropDown1() {
        if (expandableLayout1.isExpanded()) {
            expandableLayout1.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon1.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon1.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon1.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout1.expand();
            plusIcon1.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon1.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon1.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Panel 10 pairs with plusIcon9, because from panel 7 on the icon index is one lower than the
     * layout index.
     */
    private void expandCollapseDropDown10() {
        if (expandableLayout10.isExpanded()) {
            expandableLayout10.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon9.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon9.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon9.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout10.expand();
            plusIcon9.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon9.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon9.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Panel 11 pairs with plusIcon10, one index lower as for panels 7 to 10.
     */
    private void expandCollapseDropDown11() {
        if (expandableLayout11.isExpanded()) {
            expandableLayout11.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon10.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon10.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon10.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout11.expand();
            plusIcon10.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon10.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon10.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Same toggle for panel 2 with plusIcon2.
     */
    private void expandCollapseDropDown2() {
        if (expandableLayout2.isExpanded()) {
            expandableLayout2.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon2.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon2.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon2.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout2.expand();
            plusIcon2.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon2.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon2.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Same toggle for panel 3 with plusIcon3.
     */
    private void expandCollapseDropDown3() {
        if (expandableLayout3.isExpanded()) {
            expandableLayout3.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon3.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon3.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon3.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout3.expand();
            plusIcon3.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon3.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon3.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Same toggle for panel 4 with plusIcon4.
     */
    private void expandCollapseDropDown4() {
        if (expandableLayout4.isExpanded()) {
            expandableLayout4.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon4.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon4.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon4.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout4.expand();
            plusIcon4.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon4.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon4.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Same toggle for panel 5 with plusIcon5.
     */
    private void expandCollapseDropDown5() {
        if (expandableLayout5.isExpanded()) {
            expandableLayout5.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon5.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon5.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon5.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout5.expand();
            plusIcon5.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon5.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon5.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Panel 6 uses the arrow. From rest at 0, expand goes to 180 and collapse returns to 0.
     */
    private void expandCollapseDropDown6() {
        if (expandableLayout6.isExpanded()) {
            expandableLayout6.collapse();
            // Get the current rotation of the icon
            float currentRotation = angularArrow.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            angularArrow.setBackgroundResource(R.drawable.arrow_right);
            // Apply the rotation animation to the arrow view
            angularArrow.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout6.expand();
            angularArrow.setBackgroundResource(R.drawable.arrow_down);
            float currentRotation = angularArrow.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the arrow view
            angularArrow.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Panel 7 pairs with plusIcon6.
     */
    private void expandCollapseDropDown7() {
        if (expandableLayout7.isExpanded()) {
            expandableLayout7.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon6.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon6.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon6.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout7.expand();
            plusIcon6.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon6.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon6.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Panel 8 pairs with plusIcon7.
     */
    private void expandCollapseDropDown8() {
        if (expandableLayout8.isExpanded()) {
            expandableLayout8.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon7.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon7.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon7.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout8.expand();
            plusIcon7.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon7.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon7.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Panel 9 pairs with plusIcon8.
     */
    private void expandCollapseDropDown9() {
        if (expandableLayout9.isExpanded()) {
            expandableLayout9.collapse();
            // Get the current rotation of the icon
            float currentRotation = plusIcon8.getRotation();
            // Determine the target rotation value
            float targetRotation = (currentRotation == 180) ? 0 : 180;
            plusIcon8.setBackgroundResource(R.drawable.plus_symbol);
            // Apply the rotation animation to the plusIcon view
            plusIcon8.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout9.expand();
            plusIcon8.setBackgroundResource(R.drawable.minus_symbol);
            float currentRotation = plusIcon8.getRotation();
            float targetRotation = currentRotation + 180;
            // Apply the rotation animation to the plusIcon view
            plusIcon8.animate().rotation(targetRotation).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * The view-all entry only toggles panel 6 and its arrow. No other panel changes.
     */
    private void expandViewAllFAQ() {
        expandCollapseDropDown6();
    }

    /**
     * Opens a mail chooser addressed to the shop inbox, with no subject or body text of substance.
     */
    private void initEmail() {
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setType("message/rfc822");
        // This replaces the ACTION_SENDTO given to the constructor. The intent sent is therefore
        // ACTION_SEND, with the message/rfc822 type set above still in place.
        email.setAction(Intent.ACTION_SEND);
        email.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"info@shop.example"});
        // Subject and body are each a single space.
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
        email.putExtra(android.content.Intent.EXTRA_TEXT, " ");
        // An ActivityNotFoundException is caught and dropped, so a failed launch shows nothing to
        // the user.
        try {
            getActivity().startActivity(Intent.createChooser(email, "Send mail..."));
        } catch (ActivityNotFoundException ex) {

        }
    }

    /**
     * This tab lives in AboutUsPage's ViewPager, where no NavHost is, so the page opens TrackOrder.
     */
    private void navigateToTrackOrderFragment() {
        ((AboutUsPage) requireActivity()).navigateToTrackOrder();
    }

    /**
     * Routes each click string from the view model to its handler. Strings with no matching case
     * are ignored.
     */
    private void observeClickEvents() {
        // The owner is this fragment's view, so the observer is removed when the view is
        // destroyed, and each new view registers exactly one.
        viewModel.getClickEventsLivedata().observe(getViewLifecycleOwner(), s -> {
            // A switch on a String throws NullPointerException if the live data ever holds null.
            switch (s) {
                case "track_my_order_action_btn":
                    navigateToTrackOrderFragment();
                    break;
                // expanded_text1 maps to the unsuffixed toggle, and expanded_text2 to
                // expanded_text6 map to toggles 1 to 5, one number lower.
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
                case "expanded_view_all":
                    expandViewAllFAQ();
                    break;
                // From expanded_text7 on, the text number and the toggle number match.
                case "expanded_text7":
                    Log.e("observeClickEvents: ", "clicked");
                    expandCollapseDropDown7();
                    break;
                case "expanded_text8":
                    Log.e("observeClickEvents: ", "clicked2");
                    expandCollapseDropDown8();
                    break;
                case "expanded_text9":
                    Log.e("observeClickEvents: ", "clicked3");
                    expandCollapseDropDown9();
                    break;
                case "expanded_text10":
                    Log.e("observeClickEvents: ", "clicked4");
                    expandCollapseDropDown10();
                    break;
                case "expanded_text11":
                    Log.e("observeClickEvents: ", "clicked5");
                    expandCollapseDropDown11();
                    break;
                case "call_action":
                    initCall();
                    break;
                case "send_mail_action":
                    initEmail();
                    break;

            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
     * permission is involved. As in initEmail, an ActivityNotFoundException is caught and dropped.
     */
    public void initCall() {
        try {
            getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "0700000000", null)));
        } catch (ActivityNotFoundException ex) {

        }

    }

    /**
     * setupBinding must run first. It assigns viewModel, which observeClickEvents reads, and
     * rootView, which is returned here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        setupBinding(inflater, container);
        observeClickEvents();
        return rootView;
    }

    void setupBinding(LayoutInflater inflater, ViewGroup container) {
        // The view model is scoped to this fragment, so the same instance comes back after a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(AboutUsViewmodel.class);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.delivery_tab_aboutus, container, false);
        binding.trackOrder.setBackground(getResources().getDrawable(R.drawable.yellow_rounded_button));
        // The binding gives this button no click of its own.
        binding.trackOrder.setOnClickListener(v -> viewModel.trackOrderClickActionButton());

        // Every panel and icon field is filled here, before any click string can reach the toggles
        // that read them.
        expandableLayout = binding.expandedLayout;
        expandableLayout1 = binding.expandedLayout1;
        expandableLayout2 = binding.expandedLayout2;
        expandableLayout3 = binding.expandedLayout3;
        expandableLayout4 = binding.expandedLayout4;
        expandableLayout5 = binding.expandedLayout5;
        expandableLayout6 = binding.expandedLayout6;
        expandableLayout7 = binding.expandedLayout7;
        expandableLayout8 = binding.expandedLayout8;
        expandableLayout9 = binding.expandedLayout9;
        expandableLayout10 = binding.expandedLayout10;
        expandableLayout11 = binding.expandedLayout11;

        angularArrow = binding.angularArrow;
        plusIcon = binding.plusSymbol;
        plusIcon1 = binding.plusSymbol1;
        plusIcon2 = binding.plusSymbol2;
        plusIcon3 = binding.plusSymbol3;
        plusIcon4 = binding.plusSymbol4;
        plusIcon5 = binding.plusSymbol5;
        plusIcon6 = binding.plusSymbol6;
        plusIcon7 = binding.plusSymbol7;
        plusIcon8 = binding.plusSymbol8;
        plusIcon9 = binding.plusSymbol9;
        plusIcon10 = binding.plusSymbol10;

        // The layout reads the view model through this variable. Click strings reach
        // observeClickEvents through it.
        binding.setViewmodel(viewModel);
        // Lets LiveData expressions in the layout refresh while this fragment is active.
        binding.setLifecycleOwner(this);
        rootView = binding.getRoot();
    }
}
