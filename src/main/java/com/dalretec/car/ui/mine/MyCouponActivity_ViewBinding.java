/*
 * Connects MyCouponActivity's tab layout, title and pager fields to views by id. It makes iv_back
 * forward debounced clicks to target.onClick. unbind nulls those fields, detaches the listener and
 * clears the target, and throws IllegalStateException if called again.
 */
package com.dalretec.car.ui.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalretec.car.R;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can detach its click listener.
     */
    private View backView;

    public MyCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tb_coupon = Utils.findRequiredViewAsType(source, R.id.tb_coupon, "field 'tb_coupon'", XTabLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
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


        target.tb_coupon = null;
        target.tv_title = null;
        target.vp_pager = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
