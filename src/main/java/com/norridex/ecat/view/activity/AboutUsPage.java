/*
 * Shows a three-tab FAQ screen with a toolbar whose home button acts as Back. onCreate sets the
 * layout, styles the toolbar and status bar, and then calls setupTabs. setupTabs adds the tabs and
 * binds them to a ViewPager in both directions: swiping a page selects its tab, and tapping a tab
 * moves the pager. The page count given to PagerAdapter is read from the tab count, so adding a
 * tab here changes the count the adapter receives.
 */
package com.norridex.ecat.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.norridex.ecat.R;
import com.norridex.ecat.view.adapter.PagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class AboutUsPage extends AppCompatActivity {

    TabLayout tabLayout;

    void setupTabs(){
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_label1));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_label2));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_label3));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Must come after the addTab calls, since getTabCount is read here.
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swipes on the pager update the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Taps move the pager with a smooth scroll; unselect and reselect need no action.
                viewPager.setCurrentItem(tab.getPosition(),true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Starts the TrackOrder screen above this one.
     */
    public void navigateToTrackOrder(){
        Intent i = new Intent(this, TrackOrder.class);
        startActivity(i);
    }

    /**
     * setStatusBarColor exists only from API 21, which is why onCreate carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("FAQ");
        toolbar.setTitleTextColor(getResources().getColor(R.color.redsth));
        // Clearing the fullscreen flag keeps the status bar visible, so the colour set next can be
        // seen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.copia_yellow));
        setupTabs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up in the toolbar behaves like Back and returns to the previous screen rather
                // than a declared parent.
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
