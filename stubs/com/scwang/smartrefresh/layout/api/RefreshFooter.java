// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

/**
 * A footer view, shown below the content while it is pulled up or loading more.
 */
public interface RefreshFooter {
}
