// Stand-in for the web-view wrapper's d.e.a.l (not served by a registry): what a progress indicator does.
package d.e.a;

public interface l {
    /** Shows the indicator. */
    void a();

    void setProgress(int progress);

    /** Completes and hides the indicator. */
    void c();
}
