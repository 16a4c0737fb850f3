/*
 * Saves the world-random switch state to the "tv_world_random" preference that
 * getChannelsFromOtherRegions reads, then posts a WorldRandomChangedEvent on the default EventBus.
 * Because the save comes first, a subscriber reading the preference sees the new value.
 */
package app.tv.fragment;

import android.widget.CompoundButton;

import app.core.model.extra.WorldRandomChangedEvent;
import app.util.AppUtils;

public final class WorldRandomCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MeFragment fragment;

    public WorldRandomCheckListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppUtils.savePreference(this.fragment.requireContext(), "tv_world_random", isChecked);
        org.greenrobot.eventbus.EventBus.getDefault().post(new WorldRandomChangedEvent());
    }
}
