/*
 * Links a GuideActivity's banner and last-page button fields to views found under the given root,
 * and sends clicks on that button and the skip view to target.onClick through debouncing
 * listeners. unbind undoes this by clearing the fields, the listeners and the target, so calling
 * it a second time throws IllegalStateException.
 */
package com.dalretec.car.ui.logo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
    protected T target;

    private View tvOnceTiyanView;
    private View tiaoguoView;

    public GuideActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.logo_cb_banner = Utils.findRequiredViewAsType(source, R.id.logo_cb_banner, "field 'logo_cb_banner'", ConvenientBanner.class);
        View view;
        // This view is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_once_tiyan, "field 'tv_once_tiyan' and method 'onClick'");
        target.tv_once_tiyan = Utils.castView(view, R.id.tv_once_tiyan, "field 'tv_once_tiyan'", TextView.class);
        tvOnceTiyanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The skip view gets only a click binding, with no field on the target.
        view = Utils.findRequiredView(source, R.id.tv_tiaoguo, "method 'onClick'");
        tiaoguoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T atarget = target;
        if (atarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        atarget.logo_cb_banner = null;
        atarget.tv_once_tiyan = null;

        // The listener is removed so the view no longer refers back to the activity.
        tvOnceTiyanView.setOnClickListener(null);
        tvOnceTiyanView = null;
        tiaoguoView.setOnClickListener(null);
        tiaoguoView = null;

        this.target = null;
    }
}
