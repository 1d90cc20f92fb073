/*
 * Connects EditAddressActivity to its layout. The constructor looks up seven required views by id
 * into the activity's fields. For tv_address, ctv_check, iv_back and tv_save it also sets a
 * DebouncingOnClickListener that forwards the tap to onViewClicked. unbind nulls those fields,
 * detaches the four listeners and drops the target; a second call throws IllegalStateException
 * because the target is already null.
 */
package com.dalretec.car.ui.pub;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove their click listeners; these are the same view objects as the
     * activity's tv_address and ctv_check fields.
     */
    private View addressView;
    private View checkView;

    /**
     * Back and save have click handlers only and no matching field on the activity.
     */
    private View backView;
    private View saveView;

    public EditAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        // tv_address is looked up once and serves both the field and the click binding; castView
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
        target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        this.addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_address_desc = Utils.findRequiredViewAsType(source, R.id.et_address_desc, "field 'et_address_desc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ctv_check, "field 'ctv_check' and method 'onViewClicked'");
        target.ctv_check = Utils.castView(view, R.id.ctv_check, "field 'ctv_check'", CheckedTextView.class);
        this.checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_address_content = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'tv_address_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.et_name = null;
        target.et_phone = null;
        target.tv_address = null;
        target.et_address_desc = null;
        target.ctv_check = null;
        target.tv_address_content = null;

        // Every click-bound view has its listener removed before its reference is dropped, so none
        // can call the activity after unbind.
        this.addressView.setOnClickListener(null);
        this.addressView = null;
        this.checkView.setOnClickListener(null);
        this.checkView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;

        this.target = null;
    }
}
