// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): IndexableAdapter.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an IndexableLayout, with the index title rows that group them.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {
    List<T> items = new ArrayList<>();
    OnItemContentClickListener<T> listener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Makes the layout rebuild its rows from the current items.
     */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    void bindItem(RecyclerView.ViewHolder holder, Object entity) {
        onBindContentViewHolder(holder, (T) entity);
    }

    @SuppressWarnings("unchecked")
    void click(View v, int originalPosition, int currentPosition, Object entity) {
        if (listener != null) {
            listener.onItemClick(v, originalPosition, currentPosition, (T) entity);
        }
    }

    /**
     * Click on an item row: its index in the list given to setItems, its row in the layout and
     * the item.
     */
    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
