/*
 * Receives the outcome of a playlist download started from ResetFragment. On success it posts a
 * PlaylistLoadedEvent on the default EventBus and starts MainActivity. On an invalid link or a
 * download error it posts a toast runnable to the UI thread. Every branch does nothing if the
 * fragment is no longer added, and the message arguments are never shown to the user.
 */
package app.tv.fragment;

import android.content.Intent;

import com.orange.life.media.iptv.tiktv.view.ui.activity.MainActivity;

import app.core.model.extra.PlaylistLoadedEvent;
import app.iptv.playlist.loader.M3uLoadingDialog;

public class ResetDownloadCallback extends M3uLoadingDialog.LoadCallback {
    public final ResetFragment fragment;

    public ResetDownloadCallback(ResetFragment resetFragment) {
        this.fragment = resetFragment;
    }

    @Override
    public void onDone() {
        if (this.fragment.isAdded()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PlaylistLoadedEvent());
            this.fragment.startActivity(new Intent(this.fragment.requireContext(), MainActivity.class));
        }
    }

    @Override
    public void onInvalidLink(String message) {
        if (this.fragment.isAdded()) {
            this.fragment.requireActivity().runOnUiThread(new WrongLinkToastRunnable(this));
        }
    }

    @Override
    public void onDownloadError(String message) {
        if (this.fragment.isAdded()) {
            this.fragment.requireActivity().runOnUiThread(new DownloadErrorToastRunnable(this));
        }
    }
}
