// Stand-in for ScrollLayout (com.yinglan.scrolllayout): the list it holds as its content.
package com.yinglan.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ContentListView extends ListView {
    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
