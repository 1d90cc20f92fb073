/*
 * Binds EditInfoActivity's three view fields and sends clicks on tv_menu and iv_back to
 * onViewClicked. It does this through DebouncingOnClickListener, which ignores further clicks that
 * follow too quickly. The clickable views are kept in fields so unbind can remove their listeners,
 * then null the view fields and target. A second unbind throws IllegalStateException.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.MEditText;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
    protected T target;

    private View menuView;
    private View backView;

    public EditInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // tv_menu is both a bound field and a click source. It is looked up once as a plain View
        // and then cast, and the description names both uses in any error.
        View menuClick = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onViewClicked'");
        target.tv_menu = Utils.castView(menuClick, R.id.tv_menu, "field 'tv_menu'", TextView.class);
         menuView = menuClick;
        menuClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.met_conent = Utils.findRequiredViewAsType(source, R.id.met_conent, "field 'met_conent'", MEditText.class);

        // iv_back has no field in the activity; it is looked up only so its click can be routed to
        // onViewClicked.
        View backClick = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = backClick;
        backClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_menu = null;
        target.tv_title = null;
        target.met_conent = null;

        // Removing the listener stops a late click from calling onViewClicked on a target whose
        // fields are already null.
        menuView.setOnClickListener(null);
        menuView = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
