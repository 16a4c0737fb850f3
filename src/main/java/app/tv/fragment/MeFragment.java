/*
 * Settings screen that inflates fragment_me and wires each row to a listener object holding this
 * fragment: world-random switch, set-local, policy, more apps, share, reset source and refresh.
 * The switch is first set from the stored "tv_world_random" preference, which defaults to false.
 * Only after that does it get its listener, so restoring the state neither saves the preference
 * nor posts an event. adContainer is looked up here, but no code in this class fills it.
 */
package app.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.orange.life.media.iptv.tiktv.R;

import app.util.AppUtils;

public class MeFragment extends ChannelFragmentBase {
    /**
     * Null until onViewCreated finds the ad frame.
     */
    public FrameLayout adContainer = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_me, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.adContainer = view.findViewById(R.id.frame_me_ad);
        TextView textView = view.findViewById(R.id.text_loading_ad_me);
        SwitchCompat switchCompat = view.findViewById(R.id.switch_me_world_random);
        switchCompat.setChecked((Boolean) AppUtils.getPreference(requireContext(), "tv_world_random", Boolean.FALSE));
        switchCompat.setOnCheckedChangeListener(new WorldRandomCheckListener(this));
        view.findViewById(R.id.llc_me_set_local).setOnClickListener(new SetLocalClickListener(this));
        view.findViewById(R.id.llc_me_policy).setOnClickListener(new PolicyClickListener(this));
        view.findViewById(R.id.llc_me_more).setOnClickListener(new MoreAppClickListener(this));
        view.findViewById(R.id.llc_me_share).setOnClickListener(new ShareClickListener(this));
        view.findViewById(R.id.llc_me_reset_source).setOnClickListener(new ResetSourceClickListener(this));
        view.findViewById(R.id.llc_me_refresh).setOnClickListener(new UpdateSourceClickListener(this));
    }
}
