/*
 * Binds CouponActivity's five view fields from the inflated layout and forwards back-button clicks
 * to its onClick. unbind reverses both and throws on a second call.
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

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  private View backView;

  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different type, so the coupon
    // layout must provide all five.
    target.tv_coupon_num = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field \'tv_coupon_num\'", TextView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field \'srf_refresh\'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field \'tv_empty\'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field \'lv_list\'", ListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tv_title\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method \'onClick\'");
    backView = view;
    // The debouncing listener filters rapid repeat taps before calling target.onClick, which
    // finishes the activity for iv_back.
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
    // target is cleared at the end of unbind, so it also serves as the already-unbound flag.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");

    target.tv_coupon_num = null;
    target.srf_refresh = null;
    target.tv_empty = null;
    target.lv_list = null;
    target.tv_title = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
