/*
 * ToggleFragment sets this as the channel list's listener; it keeps the fragment reference and
 * overrides no interface methods.
 */
package app.tv.fragment;

import app.tv.category.TextListAdapter;

public final class ToggleAdapterListener implements TextListAdapter.TextItemListener {
    public final ToggleFragment fragment;

    public ToggleAdapterListener(ToggleFragment toggleFragment) {
        this.fragment = toggleFragment;
    }
}
