/*
 * Connects WithdrawActivity to its inflated layout. The constructor looks up each view by id,
 * stores it in the matching field of the target, and attaches click listeners to the all-amount,
 * back and withdraw views that forward to target.onClick. Those three views are also kept in
 * fields of their own so unbind can detach their listeners later. unbind may run only once: it
 * drops the target reference first, then nulls every bound field and removes each listener.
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

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View allWithdrawView;

  private View backView;

  private View withdrawView;

  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_withdraw_money = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'et_withdraw_money'", EditText.class);
    target.tv_blance = Utils.findRequiredViewAsType(source, R.id.tv_blance, "field 'tv_blance'", TextView.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    target.et_bank_address = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'et_bank_address'", EditText.class);
    // These two are bound as plain View because the activity only changes their visibility.
    target.v_account = Utils.findRequiredView(source, R.id.v_account, "field 'v_account'");
    target.v_bank_num = Utils.findRequiredView(source, R.id.v_bank_num, "field 'v_bank_num'");
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The description names the target method, so a missing view fails with a message that points
    // at onClick.
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "method 'onClick'");
    allWithdrawView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a quick
    // double tap on withdraw is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the target's views be freed once the activity is gone.
    target.tv_title = null;
    target.et_withdraw_money = null;
    target.tv_blance = null;
    target.tv_realname = null;
    target.rg_group = null;
    target.et_account = null;
    target.et_bank_name = null;
    target.et_bank_address = null;
    target.v_account = null;
    target.v_bank_num = null;
    target.tv_menu = null;
    target.tv_money = null;

    // Removing the listeners stops the views from holding a reference to the target through the
    // anonymous classes.
    allWithdrawView.setOnClickListener(null);
    allWithdrawView = null;
    backView.setOnClickListener(null);
    backView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
