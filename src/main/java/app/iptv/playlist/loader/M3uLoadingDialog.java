/*
 * Non-cancelable progress dialog that obtains an M3U playlist, parses it, checks the local-country
 * streams and reports through LoadCallback. When its view is created, it either parses files
 * already in the m3u directory or downloads the playlist from url into that directory. A forced
 * refresh clears the stored unavailable URLs and always downloads. Download events return through
 * DownloadDialogHolder, whose completion posts PlaylistParseTask to the UI thread; that task calls
 * parsePlaylist, which runs PlaylistLoader on the shared executor. One static instance is kept and
 * is cleared on dismiss or view destruction.
 */
package app.iptv.playlist.loader;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;
import app.common.util.DensityUtils;
import app.core.net.DownloadCallback;
import app.core.net.NetworkClient;
import app.core.util.ChannelUtils;
import app.core.util.ExecutorHolder;
import app.tv.player.IptvInfo;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.model.db.UnavailableM3u8;

import okhttp3.Call;
import okhttp3.Request;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class M3uLoadingDialog extends DialogFragment {
    public static final String tagName = M3uLoadingDialog.class.getSimpleName();
    public static M3uLoadingDialog instance;
    public boolean forceRefresh = false;
    public String url;
    public LoadCallback callback;

    /**
     * Holds the local-country channels that are awaiting or have passed a reachability check. It
     * is synchronized because PlaylistLoader, ResultPublisher and the check handlers add to it and
     * remove from it on worker threads.
     */
    public final List<IptvInfo> channels = Collections.synchronizedList(new ArrayList<>());
    public TextView progressText;

    /**
     * Arguments are set only when no instance exists. A second call while a dialog exists returns
     * that dialog with its original url, callback and forceRefresh.
     */
    public static M3uLoadingDialog newInstance(String url, LoadCallback loadCallback, boolean forceRefresh) {
        if (instance == null) {
            Bundle bundle = new Bundle();
            instance = new M3uLoadingDialog();
            instance.setArguments(bundle);
            M3uLoadingDialog loadingDialog = instance;
            loadingDialog.url = url;
            loadingDialog.callback = loadCallback;
            loadingDialog.forceRefresh = forceRefresh;
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back presses and outside taps cannot close it; only the finish and failure paths in this
        // package dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return layoutInflater.inflate(R.layout.pop_m3u_loading, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The width is fixed at 230 dp converted to pixels, and the height follows the
            // content.
            getDialog().getWindow().setLayout(DensityUtils.dp2px(requireContext(), 230), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = view.findViewById(R.id.tv_loading_title);
        this.progressText = view.findViewById(R.id.tv_loading_text);
        textView.setText(getString(R.string.loading_m3u_file));
        // forceRefresh deletes every stored UnavailableM3u8 row and then falls through to a
        // download. Without it, an existing file in the m3u directory is parsed directly and the
        // download is skipped.
        if (this.forceRefresh) {
            LitePal.deleteAll(UnavailableM3u8.class, new String[0]);
        } else if (!AppUtils.listFilePaths(ChannelUtils.m3uDirectory).isEmpty()) {
            parsePlaylist();
            return;
        }
        downloadPlaylist();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        boolean visible = false;
        if (fragment != null && fragment.isVisible()) {
            visible = true;
        }
        // The dialog is added only when no fragment with this tag is visible, so a repeated show
        // is ignored.
        if (!visible) {
            // Set DialogFragment's private state flags so the dialog can be added with state loss allowed.
            try {
                Field declaredField = DialogFragment.class.getDeclaredField("mDismissed");
                declaredField.setAccessible(true);
                declaredField.set(this, Boolean.FALSE);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
            try {
                Field declaredField2 = DialogFragment.class.getDeclaredField("mShownByMe");
                declaredField2.setAccessible(true);
                declaredField2.set(this, Boolean.TRUE);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
            // commitAllowingStateLoss lets the dialog be added after the activity has saved its
            // state, instead of throwing.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }

    public final void downloadPlaylist() {
        // progressText is assigned in onViewCreated, so this method must run after it.
        this.progressText.setText("0%");
        try {
            if (NetworkClient.instance == null) {
                NetworkClient.instance = new NetworkClient();
            }
            NetworkClient networkClient = NetworkClient.instance;
            String url = this.url;
            String directory = ChannelUtils.m3uDirectory;
            NetworkClient.ClientOptions listener = new DownloadDialogHolder(this);
            // The playlist is always saved as iptv.m3u in the m3u directory. With an empty
            // directory path, no request is sent.
            if (!TextUtils.isEmpty(directory) && !TextUtils.isEmpty("iptv.m3u")) {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                Request request = builder.build();
                Call call = networkClient.httpClient.newCall(request);
                DownloadCallback downloadCallback = new DownloadCallback(networkClient, listener, directory, "iptv.m3u");
                call.enqueue(downloadCallback);
            }
        } catch (IllegalArgumentException e) {
            dismissAllowingStateLoss();
            LoadCallback loadCallback = this.callback;
            if (loadCallback != null) {
                loadCallback.onInvalidLink(e.getMessage());
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void parsePlaylist() {
        // PlaylistLoader calls requireContext, so parsing starts only while the dialog is
        // attached, and only when a callback exists to receive the outcome.
        if (isAdded() && callback != null) {
            progressText.setText("Parsing...");
            ExecutorHolder.executor.execute(new PlaylistLoader(this));
        }
    }

    /**
     * onDownloadError receives "Download " followed by the message passed to started.
     */
    public abstract static class LoadCallback {
        /**
         * Called after every playlist file is parsed and every local channel check has finished,
         * or right away when there is no local channel to check.
         */
        public abstract void onDone();
        public abstract void onInvalidLink(String message);
        public abstract void onDownloadError(String message);
    }

    /**
     * Adapts NetworkClient's download events to this dialog. progress and completed post their
     * work to the UI thread, while started and error call LoadCallback directly on the thread
     * NetworkClient uses.
     */
    public static class DownloadDialogHolder implements NetworkClient.ClientOptions {
        public final M3uLoadingDialog dialog;

        DownloadDialogHolder(M3uLoadingDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void started(String message) {
            LoadCallback loadCallback = dialog.callback;
            if (loadCallback != null) {
                loadCallback.onDownloadError("Download " + message);
            }
        }

        @Override
        public void error(String message) {
            // The dialog is dismissed before onInvalidLink is called.
            dialog.dismissAllowingStateLoss();
            LoadCallback loadCallback = dialog.callback;
            if (loadCallback != null) {
                loadCallback.onInvalidLink(message);
            }
        }

        @Override
        public void progress(int progress) {
            // isAdded keeps requireActivity from throwing when the dialog was dismissed
            // mid-download; in that case the update is dropped.
            if (dialog.isAdded()) {
                dialog.requireActivity().runOnUiThread(new PercentUpdater(this, progress));
            }
        }

        @Override
        public void completed(String absolutePath) {
            // Parsing is started from the UI thread; if the dialog is no longer attached, the
            // downloaded file is not parsed now.
            if (dialog.isAdded()) {
                dialog.requireActivity().runOnUiThread(new PlaylistParseTask(this));
            }
        }
    }

    /**
     * Marker type implemented by CheckResultHandler; UrlChecker casts its listener back to that
     * class to report each result.
     */
    public interface ResultListener {
    }
}
