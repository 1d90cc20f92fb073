/*
 * Connects MyAccountActivity to its layout. The constructor finds each required view under the
 * root by id and stores it in the activity's fields. It wraps the five clickable views in
 * DebouncingOnClickListener instances that forward to target.onClick, which dispatches on view id.
 * Those five views are also kept in private fields so unbind can detach their listeners later.
 * unbind clears both the activity's fields and its own and may run only once.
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

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  private View menuView;

  private View backView;

  private View rechargeView;

  private View balanceDescribeView;

  private View withdrawView;

  public MyAccountActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // The description string names the field or method in the error ButterKnife raises when the id
    // is not found in the layout.
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_menu is looked up once and then cast, because the same view serves both as a field and as
    // a click target.
    View menuView = Utils.findRequiredView(view, R.id.tv_menu, "field 'tv_menu' and method 'onClick'");
    target.tv_menu = Utils.castView(menuView, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    this.menuView = menuView;
    menuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_balance_rabbit = Utils.findRequiredViewAsType(view, R.id.tv_balance_rabbit, "field 'tv_balance_rabbit'", TextView.class);
    target.tv_coupon_num = Utils.findRequiredViewAsType(view, R.id.tv_coupon_num, "field 'tv_coupon_num'", TextView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(view, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(view, R.id.lv_list, "field 'lv_list'", ListView.class);
    // iv_back and the three views after it have no field in the activity; only their click
    // listeners are wired here.
    View view2 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
    this.backView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.tv_recharge, "method 'onClick'");
    this.rechargeView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.tv_balance_describe, "method 'onClick'");
    this.balanceDescribeView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.tv_withdraw, "method 'onClick'");
    this.withdrawView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_menu = null;
    target.tv_balance_rabbit = null;
    target.tv_coupon_num = null;
    target.srf_refresh = null;
    target.tv_empty = null;
    target.lv_list = null;

    // Listeners are removed before the references are dropped, so these views stop calling back
    // into the released activity.
    this.menuView.setOnClickListener(null);
    this.menuView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.rechargeView.setOnClickListener(null);
    this.rechargeView = null;
    this.balanceDescribeView.setOnClickListener(null);
    this.balanceDescribeView = null;
    this.withdrawView.setOnClickListener(null);
    this.withdrawView = null;
  }
}
