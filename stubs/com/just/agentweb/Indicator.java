// Stand-in for the AgentWeb web-view wrapper library (not served by a registry): what a progress indicator does.
package com.just.agentweb;

public interface Indicator {
    /** Shows the indicator. */
    void show();

    void setProgress(int progress);

    /** Completes and hides the indicator. */
    void hide();
}
