/*
 * Click listener that closes the tutorial dialog; that dialog's dismiss also clears its static
 * instance reference.
 */
package app.iptv.playlist.loader;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final TutorialDialog dialog;

    public DismissClickListener(TutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
