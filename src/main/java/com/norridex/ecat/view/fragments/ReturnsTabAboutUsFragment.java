/*
 * Shows a returns and about-us tab whose FAQ entries expand and collapse, with call, mail and
 * track-order actions. setupBinding inflates the data-bound layout, binds the AboutUsViewmodel to
 * it and caches each collapsible section with its icon; observeClickEvents must run after it
 * because it needs that view model. Clicks in the layout arrive here as string actions on the view
 * model's LiveData, and a switch routes each string to a section toggle, the dialer, a mail
 * chooser or the host AboutUsPage. Each toggle reads its section's current state, flips it, swaps
 * the icon drawable and animates the icon's rotation.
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

import com.norridex.ecat.R;
import com.norridex.ecat.databinding.ReturnsTabAboutusBinding;
import com.norridex.ecat.util.ExpandableLayout;
import com.norridex.ecat.view.activity.AboutUsPage;
import com.norridex.ecat.viewmodels.AboutUsViewmodel;

public class ReturnsTabAboutUsFragment extends Fragment {
    /**
     * Scoped to this fragment by ViewModelProviders.of(this) and handed to the binding, so layout
     * clicks and observeClickEvents share one instance.
     */
    AboutUsViewmodel viewModel;
    View root;
    /**
     * Kept with root after inflation; root is what onCreateView returns.
     */
    ReturnsTabAboutusBinding binding;

    /**
     * Section views taken from the binding. Most toggles pair expandableLayoutN with plusIconN,
     * but expandableLayout6 pairs with angularArrow and expandableLayout7 with plusIcon6.
     */
    private TextView angularArrow;
    private ExpandableLayout expandableLayout;
    private ExpandableLayout expandableLayout1;
    private ExpandableLayout expandableLayout2;
    private ExpandableLayout expandableLayout3;
    private ExpandableLayout expandableLayout4;
    private ExpandableLayout expandableLayout5;
    private ExpandableLayout expandableLayout6;
    private ExpandableLayout expandableLayout7;
    private TextView plusIcon;
    private TextView plusIcon1;
    private TextView plusIcon2;
    private TextView plusIcon3;
    private TextView plusIcon4;
    private TextView plusIcon5;
    private TextView plusIcon6;

    private void expandCollapseDropDown() {
        // The layout's own expanded state picks the branch; no flag is kept here.
        if (expandableLayout.isExpanded()) {
            expandableLayout.collapse();
            // Collapse sets an absolute angle: from 180 it goes back to 0, and from any other
            // angle, such as 360 or a half-finished 90, it goes to 180.
            float deg = plusIcon.getRotation() == 180F ? 0F : 180F;
            plusIcon.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout.expand();
            // Expand adds to the current angle, so 0 becomes 180, and expand followed by collapse
            // returns the icon to 0. getRotation reads the live value, so a tap during the
            // animation starts from the partial angle; for example, 90 gives 270.
            float deg = plusIcon.getRotation() + 180F;
            // The drawable swaps at once while the rotation animates.
            plusIcon.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Same toggle as expandCollapseDropDown, for expandableLayout1 with plusIcon1; dropdowns 2 to
     * 5 repeat it for their own index.
     */
    private void expandCollapseDropDown1() {
        if (expandableLayout1.isExpanded()) {
            expandableLayout1.collapse();
            float deg = plusIcon1.getRotation() == 180F ? 0F : 180F;
            plusIcon1.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon1.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout1.expand();
            float deg = plusIcon1.getRotation() + 180F;
            plusIcon1.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon1.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    private void expandCollapseDropDown2() {
        if (expandableLayout2.isExpanded()) {
            expandableLayout2.collapse();
            float deg = plusIcon2.getRotation() == 180F ? 0F : 180F;
            plusIcon2.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon2.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout2.expand();
            float deg = plusIcon2.getRotation() + 180F;
            plusIcon2.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon2.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    private void expandCollapseDropDown3() {
        if (expandableLayout3.isExpanded()) {
            expandableLayout3.collapse();
            float deg = plusIcon3.getRotation() == 180F ? 0F : 180F;
            plusIcon3.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon3.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout3.expand();
            float deg = plusIcon3.getRotation() + 180F;
            plusIcon3.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon3.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    private void expandCollapseDropDown4() {
        if (expandableLayout4.isExpanded()) {
            expandableLayout4.collapse();
            float deg = plusIcon4.getRotation() == 180F ? 0F : 180F;
            plusIcon4.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon4.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout4.expand();
            float deg = plusIcon4.getRotation() + 180F;
            plusIcon4.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon4.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    private void expandCollapseDropDown5() {
        if (expandableLayout5.isExpanded()) {
            expandableLayout5.collapse();
            float deg = plusIcon5.getRotation() == 180F ? 0F : 180F;
            plusIcon5.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon5.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout5.expand();
            float deg = plusIcon5.getRotation() + 180F;
            plusIcon5.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon5.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Section 6 uses the angular arrow with arrow drawables instead of a plus icon. Expand turns it
     * to 180 and collapse returns it to 0.
     */
    private void expandCollapseDropDown6() {
        if (expandableLayout6.isExpanded()) {
            expandableLayout6.collapse();
            float deg = angularArrow.getRotation() == 180F ? 0F : 180F;
            angularArrow.setBackgroundResource(R.drawable.arrow_right);
            angularArrow.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout6.expand();
            float deg = angularArrow.getRotation() + 180F;
            angularArrow.setBackgroundResource(R.drawable.arrow_down);
            angularArrow.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * Section 7 uses plusIcon6, because the plus icon numbering skips section 6, which uses
     * angularArrow.
     */
    private void expandCollapseDropDown7() {
        if (expandableLayout7.isExpanded()) {
            expandableLayout7.collapse();
            float deg = plusIcon6.getRotation() == 180F ? 0F : 180F;
            plusIcon6.setBackgroundResource(R.drawable.plus_symbol);
            plusIcon6.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            expandableLayout7.expand();
            float deg = plusIcon6.getRotation() + 180F;
            plusIcon6.setBackgroundResource(R.drawable.minus_symbol);
            plusIcon6.animate().rotation(deg).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    /**
     * The view-all action only toggles section 6, the one with the angular arrow.
     */
    private void expandViewAllFAQ() {
        expandCollapseDropDown6();
    }

    private void initCall() {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "0700000000", null));
        // Without an app that handles the intent, ActivityNotFoundException is caught and the tap
        // does nothing.
        try {
            getActivity().startActivity(callIntent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private void initEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        // The action is set twice, and this later setAction makes it ACTION_SEND; the
        // message/rfc822 type narrows the choice to apps that take mail.
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@store.example"});
        // Subject and body are a single space each, leaving the user to write both.
        intent.putExtra(Intent.EXTRA_SUBJECT, " ");
        intent.putExtra(Intent.EXTRA_TEXT, " ");

        try {
            // createChooser asks the user to pick an app each time; a missing handler is caught as
            // in initCall.
            getActivity().startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ignored) {

        }
    }

    /**
     * This tab lives in AboutUsPage's ViewPager, where no NavHost is, so the page opens TrackOrder.
     */
    private void navigateToTrackOrderFragment() {
        ((AboutUsPage) requireActivity()).navigateToTrackOrder();
    }

    private void observeClickEvents() {
        // The case labels must match the strings the view model emits. Unknown actions are
        // ignored. The observer is tied to the fragment view's lifecycle.
        viewModel.getClickEventsLivedata().observe(getViewLifecycleOwner(), action -> {
            switch (action) {
                case "track_my_order_action_btn":
                    navigateToTrackOrderFragment();
                    break;
                case "call_action":
                    initCall();
                    break;
                case "send_mail_action":
                    initEmail();
                    break;
                // expanded_text1 to expanded_text6 map to dropdowns 0 to 5, one lower than the
                // number in the label.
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
                // expanded_text7 skips dropdown 6, which belongs to expanded_view_all, and goes to
                // dropdown 7; it also logs each click at error level.
                case "expanded_text7":
                    Log.e("observeClickEvents: ", "clicked");
                    expandCollapseDropDown7();
                    break;
                // The last case has no break, and none is needed because nothing follows it.
                case "expanded_view_all":
                    expandViewAllFAQ();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding setup must come first, because observeClickEvents reads viewModel, which
        // setupBinding creates.
        setupBinding(inflater, container);
        observeClickEvents();
        return root;
    }

    void setupBinding(LayoutInflater inflater, ViewGroup container){
        viewModel = ViewModelProviders.of(this).get(AboutUsViewmodel.class);
        // Inflated unattached; the fragment manager attaches root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.returns_tab_aboutus, container, false);
        expandableLayout = binding.expandedLayout;
        expandableLayout1 = binding.expandedLayout1;
        expandableLayout2 = binding.expandedLayout2;
        expandableLayout3 = binding.expandedLayout3;
        expandableLayout4 = binding.expandedLayout4;
        expandableLayout5 = binding.expandedLayout5;
        expandableLayout6 = binding.expandedLayout6;
        expandableLayout7 = binding.expandedLayout7;

        angularArrow = binding.angularArrow;

        plusIcon = binding.plusSymbol;
        plusIcon1 = binding.plusSymbol1;
        plusIcon2 = binding.plusSymbol2;
        plusIcon3 = binding.plusSymbol3;
        plusIcon4 = binding.plusSymbol4;
        plusIcon5 = binding.plusSymbol5;
        plusIcon6 = binding.plusSymbol6;

        binding.setViewmodel(viewModel);
        // With a lifecycle owner set, LiveData used in layout expressions is observed and updates
        // the views.
        binding.setLifecycleOwner(this);
        root = binding.getRoot();
    }
}
