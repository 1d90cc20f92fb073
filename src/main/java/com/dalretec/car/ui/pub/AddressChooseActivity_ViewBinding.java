/*
 * Connects AddressChooseActivity to its layout. The constructor looks up four required views by id
 * into the activity's fields. It also hooks the back and add-address views to onViewClicked
 * through DebouncingOnClickListener. unbind undoes all of this and drops the target, so it can run
 * only once.
 */
package com.dalretec.car.ui.pub;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressChooseActivity_ViewBinding<T extends AddressChooseActivity> implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws IllegalStateException.
     */
    protected T target;

    private View backView;

    private View addAddressView;

    public AddressChooseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // The back and add views are not stored on the activity; they are kept here only so unbind
        // can detach their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onViewClicked'");
        this.addAddressView = view;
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
        target.srf_refresh = null;
        target.lv_list = null;
        target.tv_empty = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.addAddressView.setOnClickListener(null);
        this.addAddressView = null;

        this.target = null;
    }
}
