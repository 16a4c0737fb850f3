/*
 * Keeps the bottom navigation in step with swipes by selecting the item that matches each
 * ViewPager2 page.
 */
package app.ui.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;

public class MainPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final MainActivity activity;

    public MainPageChangeCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // setSelectedItemId fires MainNavigationListener, so position 2 runs showWebsitesPage.
        // Positions outside 0 to 3 change nothing.
        switch (position) {
            case 0:
                activity.bottomNav.setSelectedItemId(R.id.navigation_tv);
                break;
            case 1:
                activity.bottomNav.setSelectedItemId(R.id.navigation_toggle);
                break;
            case 2:
                activity.bottomNav.setSelectedItemId(R.id.navigation_website);
                break;
            case 3:
                activity.bottomNav.setSelectedItemId(R.id.navigation_me);
        }
    }
}
