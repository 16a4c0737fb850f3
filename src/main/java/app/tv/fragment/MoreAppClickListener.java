/*
 * Opens a store search for a publisher's apps through an ACTION_VIEW intent with a market: URI
 * when the more-apps row is tapped.
 */
package app.tv.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class MoreAppClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public MoreAppClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment host = this.fragment;
        if (host.isAdded()) {
            Context context = host.requireActivity();
            try {
                // If no activity can handle the market: scheme, ActivityNotFoundException is
                // caught and a long toast is shown instead; a NullPointerException only prints its
                // stack trace.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Publisher")));
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(context, "No Google Play!", Toast.LENGTH_LONG).show();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
