// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad:BaseRecyclerViewAdapterHelper), which Maven
// Central does not serve: BaseQuickAdapter, under the obfuscated names the code uses.
package com.a.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each item of a list in a view inflated from one layout, filled by b(helper, item)
 * (convert). b() is getData, a(List) is setNewData, g() redraws, a(a_3) sets the item click
 * listener. A null list counts as empty.
 */
public abstract class a_2<T> extends RecyclerView.Adapter<b> {
    private final int layoutResId;
    private List<T> data;
    private a_3 onItemClickListener;

    /** OnRecyclerViewItemClickListener: a(view, position) is onItemClick. */
    public interface a_3 {
        void a(View view, int position);
    }

    public a_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public List<T> b() {
        return data;
    }

    public void a(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void g() {
        notifyDataSetChanged();
    }

    public void a(a_3 listener) {
        onItemClickListener = listener;
    }

    protected abstract void b(b helper, T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public b onCreateViewHolder(ViewGroup parent, int viewType) {
        return new b(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final b holder, int position) {
        b(holder, data.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.a(v, holder.getAdapterPosition());
                }
            }
        });
    }
}
