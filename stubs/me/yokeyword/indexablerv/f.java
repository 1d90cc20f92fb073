// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): IndexableHeaderAdapter,
// under the obfuscated name the code uses.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A section shown above the items: a title row with indexTitle, then one row per entry of the
 * list, made by a(ViewGroup) with the view type a().
 */
public abstract class f<T> {
    final String index;
    final String indexTitle;
    final List<T> datas;
    IndexableLayout layout;

    public f(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    public abstract RecyclerView.ViewHolder a(ViewGroup parent);

    public abstract void a(RecyclerView.ViewHolder holder, T entity);

    /**
     * The view type of this section's rows; each section needs its own.
     */
    public abstract int a();

    /**
     * Makes the layout rebuild and rebind its rows.
     */
    public void b() {
        if (layout != null) {
            layout.rebuild();
        }
    }

    @SuppressWarnings("unchecked")
    void bindItem(RecyclerView.ViewHolder holder, Object entity) {
        a(holder, (T) entity);
    }
}
