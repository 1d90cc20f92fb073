// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve:
// DefaultRefreshFooterCreater, under the obfuscated name the code uses.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Makes the footer of each new refresh layout; a(Context, RefreshLayout) is createRefreshFooter.
 */
public interface a_2 {
    d a(Context context, RefreshLayout layout);
}
