// Stand-in for the AgentWeb web-view wrapper library (not served by a registry): holds the progress indicator.
package com.just.agentweb;

public class IndicatorController {
    /** Null when the wrapper has no indicator. */
    public final IndicatorView indicator;

    public IndicatorController(IndicatorView indicator) {
        this.indicator = indicator;
    }
}
