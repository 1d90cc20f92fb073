/*
 * Callback that receives an MScrollView with its new and previous scroll offsets.
 */
package com.dalretec.car.inter;

import com.dalretec.car.ui.view.MScrollView;

public interface ScrollListener {
    void onScrollChanged(MScrollView scrollView, int x, int y, int oldx, int oldy);
}
