/*
 * Full-screen player: onCreate wires the views and click listeners, registers a surface callback,
 * builds the player and starts the three-second hide countdown. The player and the surface can
 * meet from either side, because initPlayer attaches a surface that already exists and
 * surfaceCreated attaches one that arrives later. Each listener object receives the activity
 * itself and works through its public fields, such as player, shouldResume and the control views.
 * The lifecycle methods pause the player on pause, start it on resume only when shouldResume is
 * set, and release it together with the timer on destroy.
 */
package com.orange.life.media.iptv.tiktv.view.ui.activity;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.UrlSource;
import com.orange.life.media.iptv.tiktv.R;

import app.core.util.CurrentSelection;
import app.ui.listener.BackClickListener;
import app.ui.listener.CastSettingsClickListener;
import app.ui.listener.ControlsClickListener;
import app.ui.listener.HideSystemUiTask;
import app.ui.listener.PlayerCompletionListener;
import app.ui.listener.PlayerErrorListener;
import app.ui.listener.PlayerPreparedListener;
import app.ui.listener.RenderingStartListener;
import app.ui.listener.ShareClickListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the selected channel (CurrentSelection.selectedName) in landscape; the controls show on a
 * tap and hide again after a few seconds.
 */
public class FullScreenActivity extends BaseActivity {
    public View topLayout;
    public TextView failTipText;
    public View loadingGroup;
    public View playStatusView;
    public SurfaceView surfaceView;
    public AliPlayer player;
    /**
     * Nothing in this class sets it, so onResume starts playback only after some other object has
     * set it to true.
     */
    public boolean shouldResume;
    /**
     * A daemon timer, so its thread never keeps the process alive; all hide tasks run on it, and
     * onDestroy cancels it.
     */
    public final Timer hideTimer = new Timer(true);
    public HideControlsTimer hideTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        topLayout = findViewById(R.id.ll_full_top);
        failTipText = findViewById(R.id.text_full_fail_tip);
        loadingGroup = findViewById(R.id.pb_full_loading);
        playStatusView = findViewById(R.id.aiv_full_play_status);
        surfaceView = findViewById(R.id.surface_full);
        ((TextView) findViewById(R.id.tv_full_title)).setText(CurrentSelection.selectedGroup);
        surfaceView.setOnClickListener(new ControlsClickListener(this));
        findViewById(R.id.btn_full_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_full_cast).setOnClickListener(new CastSettingsClickListener(this));
        findViewById(R.id.btn_full_share).setOnClickListener(new ShareClickListener(this));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // player is already set here, because initPlayer runs inside onCreate and surface
                // callbacks arrive later on the same thread.
                player.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaching keeps the player from rendering into a surface that is being
                // destroyed.
                player.setSurface(null);
            }
        });
        initPlayer();
        startHideTimer();
    }

    /**
     * Builds a new player for the selected address, replacing any earlier one.
     */
    public void initPlayer() {
        // Releasing the previous player first frees its resources before a retry builds a
        // replacement.
        if (player != null) player.release();
        player = AliPlayerFactory.createAliPlayer(this);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(CurrentSelection.selectedName);
        player.setDataSource(urlSource);
        player.setOnPreparedListener(new PlayerPreparedListener(this));
        player.setOnErrorListener(new PlayerErrorListener(this));
        player.setOnRenderingStartListener(new RenderingStartListener(this));
        player.setOnCompletionListener(new PlayerCompletionListener(this));
        // On a retry the surface already exists; a first player gets it from surfaceCreated.
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid()) player.setSurface(surface);
        // prepare loads the source asynchronously and reports back through the listeners set
        // above.
        player.prepare();
    }

    /**
     * (Re)starts the countdown after which the controls hide.
     */
    public void startHideTimer() {
        // Cancelling the pending task first makes each call restart the 3000 ms countdown instead
        // of stacking several hides.
        if (hideTask != null) hideTask.cancel();
        hideTimer.schedule(hideTask = new HideControlsTimer(this), 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldResume) player.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses unconditionally, so playback stops whenever the screen leaves the foreground.
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer drops any pending hide task, so none can post to the destroyed
        // activity.
        hideTimer.cancel();
        player.release();
    }

    /**
     * Hides the controls and the system bars on the UI thread when it fires.
     */
    public static class HideControlsTimer extends TimerTask {
        public final FullScreenActivity activity;

        public HideControlsTimer(FullScreenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // A TimerTask runs on the timer's own thread, so the hide work is posted to the UI
            // thread, where views may be changed.
            activity.runOnUiThread(new HideSystemUiTask(this));
        }
    }
}
