// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the header of each new refresh layout.
 */
public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
