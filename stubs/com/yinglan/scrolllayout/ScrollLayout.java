// Stand-in for ScrollLayout (com.yinglan.scrolllayout), which Maven Central does not serve.
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that is OPENED, CLOSED or gone to EXIT. Each move takes effect at once and tells the
 * listener the progress (1 closed, 0 opened, -1 exit) and the new status.
 */
public class ScrollLayout extends FrameLayout {
    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private OnScrollChangedListener listener;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinOffset(int minOffset) {
    }

    public void setMaxOffset(int maxOffset) {
    }

    public void setExitOffset(int exitOffset) {
    }

    public void setIsSupportExit(boolean isSupportExit) {
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToExit() {
        moveTo(Status.EXIT, -1);
    }

    /**
     * Scrolls the panel open.
     */
    public void scrollToOpen() {
        moveTo(Status.OPENED, 0);
    }

    /**
     * Scrolls the panel out to its exit position.
     */
    public void scrollToExit() {
        moveTo(Status.EXIT, -1);
    }

    /**
     * Each move jumps at once, unlike the library's animated scroll. The offset setters here store
     * nothing.
     */
    private void moveTo(Status status, float progress) {
        if (listener != null) {
            listener.onScrollProgressChanged(progress);
            listener.onScrollFinished(status);
        }
    }
}
