/*
 * Connects a MapActivity instance to its inflated views for ButterKnife. The constructor assigns
 * the nine bound view fields and attaches debounced click listeners to five views, each forwarding
 * to target.onClick. unbind reverses this, nulling the fields and detaching the listeners, and it
 * can run only once per binding.
 */
package com.dalretec.car.ui.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dalretec.car.R;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentListView;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {


    /**
     * Cleared at the end of unbind; a null target marks the binding as already released.
     */
    protected T target;

    /**
     * Click views are kept here so unbind can remove their listeners; tv_search and iv_back have
     * no field on the activity, so these are the only references to them.
     */
    private View mapViewClickView;
    private View scrollTopView;
    private View locationView;
    private View searchView;
    private View backView;

    public MapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", ScrollLayout.class);
        target.text_foot = Utils.findRequiredViewAsType(source, R.id.text_foot, "field 'text_foot'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.map_view, "field 'map_view' and method 'onClick'");
        target.map_view = Utils.castView(view, R.id.map_view, "field 'map_view'", MapView.class);
        mapViewClickView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ContentListView.class);
        target.llt_top = Utils.findRequiredViewAsType(source, R.id.llt_top, "field 'llt_top'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llt_scroll_top, "field 'llt_scroll_top' and method 'onClick'");
        target.llt_scroll_top = Utils.castView(view, R.id.llt_scroll_top, "field 'llt_scroll_top'", LinearLayout.class);
        scrollTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_map_location, "field 'iv_map_location' and method 'onClick'");
        target.iv_map_location = Utils.castView(view, R.id.iv_map_location, "field 'iv_map_location'", ImageView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llt_title = Utils.findRequiredViewAsType(source, R.id.llt_title, "field 'llt_title'", LinearLayout.class);
        // Bound only for its click; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            // A second unbind finds target null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.scroll_layout = null;
        t.text_foot = null;
        t.map_view = null;
        t.list_view = null;
        t.llt_top = null;
        t.llt_scroll_top = null;
        t.et_search = null;
        t.iv_map_location = null;
        t.llt_title = null;

        // Removing the listeners means the views no longer hold the activity after unbinding.
        mapViewClickView.setOnClickListener(null);
        mapViewClickView = null;
        scrollTopView.setOnClickListener(null);
        scrollTopView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
