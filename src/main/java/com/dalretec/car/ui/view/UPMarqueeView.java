package com.dalretec.car.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.dalretec.car.R;

import java.util.List;

/**
 * Vertical ticker: flips through the given rows, each sliding up from below.
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each row stays 3000 ms before the next slides in.
        setFlipInterval(3000);
        setInAnimation(context, R.anim.marquee_in);
        setOutAnimation(context, R.anim.marquee_out);
    }

    /**
     * Replaces the rows and starts flipping.
     */
    public void setViews(List<View> views) {
        // Old rows go first, so a second call replaces the rows instead of appending to them.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();
    }
}
