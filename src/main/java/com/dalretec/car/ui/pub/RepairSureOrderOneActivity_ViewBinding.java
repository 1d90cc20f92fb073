/*
 * Binds RepairSureOrderOneActivity to its layout. The constructor fills nine view fields and
 * attaches a debouncing listener to four clickable views: back, visit date row, store info and
 * buy. Each listener forwards the click to the activity's single onClick, which switches on the
 * view id. unbind clears the fields and all four listeners, and can run only once.
 */
package com.dalretec.car.ui.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.MGridView;

public class RepairSureOrderOneActivity_ViewBinding<T extends RepairSureOrderOneActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps a clicked view only so unbind can detach its listener.
   */
  private View viewIvBack;

  private View viewLltYuyueDate;

  private View viewRlltStoreInfo;

  private View viewTvOnceBuy;

  public RepairSureOrderOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each lookup, and its value is copied into the matching field before the
    // next lookup overwrites it.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_store_pic = Utils.findRequiredViewAsType(source, R.id.iv_store_pic, "field 'iv_store_pic'", ImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_dis = Utils.findRequiredViewAsType(source, R.id.tv_store_dis, "field 'tv_store_dis'", TextView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    target.tv_product_num = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tv_product_num'", TextView.class);
    target.mgv_grid_classise = Utils.findRequiredViewAsType(source, R.id.mgv_grid_classise, "field 'mgv_grid_classise'", MGridView.class);
    target.tv_yuyue_date = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_date, "field 'tv_yuyue_date'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // Each findRequiredView throws at bind time if the layout lacks that id, so all four click
    // targets must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Debouncing drops a click that follows another bound click too quickly, across all four
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_yuyue_date, "method 'onClick'");
    viewLltYuyueDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rllt_store_info, "method 'onClick'");
    viewRlltStoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_once_buy, "method 'onClick'");
    viewTvOnceBuy = view;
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
    // target is cleared at the end of the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_store_pic = null;
    target.tv_store_name = null;
    target.tv_store_dis = null;
    target.tv_store_address = null;
    target.tv_product_num = null;
    target.mgv_grid_classise = null;
    target.tv_yuyue_date = null;
    target.tv_order_num = null;

    // Removing each listener drops its captured reference to the activity before the field itself
    // is nulled.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLltYuyueDate.setOnClickListener(null);
    viewLltYuyueDate = null;
    viewRlltStoreInfo.setOnClickListener(null);
    viewRlltStoreInfo = null;
    viewTvOnceBuy.setOnClickListener(null);
    viewTvOnceBuy = null;

    // Cleared last, so the guard above only fires once the earlier steps have finished.
    this.target = null;
  }
}
