/*
 * Enables ResetFragment's start button only while the URL field holds an address of a simple
 * shape, and rechecks the field after every edit.
 */
package app.tv.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public class UrlInputWatcher implements TextWatcher {
    public final ResetFragment fragment;

    public UrlInputWatcher(ResetFragment resetFragment) {
        this.fragment = resetFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.fragment.urlInput.getText() != null) {
            String text = this.fragment.urlInput.getText().toString();
            this.fragment.startButton.setEnabled(text.startsWith("http") && text.contains("://") && text.endsWith(".m3u"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
