// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview:library), which Maven Central does not serve.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One menu button: its width is in px, its title size in sp.
 */
public class SwipeMenuItem {
    Drawable background;
    int width;
    int titleColor;
    String title;
    int titleSize;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
