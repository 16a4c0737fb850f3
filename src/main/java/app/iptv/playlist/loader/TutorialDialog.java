/*
 * Non-cancelable tutorial dialog with a transparent background and a width fixed at 270 dp, closed
 * by tapping the tutorial text. show adds it only when this object is not yet added and the static
 * instance is not visible, and dismiss clears that instance.
 */
package app.iptv.playlist.loader;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.util.DensityUtils;

import com.orange.life.media.iptv.tiktv.R;

public class TutorialDialog extends DialogFragment {
    public static final String tagName = TutorialDialog.class.getSimpleName();
    /**
     * Cleared on dismiss. show treats a visible instance as already showing and does nothing.
     */
    public static TutorialDialog instance = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back presses and outside taps cannot close it, which leaves the tutorial text's click
        // listener to close it.
        setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listener calls dismiss, which also resets instance.
        view.findViewById(R.id.text_pop_tutorial).setOnClickListener(new DismissClickListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return layoutInflater.inflate(R.layout.pop_tutorial_copy, viewGroup, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // 270 dp is converted to pixels for the width, and the height follows the content.
            getDialog().getWindow().setLayout(DensityUtils.dp2px(requireContext(), 270), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show of this same object while it is added is ignored.
        if (!isAdded()) {
            Fragment current = instance;
            if (current == null || !current.isVisible()) {
                super.show(manager, tag);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }


    public TutorialDialog() {
    }
}
