/*
 * Starts an endlessly repeating pulse animation on ResetFragment's start-search label after a 300
 * ms delay; repeat(-1) keeps it running without end.
 */
package app.tv.fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class StartPulseAnimationRunnable implements Runnable {
    public final ResetFragment fragment;

    public StartPulseAnimationRunnable(ResetFragment resetFragment) {
        this.fragment = resetFragment;
    }

    @Override
    public final void run() {
        ResetFragment resetFragment = this.fragment;
        YoYo.with(Techniques.Pulse).delay(300L).repeat(-1).playOn(resetFragment.startSearchLabel);
    }
}
