/*
 * Generated ButterKnife binder for OrderSuccessActivity. It fills the title and three order text
 * fields, and it sends clicks on the back, order-details and store-navigation views to onClick
 * through debouncing listeners that drop rapid repeat clicks. unbind() nulls the fields, detaches
 * all three listeners and clears the target, and a second call throws IllegalStateException.
 */
package com.dalretec.car.ui.pub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class OrderSuccessActivity_ViewBinding<T extends OrderSuccessActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View orderDescView;

  private View storeNavigationView;

  /**
   * A view missing from the layout makes the required lookup throw, and the quoted description
   * names the field or method.
   */
  public OrderSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_store_time = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'tv_store_time'", TextView.class);
    // The three click sources have no fields in the activity. They are held here only so unbind()
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, which branches on the clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_desc, "method 'onClick'");
    orderDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_daohang, "method 'onClick'");
    storeNavigationView = view;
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
    // The guard detects a binder that has already been unbound, since the last step below sets
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_order_num = null;
    target.tv_order_time = null;
    target.tv_store_time = null;

    // Removing the listeners drops their captured references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    orderDescView.setOnClickListener(null);
    orderDescView = null;
    storeNavigationView.setOnClickListener(null);
    storeNavigationView = null;

    this.target = null;
  }
}
