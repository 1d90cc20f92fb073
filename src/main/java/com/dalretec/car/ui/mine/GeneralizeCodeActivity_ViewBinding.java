/*
 * Connects GeneralizeCodeActivity to its layout. The constructor finds three views by id, casts
 * them into the activity's fields and fails if any is missing. It routes clicks on the back and
 * save views to the activity's onClick through debouncing listeners. unbind clears the fields,
 * detaches those listeners and drops all references, and calling it again throws.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class GeneralizeCodeActivity_ViewBinding<T extends GeneralizeCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View ivBackView;
    private View tvSaveView;

    //GeneralizeCodeActivity_ViewBinding GeneralizeCodeActivity $ViewBinding 的实现
    public GeneralizeCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
        target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        // Both listeners call the same onClick, which branches on the view id; rapid repeat clicks
        // are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        tvSaveView = view;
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
        // A null target means unbind already ran, which throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.tv_menu = null;
        target.iv_code = null;

        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;

        this.tvSaveView.setOnClickListener(null);
        this.tvSaveView = null;

        this.target = null;
    }
}
