// Stand-in for SwipeMenuListView 1.3.0 (com.baoyz.swipemenulistview:library), which Maven Central does not serve.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one row's menu, in order.
 */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
