// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview:library), which Maven Central does not serve:
// SwipeMenuCreator, under the obfuscated name the code uses.
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of a list row; a(menu) is create.
 */
public interface c {
    void a(SwipeMenu menu);
}
