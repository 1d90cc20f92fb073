/*
 * Binding for the repair menu: it fills the title field and routes clicks from the paint, metal
 * and back views to the activity's single onClick, which tells them apart by id. Each listener is
 * debounced. unbind clears the field and all three listeners, and throws if it runs a second time.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class CarRepairActivity_ViewBinding<T extends CarRepairActivity>
        implements Unbinder {
    protected T target;

    /**
     * The clickable views are held only so unbind can remove their listeners.
     */
    private View paintServiceView;

    private View metalServiceView;

    private View backView;

    public CarRepairActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'",
                TextView.class);
        // Each of the three views gets its own debouncing listener, and all three call the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.tv_paint_service, "method 'onClick'");
        paintServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_metal_service, "method 'onClick'");
        metalServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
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
        // target is nulled at the end of unbind, so a repeated call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tv_title = null;

        paintServiceView.setOnClickListener(null);
        paintServiceView = null;
        metalServiceView.setOnClickListener(null);
        metalServiceView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
