// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve:
// RefreshHeader, under the obfuscated name the code uses.
package com.scwang.smartrefresh.layout.a;

/**
 * A header view, shown above the content while it is pulled down or refreshing.
 */
public interface e {
}
