/*
 * Binds four views from the withdrawal-record layout into WithDrawRecordActivity's fields by id,
 * throwing if any is missing or of the wrong type. unbind sets them and the target back to null,
 * and a second unbind throws IllegalStateException.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithDrawRecordActivity_ViewBinding<T extends WithDrawRecordActivity> implements Unbinder {
    protected T target;

    public WithDrawRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again after bindings were cleared fails here instead of failing on a null
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.lv_list = null;
        target.srf_refresh = null;
        target.tv_empty = null;

        this.target = null;
    }
}
