// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview:library), which Maven Central does not serve:
// SwipeMenuItem, under the obfuscated name the code uses.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One menu button: a(Drawable) is setBackground, c(int) setWidth (px), b(int) setTitleColor,
 * a(String) setTitle, a(int) setTitleSize (sp).
 */
public class d {
    Drawable background;
    int width;
    int titleColor;
    String title;
    int titleSize;

    public d(Context context) {
    }

    public void a(Drawable background) {
        this.background = background;
    }

    public void c(int width) {
        this.width = width;
    }

    public void b(int titleColor) {
        this.titleColor = titleColor;
    }

    public void a(String title) {
        this.title = title;
    }

    public void a(int titleSize) {
        this.titleSize = titleSize;
    }
}
