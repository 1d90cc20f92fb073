/*
 * Binds StoresActivity's title view and routes debounced clicks on iv_back to target.onClick.
 * unbind clears the title field and the listener, and it throws IllegalStateException if called a
 * second time.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class StoresActivity_ViewBinding<T extends StoresActivity> implements Unbinder {
    protected T target;
    /**
     * Holds iv_back only so unbind can remove its listener; the activity has no field for this
     * view.
     */
    private View viewBack;

    public StoresActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
        // target is set to null at the end of unbind, so this check detects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
