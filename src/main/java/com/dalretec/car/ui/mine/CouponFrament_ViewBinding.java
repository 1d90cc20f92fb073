/*
 * Binds CouponFrament's three view fields from the inflated root view and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing or has another type. The description string
 * names the field in that error.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFrament_ViewBinding<T extends CouponFrament> implements Unbinder {
    protected T target;

    public CouponFrament_ViewBinding(T target, View source) {
        this.target = target;

        target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is rejected, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.srf_refresh = null;
        target.tv_empty = null;
        target.lv_list = null;

        this.target = null;
    }
}
