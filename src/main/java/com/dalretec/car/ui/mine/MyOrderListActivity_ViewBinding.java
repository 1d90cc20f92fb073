/*
 * Connects MyOrderListActivity to its views. The constructor looks up the four widget fields by
 * id, casting each to its field type, and routes back-button clicks to onViewClicked. A lookup
 * fails when the view is missing or of another type. unbind reverses all of this, and a second
 * call throws IllegalStateException.
 */
package com.dalretec.car.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View backView;

  public MyOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tb_order_menu = Utils.findRequiredViewAsType(source, R.id.tb_order_menu, "field 'tb_order_menu'", TabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one is
    // handled, then calls doClick.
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
    // target is null only after a previous unbind, so this check stops a second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb_order_menu = null;
    target.vp_pager = null;
    target.tv_title = null;
    target.tv_menu = null;

    // The listener holds the target, so it is removed before the reference is dropped.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
