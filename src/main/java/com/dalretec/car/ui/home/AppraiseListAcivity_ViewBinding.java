/*
 * Binding for the review-list activity: it looks up the five views by id, casting each to its
 * field's type, and sends back-button clicks to the activity's onClick through a debouncing
 * listener. unbind nulls those fields and removes the click listener. It may be called only once,
 * because a second call throws.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AppraiseListAcivity_ViewBinding<T extends AppraiseListAcivity>
        implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View backView;

    public AppraiseListAcivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'",
                TextView.class);
        target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'",
                TagFlowLayout.class);
        target.mlv_appraise_list = Utils.findRequiredViewAsType(source, R.id.mlv_appraise_list, "field 'mlv_appraise_list'",
                ListView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'",
                TextView.class);
        target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'",
                SmartRefreshLayout.class);
        // Fails if iv_back is missing from the layout; the description string names the binding in
        // that failure.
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
        // target is nulled at the end of unbind, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tv_title = null;
        target.flow_layout = null;
        target.mlv_appraise_list = null;
        target.tv_empty = null;
        target.srf_refresh = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
