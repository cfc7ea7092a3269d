/*
 * Supplies checkout pages to a ViewPager from an ordered list of fragment class names, creating
 * each page by reflection from its name. addFragment and removeFragment edit that list to show or
 * hide the receiving-customer step. Because getItemPosition reports every page as changed, a later
 * notifyDataSetChanged rebuilds all pages from the edited list.
 */
package com.norridex.ecat.view.viewpager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.norridex.ecat.view.fragments.ReceivingCustomerFragment;

import java.util.List;

public class CheckoutProcessPagerAdapter extends FragmentStatePagerAdapter {
   /**
    * Stored by reference, so the caller's list and this adapter see the same edits.
    */
   public List<String> fragmentsToShow;
    Context context;

    public CheckoutProcessPagerAdapter(FragmentManager fm, List<String> fragmentsToShow, Context context) {
        super(fm);
        this.fragmentsToShow = fragmentsToShow;
        this.context = context;
    }

    public void addFragment(int position){
        if (!fragmentsToShow.contains(ReceivingCustomerFragment.class.getName())){
            // List.add throws IndexOutOfBoundsException when position exceeds the current size;
            // for example, a list of two accepts 0 to 2.
            fragmentsToShow.add(position,ReceivingCustomerFragment.class.getName());
        }
    }

    public void removeFragment(){
        fragmentsToShow.remove(ReceivingCustomerFragment.class.getName());
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(context,fragmentsToShow.get(position));
    }

    @Override
    public int getCount() {
        return fragmentsToShow.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions are zero-based, so the first page is titled "Page 0".
        return "Page " + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
