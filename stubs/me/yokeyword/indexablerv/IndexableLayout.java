// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): IndexableLayout.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.icu.text.Transliterator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A RecyclerView list: the header sections first, in the order they were added, then the items
 * sorted by the pinyin of getFieldIndexBy() and grouped A-Z by its first letter ("#" for the
 * rest), each group under a title row. The pinyin goes back to the item through
 * setFieldPinyinIndexBy.
 */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_ITEM = Integer.MAX_VALUE - 1;

    private final RecyclerView recyclerView;
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private IndexableAdapter adapter;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(rowAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter header) {
        headers.add(header);
        header.layout = this;
        rebuild();
    }

    /**
     * There is no side index bar here, so there is no letter overlay to place.
     */
    public void setOverlayStyle_Center() {
    }

    /**
     * The mode argument is ignored in this stub, and items within each letter group are always
     * sorted by their whole pinyin string; in the library, the compare mode selects how items are
     * sorted.
     */
    public void setCompareMode(int mode) {
    }

    private static Transliterator pinyin;

    /** Chinese to lower-case toneless pinyin, e.g. 杭州市 to "hang zhou shi". */
    private static Transliterator pinyin() {
        if (pinyin == null) {
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return pinyin;
    }

    void rebuild() {
        rows.clear();
        for (IndexableHeaderAdapter header : headers) {
            if (header.datas == null || header.datas.isEmpty()) {
                continue;
            }
            rows.add(new Row(TYPE_TITLE, header.indexTitle, null, null, -1));
            for (Object data : header.datas) {
                rows.add(new Row(header.getItemViewType(), null, data, header, -1));
            }
        }
        if (adapter != null && adapter.items != null) {
            Map<String, List<Integer>> groups = new TreeMap<>();
            final String[] pinyins = new String[adapter.items.size()];
            for (int i = 0; i < adapter.items.size(); i++) {
                IndexableEntity entity = (IndexableEntity) adapter.items.get(i);
                String field = entity.getFieldIndexBy();
                pinyins[i] = field == null ? "" : pinyin().transliterate(field).replace(" ", "");
                entity.setFieldPinyinIndexBy(pinyins[i]);
                String index = pinyins[i].isEmpty() || !Character.isLetter(pinyins[i].charAt(0)) ? "#"
                        : pinyins[i].substring(0, 1).toUpperCase();
                if (!groups.containsKey(index)) {
                    groups.put(index, new ArrayList<Integer>());
                }
                groups.get(index).add(i);
            }
            for (Map.Entry<String, List<Integer>> group : groups.entrySet()) {
                group.getValue().sort((a, b) -> pinyins[a].compareTo(pinyins[b]));
                rows.add(new Row(TYPE_TITLE, group.getKey(), null, null, -1));
                for (int i : group.getValue()) {
                    rows.add(new Row(TYPE_ITEM, null, adapter.items.get(i), null, i));
                }
            }
        }
        rowAdapter.notifyDataSetChanged();
    }

    private static class Row {
        final int type;
        final String title;
        final Object data;
        final IndexableHeaderAdapter header;
        final int originalPosition;

        Row(int type, String title, Object data, IndexableHeaderAdapter header, int originalPosition) {
            this.type = type;
            this.title = title;
            this.data = data;
            this.header = header;
            this.originalPosition = originalPosition;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_ITEM) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : headers) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("no section for view type " + viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_ITEM) {
                adapter.bindItem(holder, row.data);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.click(v, row.originalPosition, holder.getAdapterPosition(), row.data);
                    }
                });
            } else {
                row.header.bindItem(holder, row.data);
            }
        }
    }
}
