package com.dalretec.car.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器
 * Every row uses layoutId; subclasses fill it in convert.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<T> items;

    /**
     * items may be null; getCount then reports 0.
     */
    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, int position, T item);

    /**
     * The live list, so changes made through it show after notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Stored as given, not copied; call notifyDataSetChanged afterwards.
        this.items = items;
    }

    /**
     * Appends to a copy, because the current list may be null or of fixed size.
     */
    public void addItems(List<T> items) {
        List<T> list = this.items == null ? new ArrayList<T>() : new ArrayList<>(this.items);
        if (items != null) {
            list.addAll(items);
        }
        // The list passed in is not kept itself, so later changes to it do not show.
        this.items = list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Throws when items is null or position is out of range; getView only asks within
        // getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }
}
