/*
 * Binds the paint-choice screen's views to PaintChooseActivity and routes its two buttons to that
 * activity's onClick. The constructor looks up each required view from source and writes it into
 * the target's fields. unbind later clears those fields and detaches the listeners, so it must run
 * once after construction, and a second call throws.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.MGridView;

public class PaintChooseActivity_ViewBinding<T extends PaintChooseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set in the constructor; viewBack below serves the same
   * purpose.
   */
  private View viewOnceBuy;

  private View viewBack;

  public PaintChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mgv_grid_product = Utils.findRequiredViewAsType(source, R.id.mgv_grid_product, "field 'mgv_grid_product'", MGridView.class);
    target.mgv_grid_classise = Utils.findRequiredViewAsType(source, R.id.mgv_grid_classise, "field 'mgv_grid_classise'", MGridView.class);
    target.mgv_grid_num = Utils.findRequiredViewAsType(source, R.id.mgv_grid_num, "field 'mgv_grid_num'", MGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_once_buy, "method 'onClick'");
    viewOnceBuy = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_total_price = null;
    target.tv_title = null;
    target.mgv_grid_product = null;
    target.mgv_grid_classise = null;
    target.mgv_grid_num = null;

    viewOnceBuy.setOnClickListener(null);
    viewOnceBuy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
