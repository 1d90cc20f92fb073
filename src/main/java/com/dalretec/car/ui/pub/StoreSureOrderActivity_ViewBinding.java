/*
 * Binds StoreSureOrderActivity's view fields and click handlers from a source view, and clears
 * them again. The constructor looks up each required view by id, stores it in the target's field,
 * and routes clicks on four views to target.onClick through debouncing listeners. Those four
 * clickable views are kept in fields so unbind can detach their listeners. unbind is meant to run
 * once after construction; a second call throws because target is by then null.
 */
package com.dalretec.car.ui.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.MlistView;

public class StoreSureOrderActivity_ViewBinding<T extends StoreSureOrderActivity>
        implements Unbinder {
    /**
     * Becomes null in unbind, and the guard there uses this to detect a repeated call.
     */
    protected T target;

    private View yuyueDateClickView;
    private View couponClickView;
    private View backClickView;
    private View ordersClickView;

    public StoreSureOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails when the id is absent from source or the view has
        // another type, and the quoted text names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.llt_address_show = Utils.findRequiredViewAsType(source, R.id.llt_address_show, "field 'llt_address_show'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_address_str = Utils.findRequiredViewAsType(source, R.id.tv_address_str, "field 'tv_address_str'", TextView.class);
        target.mlv_list = Utils.findRequiredViewAsType(source, R.id.mlv_list, "field 'mlv_list'", MlistView.class);
        target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
        target.tv_real_money = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tv_real_money'", TextView.class);
        target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
        target.llt_address = Utils.findRequiredViewAsType(source, R.id.llt_address, "field 'llt_address'", LinearLayout.class);
        target.tv_address_tips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tv_address_tips'", TextView.class);
        target.iv_arrow_pic = Utils.findRequiredViewAsType(source, R.id.iv_arrow_pic, "field 'iv_arrow_pic'", ImageView.class);
        target.tv_choose_num = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tv_choose_num'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // The description mentions both the field and onClick, so an error for a missing view
        // names both uses.
        View llt_yuyue_date = Utils.findRequiredView(source, R.id.llt_yuyue_date, "field 'llt_yuyue_date' and method 'onClick'");
        target.llt_yuyue_date = Utils.castView(llt_yuyue_date, R.id.llt_yuyue_date, "field 'llt_yuyue_date'", LinearLayout.class);
        yuyueDateClickView = llt_yuyue_date;
        // The debouncing listener drops taps that arrive too close together, so a rapid double tap
        // calls onClick once.
        llt_yuyue_date.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_yuyue_date = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_date, "field 'tv_yuyue_date'", TextView.class);
        // This view is kept as a plain View, so no cast is needed.
        target.v_yuyue_date = Utils.findRequiredView(source, R.id.v_yuyue_date, "field 'v_yuyue_date'");
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        View llt_coupon = Utils.findRequiredView(source, R.id.llt_coupon, "field 'llt_coupon' and method 'onClick'");
        target.llt_coupon = Utils.castView(llt_coupon, R.id.llt_coupon, "field 'llt_coupon'", LinearLayout.class);
        couponClickView = llt_coupon;
        llt_coupon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_back and tv_orders have no fields on the target and are bound only for their clicks.
        backClickView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ordersClickView = Utils.findRequiredView(source, R.id.tv_orders, "method 'onClick'");
        ordersClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.llt_address_show = null;
        target.tv_name = null;
        target.tv_address_str = null;
        target.mlv_list = null;
        target.tv_order_money = null;
        target.tv_real_money = null;
        target.rg_group = null;
        target.llt_address = null;
        target.tv_address_tips = null;
        target.iv_arrow_pic = null;
        target.tv_choose_num = null;
        target.tv_price = null;
        target.llt_yuyue_date = null;
        target.tv_yuyue_date = null;
        target.v_yuyue_date = null;
        target.tv_coupon = null;
        target.llt_coupon = null;

        // Detaches each listener so the views no longer hold the anonymous classes, and through
        // them the target, after unbinding.
        yuyueDateClickView.setOnClickListener(null);
        yuyueDateClickView = null;
        couponClickView.setOnClickListener(null);
        couponClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        ordersClickView.setOnClickListener(null);
        ordersClickView = null;

        this.target = null;
    }
}
