/*
 * Toggles sound on the player fragment. It flips the player's current mute state, mirrors it in
 * the audio switch button's selected state, stores it in the shared PlayerSettings.muted flag and
 * applies it to the player. Nothing happens while the fragment has no player.
 */
package app.tv.player;

import android.view.View;

import com.aliyun.player.IPlayer;

public final class MuteClickListener implements View.OnClickListener {
    public final TvPlayerFragment fragment;
    public MuteClickListener(TvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TvPlayerFragment tvPlayerFragment = this.fragment;
        IPlayer iPlayer = tvPlayerFragment.player;
        if (iPlayer != null) {
            boolean mute = !iPlayer.isMute();
            tvPlayerFragment.audioSwitchButton.setSelected(mute);
            PlayerSettings.muted = tvPlayerFragment.audioSwitchButton.isSelected();
            tvPlayerFragment.player.setMute(PlayerSettings.muted);
        }
    }
}
