// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A spinning wheel as the load-more footer.
 */
public class ClassicsFooter extends ProgressBar implements RefreshFooter {
    /**
     * Just a spinner, unlike the library's text footer.
     */
    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // Translate is the only style, and the layout always moves its header and footer that way.
        return this;
    }
}
