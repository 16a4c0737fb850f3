/*
 * Copies a fixed playlist address to the clipboard when ResetFragment's copy button is clicked. It
 * logs the click first and confirms with a short toast.
 */
package app.tv.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.orange.life.media.iptv.tiktv.R;

import app.util.AppUtils;

public final class CopyM3uLinkClickListener implements View.OnClickListener {
    public final ResetFragment fragment;

    public CopyM3uLinkClickListener(ResetFragment resetFragment) {
        this.fragment = resetFragment;
    }

    @Override
    public final void onClick(View view) {
        ResetFragment host = this.fragment;
        AppUtils.logEvent("reset_page_copy_btn_click");
        ((ClipboardManager) host.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", "https://iptv-org.github.io/iptv/index.m3u"));
        Toast.makeText(host.requireContext(), host.getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }
}
