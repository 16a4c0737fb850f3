/*
 * A RecyclerView that declines to take over mostly horizontal drags from its children, so the
 * children keep receiving those drags. Other gestures fall to the normal RecyclerView
 * interception.
 */
package app.tv.progress.internal;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class TouchInterceptRecyclerView extends RecyclerView {
    /**
     * Where the gesture started; recorded on ACTION_DOWN and measured against on each move.
     */
    public float touchDownX;
    public float touchDownY;
    public TouchInterceptRecyclerView(Context context) {
        super(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = e.getX();
                touchDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: moving 30 px sideways and 10 px down gives 30 > 10, so the method
                // returns false. Equal distances go to the default handling.
                float xDiff = Math.abs(e.getX() - touchDownX);
                float yDiff = Math.abs(e.getY() - touchDownY);
                // Mostly horizontal drags are not intercepted
                if (xDiff > yDiff) {
                    return false;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(e);
    }
}
