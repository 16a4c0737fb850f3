// Stand-in for the web-view wrapper's d.e.a.m (not served by a registry): the progress indicator's view.
package d.e.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class m extends FrameLayout implements l {
    public m(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The indicator's layout params above the web view. */
    public abstract FrameLayout.LayoutParams b();
}
