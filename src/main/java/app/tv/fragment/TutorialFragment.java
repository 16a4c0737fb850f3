/*
 * Plays a bundled tutorial video from the app's raw resources in a VideoView with a play button
 * over it. The button's selected state stands for "playing": togglePlay flips it, while the
 * prepared, completion and error listeners and stopPlayback set it back to unselected and visible.
 * Taps on the video and on the button both go to togglePlay.
 */
package app.tv.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.orange.life.media.iptv.tiktv.R;

public class TutorialFragment extends ChannelFragmentBase {

    public VideoView videoView;
    public AppCompatImageView playButton;

    public void togglePlay() {
        // Unselected means paused or stopped, so start and hide the button. If it is selected but
        // nothing is playing, only the flag flips, and the next tap starts playback.
        if (!playButton.isSelected()) {
            videoView.start();
            playButton.setVisibility(View.GONE);
        } else {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
            }
        }

        playButton.setSelected(!playButton.isSelected());
    }

    public void stopPlayback() {
        // The VideoView's stopPlayback is only called while the video is playing, but the button
        // is reset either way; onDestroy relies on that.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        playButton.setSelected(false);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_tutorial, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlayback();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.videoView);
        playButton = view.findViewById(R.id.aiv_tutorial_play);
        // Builds an android.resource URI from the package name and the raw resource name, which
        // VideoView can open directly.
        String playUri = "android.resource://" + requireContext().getPackageName() + "/raw/tutorial_add_m3u";
        Uri videoUri = Uri.parse(playUri);
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new TutorialPreparedListener(this));
        videoView.setOnCompletionListener(new TutorialCompletionListener(this));
        videoView.setOnErrorListener(new TutorialErrorListener(this));
        videoView.setOnClickListener(new TutorialVideoClickListener(this));
        playButton.setOnClickListener(new TutorialPlayClickListener(this));
    }
}
