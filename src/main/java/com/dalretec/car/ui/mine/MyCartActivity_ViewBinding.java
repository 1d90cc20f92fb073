/*
 * Connects MyCartActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each required view by id, casts it to the field type and stores it on the
 * target. It also attaches debouncing click listeners on tv_menu, iv_back and tv_once_buy that
 * forward to target.onClick. unbind reverses this: it nulls the fields, detaches the listeners and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCartActivity_ViewBinding<T extends MyCartActivity> implements Unbinder {
    protected T target;
    /**
     * View references are kept only so unbind can detach their listeners.
     */
    private View backView;
    private View buyView;
    private View menuView;

    public MyCartActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", SwipeMenuListView.class);
        target.tv_choose_num = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tv_choose_num'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        // tv_menu is both a bound field and a click source, so it is found once as a plain View
        // and then cast for the field.
        View view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onClick'");
        target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        buyView = Utils.findRequiredView(source, R.id.tv_once_buy, "method 'onClick'");
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_title = null;
        target.srf_refresh = null;
        target.lv_list = null;
        target.tv_choose_num = null;
        target.tv_total_price = null;
        target.tv_menu = null;
        target.tv_empty = null;

        menuView.setOnClickListener(null);
        menuView = null;
        backView.setOnClickListener(null);
        backView = null;
        buyView.setOnClickListener(null);
        buyView = null;

        this.target = null;
    }
}
