/*
 * Connects PaintSureOrderActivity to its layout for ButterKnife. The constructor looks up each
 * bound view, stores it in the activity's fields, and routes clicks on five views to the
 * activity's onClick. unbind then reverses this, clearing the fields, detaching the listeners, and
 * dropping the activity reference. It must be called at most once: a second call finds target null
 * and throws.
 */
package com.dalretec.car.ui.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.MGridView;

public class PaintSureOrderActivity_ViewBinding<T extends PaintSureOrderActivity> implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, which also marks the binding as cleared.
     */
    protected T target;

    /**
     * Clickable views are kept so that unbind can detach their listeners later.
     */
    private View backView;
    private View dateView;
    private View storeInfoView;
    private View couponView;
    private View buyView;

    public PaintSureOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing from the layout or has the wrong type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_store_pic = Utils.findRequiredViewAsType(source, R.id.iv_store_pic, "field 'iv_store_pic'", ImageView.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_store_dis = Utils.findRequiredViewAsType(source, R.id.tv_store_dis, "field 'tv_store_dis'", TextView.class);
        target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
        target.tv_product_num = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tv_product_num'", TextView.class);
        target.mgv_grid_classise = Utils.findRequiredViewAsType(source, R.id.mgv_grid_classise, "field 'mgv_grid_classise'", MGridView.class);
        target.tv_yuyue_date = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_date, "field 'tv_yuyue_date'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        // Lookup for the first click target; the description names the onClick method so a missing
        // view is reported clearly.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // All five click targets forward to the single onClick, which branches on the view id.
        // DebouncingOnClickListener drops further clicks until it re-enables on the next frame,
        // which keeps a double tap from, e.g., submitting an order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_yuyue_date, "method 'onClick'");
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rllt_store_info, "method 'onClick'");
        storeInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_coupon, "method 'onClick'");
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_once_buy, "method 'onClick'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the views so the activity no longer holds on to the old
        // layout.
        target.tv_title = null;
        target.iv_store_pic = null;
        target.tv_store_name = null;
        target.tv_store_dis = null;
        target.tv_store_address = null;
        target.tv_product_num = null;
        target.mgv_grid_classise = null;
        target.tv_yuyue_date = null;
        target.tv_coupon = null;
        target.rg_group = null;
        target.tv_total_price = null;

        // Listeners are detached before the references are dropped, because each listener holds a
        // reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        storeInfoView.setOnClickListener(null);
        storeInfoView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        buyView.setOnClickListener(null);
        buyView = null;

        // Clearing target releases the activity and arms the guard against a repeated unbind.
        this.target = null;
    }
}
