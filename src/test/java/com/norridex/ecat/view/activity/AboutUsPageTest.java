/*
 * Walks from HomeActivity's toolbar menu into AboutUsPage and through two of its tab fragments. On
 * the ordering tab, a question's title toggles its ExpandableLayout, and the call button starts a
 * dial intent. The test then selects the second tab and checks that its track-order button starts
 * TrackOrder. Each started screen is rebuilt from its recorded Intent, because Robolectric records
 * activity starts instead of launching them. The tab helper finds a tab's content by fragment
 * class.
 */
package com.norridex.ecat.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.util.ExpandableLayout;
import com.norridex.ecat.view.fragments.DeliveryTabAboutUsFragment;
import com.norridex.ecat.view.fragments.OrderingPaymentAboutUsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsPageTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Home's menu opens About us; a question's answer opens and closes, the call action
     * dials, "track order" opens TrackOrder.
     */
    @Test
    public void faqExpandsAndTrackOrderOpens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Toolbar bar = home.findViewById(R.id.app_bar);
        // performIdentifierAction returns true only when the menu item exists and its action is
        // handled.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.action_about_us, 0));
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutUsPage.class.getName(), about.getComponent().getClassName());
        // Building from the recorded Intent gives AboutUsPage the same extras Home sent.
        AboutUsPage page = Robolectric.buildActivity(AboutUsPage.class, about).setup().get();
        View ordering = tab(page, OrderingPaymentAboutUsFragment.class);
        ExpandableLayout answer = ordering.findViewById(R.id.expanded_layout);
        // The first click must expand the answer and the second must collapse it again, so the
        // toggle is checked in both directions.
        ordering.findViewById(R.id.text_line1).performClick();
        assertTrue(answer.isExpanded());
        ordering.findViewById(R.id.text_line1).performClick();
        assertFalse(answer.isExpanded());
        ordering.findViewById(R.id.call_customer_care).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());

        ((TabLayout) page.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        tab(page, DeliveryTabAboutUsFragment.class).findViewById(R.id.track_order).performClick();
        Intent track = shadowOf(page).getNextStartedActivity();
        assertEquals(TrackOrder.class.getName(), track.getComponent().getClassName());
        // Only checks that TrackOrder starts and completes setup() from the Intent it was given.
        Robolectric.buildActivity(TrackOrder.class, track).setup();
    }

    /**
     * Finds a tab's content by fragment class, not position. It looks only at the fragments
     * attached directly to the page's support fragment manager, not at nested ones, and returns
     * the first match's view. If none is attached, it fails with the class name.
     */
    private static View tab(AboutUsPage page, Class<? extends Fragment> type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
