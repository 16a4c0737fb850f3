/*
 * Plays one IPTV channel inside a fragment. onCreateView inflates the layout, and onViewCreated
 * binds the views and click handlers and then calls startPlayback. startPlayback builds an
 * AliPlayer for channel.videoUrl and attaches it to the SurfaceView. channel and sourceType must
 * be set before the view is created, because onViewCreated reads channel.title and startPlayback
 * reads both. Later lifecycle calls drive the same player field: onResume restarts it when
 * shouldResume allows, onPause pauses it, and onDestroy stops and releases it.
 */
package app.tv.player;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.custom.video.VideoLoadingProgressbar;

import app.util.AppUtils;
import app.core.util.CurrentSelection;
import app.tv.fragment.ChannelFragmentBase;

/**
 * 用于显示视频以及绑定视频相关的操作。
 */
public class TvPlayerFragment extends ChannelFragmentBase {
    /**
     * Stays null until startPlayback creates a player, and each later call replaces it. onResume
     * and onPause check it for null because building the player can fail.
     */
    public AliPlayer player;

    /**
     * The title labels the view in onViewCreated, videoUrl is the stream to play, and imageUrl is
     * the poster; onResume copies the first two into CurrentSelection.
     */
    public IptvInfo channel = new IptvInfo();
    /**
     * Only the value tv_local makes startPlayback store the URI under last_played_iptv_uri, so the
     * empty default stores nothing.
     */
    public String sourceType = "";

    /**
     * onResume restarts the player only while this is true; onDestroy clears it before stopping,
     * and a retry while resumed sets it again.
     */
    public boolean shouldResume = true;

    /**
     * These view fields stay null until onViewCreated binds them, so startPlayback cannot run
     * before that.
     */
    public SurfaceView surfaceView;
    public AppCompatImageView posterImage;
    public AppCompatImageView playStatusIcon;
    public VideoLoadingProgressbar loadingBar;
    public TextView failTipText;
    public FrameLayout adFrame;
    public AppCompatImageView fullScreenButton;
    public AppCompatImageView audioSwitchButton;
    public AppCompatImageView shareButton;
    public AppCompatTextView channelNameText;

