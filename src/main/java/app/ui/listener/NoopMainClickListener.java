/*
 * A shared click listener whose click only reads MainActivity.initialTab into a local, so it
 * changes no state.
 */
package app.ui.listener;

import android.view.View;

import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;

public final class NoopMainClickListener implements View.OnClickListener {

    public static final NoopMainClickListener instance = new NoopMainClickListener();

    @Override
    public void onClick(View view) {
        int initialTab = MainActivity.initialTab;
    }
}
