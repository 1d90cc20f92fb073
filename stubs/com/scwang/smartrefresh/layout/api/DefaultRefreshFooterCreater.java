// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the footer of each new refresh layout.
 */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
