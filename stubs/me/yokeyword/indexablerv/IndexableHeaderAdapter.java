// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): IndexableHeaderAdapter.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A section shown above the items: a title row with indexTitle, then one row per entry of the
 * list, made by onCreateContentViewHolder with the view type getItemViewType().
 */
public abstract class IndexableHeaderAdapter<T> {
    final String index;
    final String indexTitle;
    final List<T> datas;
    IndexableLayout layout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * The view type of this section's rows; each section needs its own.
     */
    public abstract int getItemViewType();

    /**
     * Makes the layout rebuild and rebind its rows.
     */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    @SuppressWarnings("unchecked")
    void bindItem(RecyclerView.ViewHolder holder, Object entity) {
        onBindContentViewHolder(holder, (T) entity);
    }
}
