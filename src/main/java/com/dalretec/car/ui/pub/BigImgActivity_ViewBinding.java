/*
 * Binds BigImgActivity's pager and counter views from the layout by id in the constructor and
 * clears them in unbind, which throws if called a second time.
 */
package com.dalretec.car.ui.pub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.PhotoViewPager;

public class BigImgActivity_ViewBinding<T extends BigImgActivity> implements Unbinder {
    protected T target;

    public BigImgActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required and neither has a click binding, so unbind only has to null the
        // two fields.
        target.pvp_image = Utils.findRequiredViewAsType(source, R.id.pvp_image, "field 'pvp_image'", PhotoViewPager.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pvp_image = null;
        target.tv_num = null;

        this.target = null;
    }
}
