// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer moves: Translate moves it in step with the content.
 */
public enum SpinnerStyle {
    /**
     * The library has more styles, such as Scale, but this stub keeps only Translate.
     */
    Translate
}
