/*
 * Checks the home screen's tab bar after login and store choice. The indicator must have five
 * children and the pager must start on page 0. Clicking a child moves the pager to the matching
 * page and makes that page's fragment the current one: SalesStatisticsFragment for tab 1,
 * FragmentTask for the last tab.
 */
package com.elroto.esaleapp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.elroto.esaleapp2.activity.HomeActivity;
import com.elroto.esaleapp2.fragment.FragmentTask;
import com.elroto.esaleapp2.home.salesStatistics.SalesStatisticsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Rule
    public LibState libs = new LibState();

    @Test
    public void tappingATabShowsItsPage() throws Exception {
        TestLogin.behindLicence("admin", "admin123");
        TestLogin.chooseStore("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.tabMainViewPager);
        ViewGroup tabs = home.findViewById(R.id.tabMainIndicator);
        assertEquals(5, tabs.getChildCount());
        assertEquals(0, pager.getCurrentItem());

        // The click's page switch runs on the main looper, so it is idled before the pager is
        // read.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(current(home, pager) instanceof SalesStatisticsFragment);
        // Child 4 is the last of the five tabs.
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(home, pager) instanceof FragmentTask);
    }

    /**
     * Returns the first fragment that is resumed and whose user-visible hint is true, which a
     * support pager adapter sets for its current page. Null when none matches, which makes the
     * instanceof checks fail.
     */
    private static Fragment current(HomeActivity home, ViewPager pager) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.isResumed()) {
                return f;
            }
        }
        return null;
    }
}
