package com.dalretec.car.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view placed in layouts (web pages and HTML dialogs).
 */
public class X5WebView extends WebView {

    /**
     * Only the constructor used when inflating from a layout is given.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
