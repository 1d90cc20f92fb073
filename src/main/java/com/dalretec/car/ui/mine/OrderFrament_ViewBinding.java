/*
 * Looks up OrderFrament's three required views in the inflated root by id and assigns them to the
 * fragment's fields; unbind later clears those fields and the stored target.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the three view fields of OrderFrament from the inflated root. unbind() clears them once.
 */
public class OrderFrament_ViewBinding<T extends OrderFrament> implements Unbinder {
    protected T target;

    public OrderFrament_ViewBinding(T target, View source) {
        this.target = target;

        target.lv_order = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lv_order'", ListView.class);
        target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv_order = null;
        target.srf_refresh = null;
        target.tv_empty = null;

        this.target = null;
    }
}
