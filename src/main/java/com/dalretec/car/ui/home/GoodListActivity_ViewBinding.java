/*
 * Connects a GoodListActivity to its layout. The constructor fills the activity's seven view
 * fields by id. It also wires the back, sort and brand views to the activity's single onClick
 * through debouncing listeners, and keeps each of those three views so their listeners can be
 * removed later. unbind clears the fields, detaches the listeners and forgets the target, and it
 * throws if called again after that.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodListActivity_ViewBinding<T extends GoodListActivity> implements Unbinder {
  protected T target;
  private View backView;
  private View brandView;
  private View sortView;

  public GoodListActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llt_menu = Utils.findRequiredViewAsType(source, R.id.llt_menu, "field 'llt_menu'", LinearLayout.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", SwipeMenuListView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // All three clickable views forward to the same onClick, which tells them apart by view id, so
    // these ids must match the cases there.
    this.backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    this.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    this.sortView = Utils.findRequiredView(source, R.id.llt_sort, "method 'onClick'");
    this.sortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    this.brandView = Utils.findRequiredView(source, R.id.llt_brand, "method 'onClick'");
    this.brandView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks an earlier unbind, so a second call fails at once instead of calling
    // setOnClickListener on views that are already null.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tv_title = null;
    target.llt_menu = null;
    target.tv_sort = null;
    target.tv_brand = null;
    target.lv_list = null;
    target.srf_refresh = null;
    target.tv_empty = null;
    // Detaching each listener means the view no longer holds the activity through the anonymous
    // listener that captured target.
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.sortView.setOnClickListener(null);
    this.sortView = null;
    this.brandView.setOnClickListener(null);
    this.brandView = null;
    this.target = null;
  }
}
