/*
 * Wires UpKeepActivity's annotated fields to views found in a source view and routes clicks on the
 * back button to the activity's onClick through a debouncing listener. unbind reverses this by
 * nulling the fields, detaching the listener and dropping the target, after which a second unbind
 * throws.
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

public class UpKeepActivity_ViewBinding<T extends UpKeepActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public UpKeepActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The back view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.lv_list = null;
    target.srf_refresh = null;
    target.tv_empty = null;

    // The listener is removed because it captures the target, which would otherwise stay reachable
    // from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
