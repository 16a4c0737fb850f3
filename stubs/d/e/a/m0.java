// Stand-in for the web-view wrapper's d.e.a.m0 (not served by a registry): holds the progress indicator.
package d.e.a;

public class m0 {
    /** Null when the wrapper has no indicator. */
    public final m a;

    public m0(m indicator) {
        this.a = indicator;
    }
}
