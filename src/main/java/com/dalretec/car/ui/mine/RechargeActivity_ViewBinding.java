/*
 * Binds the recharge screen's views to its fields. Clicks on the back icon and the confirm button
 * go to the activity's onViewClicked, which tells them apart by view id. The constructor does
 * every lookup at once, and unbind undoes them and may run only once.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, like rechargeSureView, so unbind can detach the listener set on it.
   */
  private View backView;

  private View rechargeSureView;

  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view has another
        // type, and the quoted text names the member in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
        target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_sure, "method 'onViewClicked'");
    rechargeSureView = view;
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
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_money = null;
    target.rg_group = null;
    target.tv_desc = null;

    backView.setOnClickListener(null);
    backView = null;
    rechargeSureView.setOnClickListener(null);
    rechargeSureView = null;

    this.target = null;
  }
}
