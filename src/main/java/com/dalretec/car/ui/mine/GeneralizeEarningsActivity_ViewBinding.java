/*
 * Connects GeneralizeEarningsActivity's bound fields to views in its layout and routes back-button
 * taps to its onClick. The constructor looks each view up in source and fails at once if one is
 * absent or of the wrong type. It keeps the back view so unbind can detach that listener. unbind
 * clears the fields and the listener and works only once; a second call throws
 * IllegalStateException.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GeneralizeEarningsActivity_ViewBinding<T extends GeneralizeEarningsActivity> implements Unbinder {
  protected T target;

  private View backView;

  public GeneralizeEarningsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.lv_list = null;
    target.srf_refresh = null;
    target.tv_empty = null;

    // Removing the listener drops the anonymous class's hold on target before target itself is
    // cleared.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
