// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A spinning wheel as the refresh header. a(SpinnerStyle) is setSpinnerStyle.
 */
public class ClassicsHeader extends ProgressBar implements e {
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader a(SpinnerStyle style) {
        // Translate is the only style, and the layout always moves its header and footer that way.
        return this;
    }
}
