/*
 * Passes each scroll change of a ScrollView to one ScrollListener, after the platform's own
 * handling.
 */
package com.dalretec.car.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dalretec.car.inter.ScrollListener;

/**
 * ScrollView that reports every scroll change to a ScrollListener.
 */
public class MScrollView extends ScrollView {

    private ScrollListener scrollViewListener = null;

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the previous listener; null stops the reports.
     */
    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The view itself is passed along so one listener can serve several scroll views.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
