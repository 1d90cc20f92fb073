// Stand-in for FlowLayout (com.zhy:flowlayout-lib), which Maven Central does not serve.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a tag view for each item of a list (a null list counts as empty). notifyDataChanged()
 * has the TagFlowLayout that shows it make its tags again.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.showTags();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
