// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A spinning wheel as the refresh header.
 */
public class ClassicsHeader extends ProgressBar implements RefreshHeader {
    /**
     * Just a spinner, unlike the library's arrow-and-text header.
     */
    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        // Translate is the only style, and the layout always moves its header and footer that way.
        return this;
    }
}
