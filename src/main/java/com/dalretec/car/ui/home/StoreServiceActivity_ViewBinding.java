/*
 * Binds the views of a StoreServiceActivity for ButterKnife. The constructor fills the activity's
 * seven view fields from the source layout and routes clicks on tv_once_buy and iv_back to
 * target.onClick. unbind clears those fields and both listeners, and it may run only once.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreServiceActivity_ViewBinding<T extends StoreServiceActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listener. viewBack does the same for iv_back, which has no
     * field of its own on the activity.
     */
    private View viewOnceBuy;
    private View viewBack;

    public StoreServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        target.tv_choose_num = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tv_choose_num'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // The view is found untyped and then cast, so the same View can be kept in viewOnceBuy
        // while the typed one is stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_once_buy, "field 'tv_once_buy' and method 'onClick'");
        target.tv_once_buy = Utils.castView(view, R.id.tv_once_buy, "field 'tv_once_buy'", TextView.class);
        viewOnceBuy = view;
        // The debouncing listener filters rapid repeat taps, so a double tap on buy reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; target is null only after a completed unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.srf_refresh = null;
        target.tv_empty = null;
        target.lv_list = null;
        target.tv_choose_num = null;
        target.tv_price = null;
        target.tv_once_buy = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        viewOnceBuy.setOnClickListener(null);
        viewOnceBuy = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
