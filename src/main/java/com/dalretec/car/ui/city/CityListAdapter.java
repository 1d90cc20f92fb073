/*
 * Supplies the two row kinds of an indexed city list. The IndexableAdapter base asks for header
 * rows that show an index title and content rows that show one CityEntity, and this adapter
 * inflates each kind from its own layout and fills it in. Each view holder looks up its single
 * TextView once, so binding only has to set text.
 */
package com.dalretec.car.ui.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.car.R;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityListAdapter extends IndexableAdapter<CityEntity> {
    private LayoutInflater inflater;

    /**
     * The inflater is taken once from the given context and reused for every row this adapter
     * creates.
     */
    public CityListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_city, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_city, parent, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because title holders only come from onCreateTitleViewHolder, which
        // always returns an IndexViewHolder.
        IndexViewHolder indexHolder = (IndexViewHolder) holder;
        indexHolder.indexText.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        // Content holders likewise always come from onCreateContentViewHolder. Only the city name
        // is shown.
        CityViewHolder contentHolder = (CityViewHolder) holder;
        contentHolder.nameText.setText(entity.getName());
    }

    private class CityViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        public CityViewHolder(View view) {
            super(view);
            nameText = (TextView)view.findViewById(R.id.tv_name);
        }
    }

    private class IndexViewHolder extends RecyclerView.ViewHolder{
        TextView indexText;
        public IndexViewHolder(View view) {
            super(view);
            indexText = (TextView)view.findViewById(R.id.tv_index);
        }
    }
}
