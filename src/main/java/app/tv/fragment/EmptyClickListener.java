package app.tv.fragment;

import android.view.View;

/**
 * A stateless click listener whose onClick does nothing, exposed as one shared INSTANCE.
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
