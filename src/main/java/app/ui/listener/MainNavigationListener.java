/*
 * Maps bottom navigation items to pages of the main ViewPager2, while MainPageChangeCallback maps
 * swiped pages back to items.
 */
package app.ui.listener;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;

public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Pages change without animation. Returning true marks the item as selected, and an
        // unknown id returns false and leaves the selection unchanged.
        switch (menuItem.getItemId()) {
            case R.id.navigation_tv:
                this.activity.viewPager.setCurrentItem(0, false);
                // Only the TV item sets isInTV, and no item here clears it.
                this.activity.isInTV = true;
                return true;
            case R.id.navigation_toggle:
                this.activity.viewPager.setCurrentItem(1, false);
                return true;
            case R.id.navigation_website:
                // The website item does not set a page itself; it leaves that to showWebsitesPage.
                this.activity.showWebsitesPage();
                return true;
            case R.id.navigation_me:
                this.activity.viewPager.setCurrentItem(3, false);
                return true;
        }
        return false;
    }
}
