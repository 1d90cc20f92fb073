// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview:library), which Maven Central does not serve.
package com.baoyz.swipemenulistview;

/**
 * Fills the menu of a list row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
