// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): IndexableAdapter,
// under the obfuscated name the code uses.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an IndexableLayout. a(ViewGroup)/a(VH,String) make and fill the index title rows,
 * b(ViewGroup)/a(VH,T) the item rows.
 */
public abstract class d<T extends e> {
    List<T> items = new ArrayList<>();
    b<T> listener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder a(ViewGroup parent);

    public abstract RecyclerView.ViewHolder b(ViewGroup parent);

    public abstract void a(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void a(RecyclerView.ViewHolder holder, T entity);

    public void setItems(List<T> items) {
        this.items = items;
        a();
    }

    /**
     * Makes the layout rebuild its rows from the current items.
     */
    public void a() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    public void a(b<T> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    void bindItem(RecyclerView.ViewHolder holder, Object entity) {
        a(holder, (T) entity);
    }

    @SuppressWarnings("unchecked")
    void click(View v, int originalPosition, int currentPosition, Object entity) {
        if (listener != null) {
            listener.a(v, originalPosition, currentPosition, (T) entity);
        }
    }

    /**
     * Click on an item row: its index in the list given to setItems, its row in the layout and
     * the item.
     */
    public interface b<T> {
        void a(View v, int originalPosition, int currentPosition, T entity);
    }
}
