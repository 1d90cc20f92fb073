// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

/**
 * A header view, shown above the content while it is pulled down or refreshing.
 */
public interface RefreshHeader {
}