    /**
     * Each call shows the poster and loading bar, hides the fail tip and builds a new player for
     * channel.videoUrl, releasing the earlier one. Any Exception, and a missing native player
     * library, is caught here, which leaves the poster and loading bar showing.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void startPlayback() {
        try {
            // Without isAdded, requireContext below would throw; a null channel skips the whole
            // setup.
            if (this.isAdded() && this.channel != null) {
                if (!this.adFrame.isShown()) this.adFrame.setVisibility(View.GONE);
                this.posterImage.setVisibility(View.VISIBLE);
                this.loadingBar.setVisibility(View.VISIBLE);
                this.failTipText.setVisibility(View.GONE);
                // Load the channel poster into the poster view
                RequestManager requestManager = Glide.with(this.posterImage.getContext());
                requestManager.load(this.channel.imageUrl)
                        .placeholder(R.mipmap.ic_launcher).into(this.posterImage);
                String uri = this.channel.videoUrl;
                // sourceType must not be null, because the NullPointerException would land in the
                // outer catch and no player would be built.
                if (this.sourceType.equals("tv_local")) {
                    AppUtils.savePreference(requireContext(), "last_played_iptv_uri", uri);
                }
                try {
                    // A retry or a new view replaces the earlier player, which is released first.
                    if (this.player != null) this.player.release();
                    // Building the player needs the native library, and its UnsatisfiedLinkError
                    // is caught below.
                    this.player = AliPlayerFactory.createAliPlayer(this.requireContext());

                    // Mute comes from the shared PlayerSettings.muted flag, which also sets the
                    // selected state of the audio button in onViewCreated.
                    this.player.setMute(PlayerSettings.muted);

                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(uri);

                    this.player.setDataSource(urlSource);

                    PlayerConfig config = this.player.getConfig();
                    // A timeout of 3000 with one retry, set before prepare so the first connection
                    // uses it.
                    config.mNetworkTimeout = 3000;
                    config.mNetworkRetryCount = 1;
                    this.player.setConfig(config);

                    // On the first call from onViewCreated the fragment is not yet resumed, so
                    // start is left to onResume.
                    this.player.prepare();
                    // A retry runs while resumed, so onResume will not start this player.
                    if (this.isResumed()) {
                        this.shouldResume = true;
                        this.player.start();
                    }

                    AliPlayerGlobalSettings.setUseHttp2(true);

                    // With looping on, the player restarts the stream at its end.
                    this.player.setLoop(true);

                    this.player.selectTrack(-1);

                    this.player.setTraceId("DisableAnalytics");
                    // The listener gets the uri captured here, so it still refers to this stream
                    // if channel is changed later.
                    this.player.setOnErrorListener(new PlayerErrorListener(TvPlayerFragment.this, uri));
                    this.player.setOnRenderingStartListener(new RenderingStartListener(TvPlayerFragment.this));
                    // These callbacks show the loading bar while the player buffers and hide it
                    // when buffering ends; progress updates are ignored.
                    this.player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                        @Override
                        public void onLoadingBegin() {
                            loadingBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingProgress(int i, float v) {
                        }

                        @Override
                        public void onLoadingEnd() {
                            loadingBar.setVisibility(View.GONE);
                        }
                    });

                    this.player.setOnCompletionListener(new PlayerCompletionListener(TvPlayerFragment.this));
                    SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
                    // The surface is attached when it is created and detached when it is
                    // destroyed, so the player never keeps a surface that has gone.
                    surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                        @Override
                        public void surfaceCreated(SurfaceHolder surfaceHolder) {
                            TvPlayerFragment.this.player.setSurface(surfaceHolder.getSurface());
                        }

                        @Override
                        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                            TvPlayerFragment.this.player.surfaceChanged();
                        }

                        @Override
                        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                            TvPlayerFragment.this.player.setSurface(null);
                        }
                    });
                    // On a retry the surface already exists, so surfaceCreated does not run again.
                    if (surfaceHolder.getSurface().isValid()) this.player.setSurface(surfaceHolder.getSurface());
                } catch (UnsatisfiedLinkError ule) {
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when no failure tip or ad is showing and shouldResume is still
        // set.
        if (!this.failTipText.isShown() && !this.adFrame.isShown() && this.shouldResume) {
            this.adFrame.setVisibility(View.GONE);
            this.playStatusIcon.setVisibility(View.GONE);
            // CurrentSelection is shared state: PlayerErrorListener reads selectedName as the URL
            // to mark unavailable, and ShareClickListener puts selectedGroup into the share text.
            CurrentSelection.selectedName = this.channel.videoUrl;
            CurrentSelection.selectedGroup = this.channel.title;
            // player is null if startPlayback failed before creating it.
            if (this.isAdded() && this.player != null)
                this.player.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.surfaceView = view.findViewById(R.id.surface_tv);
        this.posterImage = view.findViewById(R.id.aiv_tv_poster); // AppCompatImageView
        this.playStatusIcon = view.findViewById(R.id.aiv_player_play_status); // AppCompatImageView
        this.loadingBar = view.findViewById(R.id.loading_tv); // VideoLoadingProgressbar
        this.failTipText = view.findViewById(R.id.text_player_fail_tip); // TextView
        this.adFrame = view.findViewById(R.id.frame_player_ad_tv); // FrameLayout
        TextView loadingAdText = view.findViewById(R.id.text_loading_ad);
        this.fullScreenButton = view.findViewById(R.id.aiv_player_full_screen); // AppCompatImageView
        this.audioSwitchButton = view.findViewById(R.id.aiv_player_audio_switch); // AppCompatImageView
        this.shareButton = view.findViewById(R.id.aiv_player_share); // AppCompatImageView
        this.channelNameText = view.findViewById(R.id.atv_player_tv_name);
        // The title is set from channel, so channel must be assigned before the view is created.
        this.channelNameText.setText(this.channel.title);
        this.audioSwitchButton.setSelected(PlayerSettings.muted);
        this.surfaceView.setOnClickListener(new PlayPauseClickListener(this));
        this.playStatusIcon.setOnClickListener(new ResumePlayClickListener(this));
        this.fullScreenButton.setOnClickListener(new PlayerPanelClickListener(this));
        this.audioSwitchButton.setOnClickListener(new MuteClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        // This comes last because startPlayback needs every view above to be bound.
        this.startPlayback();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container.
        return inflater.inflate(R.layout.layout_tv_player, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            // shouldResume is cleared first so that onResume will not start a released player;
            // errors from stop or release are swallowed.
            this.shouldResume = false;
            try {
                this.player.stop();
                this.player.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here lets onResume continue from the same position.
        if (this.player != null)
            this.player.pause();
    }
}
