// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper), which Maven
// Central does not serve: BaseViewHolder.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one item view; getView(id) finds a view inside it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Returns a plain View and caches nothing here; the library's getView is generic and caches
     * the views it finds.
     */
    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
