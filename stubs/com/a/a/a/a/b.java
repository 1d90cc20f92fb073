// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper), which Maven
// Central does not serve: BaseViewHolder, under the obfuscated name the code uses.
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one item view; c(id) is getView and finds a view inside it.
 */
public class b extends RecyclerView.ViewHolder {
    public b(View view) {
        super(view);
    }

    public View c(int viewId) {
        return itemView.findViewById(viewId);
    }
}
