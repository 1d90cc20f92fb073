/*
 * Connects FeedBackActivity to its layout. The constructor looks up six views by id, casts them
 * into the activity's fields and fails if any is missing. It also routes clicks on the back and
 * submit views to the activity's onClick through debouncing listeners. unbind undoes all of this,
 * and calling it a second time throws.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View ivBackView;
    private View tvSubmitView;

    //FeedBackActivity_ViewBinding FeedBackActivity $ViewBinding 的实现
    public FeedBackActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", TagFlowLayout.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_content_size = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tv_content_size'", TextView.class);
        target.gv_grid = Utils.findRequiredViewAsType(source, R.id.gv_grid, "field 'gv_grid'", GridView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        // Both views share the activity's single onClick, which tells them apart by view id; the
        // debouncing base class drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        tvSubmitView = view;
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
        target.flow_layout = null;
        target.et_content = null;
        target.tv_content_size = null;
        target.gv_grid = null;
        target.et_phone = null;

        // Listeners are detached before the references are cleared, so the views no longer call
        // back into the activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;

        this.tvSubmitView.setOnClickListener(null);
        this.tvSubmitView = null;

        this.target = null;
    }
}
