/*
 * Binds PayResultActivity to its layout. The constructor looks up three required views into the
 * activity's fields and routes clicks on the completion button to the activity's onClick through a
 * debouncing listener. unbind reverses all of this and can run only once per binding.
 */
package com.dalretec.car.ui.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View viewTvComple;

  public PayResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // findRequiredView throws when the layout has no view with this id, so a missing button fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.tv_comple, "method 'onClick'");
    viewTvComple = view;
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
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_status = null;
    target.tv_pay_price = null;
    target.iv_back = null;

    // Detaching the listener drops its reference to the activity through the captured target.
    viewTvComple.setOnClickListener(null);
    viewTvComple = null;

    this.target = null;
  }
}
