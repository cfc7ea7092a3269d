/*
 * Builds a new fragment for each page position of a tabbed pager; the page count is whatever tab
 * count the caller passes in.
 */
package com.norridex.ecat.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norridex.ecat.view.fragments.DeliveryTabAboutUsFragment;
import com.norridex.ecat.view.fragments.OrderingPaymentAboutUsFragment;
import com.norridex.ecat.view.fragments.ReturnsTabAboutUsFragment;

/**
 * The FAQ pages of AboutUsPage, in the order of its tabs: ordering and payment, delivery, returns.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;

    public PagerAdapter(FragmentManager fm, int tabCount) {
        // Only the page on screen is resumed; the others are held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0, and any position past 2, falls to the ordering and payment page, so a count
        // above three repeats that page.
        switch (position) {
            case 1:
                return new DeliveryTabAboutUsFragment();
            case 2:
                return new ReturnsTabAboutUsFragment();
            default:
                return new OrderingPaymentAboutUsFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
