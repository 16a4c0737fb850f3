/*
 * Screen for choosing a playlist address. onCreateView inflates the layout, and onViewCreated
 * finds the views and attaches listeners, each a separate class holding this fragment. The copy,
 * search and start buttons respectively copy the default address, open a repository page, and
 * store the typed address before running the ad gate. Each resume posts a repeating pulse onto the
 * start-search label.
 */
package app.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.orange.life.media.iptv.tiktv.R;
import com.orange.life.media.iptv.tiktv.view.custom.EditTextClearAll;

public class ResetFragment extends ChannelFragmentBase {
    public EditTextClearAll urlInput;
    public AppCompatTextView startButton = null;
    public AppCompatTextView searchButton = null;
    public TextView copyButton = null;
    public TextView startSearchLabel = null;

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.urlInput = view.findViewById(R.id.edit_reset);
        this.startButton = view.findViewById(R.id.atv_reset_start);
        this.searchButton = view.findViewById(R.id.atv_reset_search);
        this.copyButton = view.findViewById(R.id.tv_reset_copy_m3u);
        this.startSearchLabel = view.findViewById(R.id.text_start_search);
        // Must come before setText below: setText then runs the watcher once, so the start
        // button's enabled state is computed for the default address without waiting for the user
        // to edit it.
        this.urlInput.addTextChangedListener(new UrlInputWatcher(this));
        this.urlInput.setText("https://iptv-org.github.io/iptv/index.m3u");
        this.copyButton.setOnClickListener(new CopyM3uLinkClickListener(this));
        this.searchButton.setOnClickListener(new GithubClickListener(this));
        this.startButton.setOnClickListener(new StartSearchClickListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_reset_m3u, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting runs the animation from the label's UI message queue after this callback
        // returns. Each onResume starts another endlessly repeating pulse on the same label.
        this.startSearchLabel.post(new StartPulseAnimationRunnable(this));
    }
}
