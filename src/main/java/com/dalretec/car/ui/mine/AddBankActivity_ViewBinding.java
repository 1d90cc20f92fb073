/*
 * Fills AddBankActivity's three single view fields and its two-entry editTexts list, and sends
 * clicks on iv_back and tv_submit to its onClick. Both clickable views are kept in fields of this
 * class, because the target holds no reference to them and unbind must remove their listeners.
 * unbind clears the target's fields, including the list, and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View submitView;

  public AddBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View submitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    this.submitView = submitView;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list is built in the order et_real_name, et_bank_num, matching indexes 0 and 1 used by
    // the activity, and each view is required, so a missing one makes the lookup throw.
    target.editTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'editTexts'", EditText.class), Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'editTexts'", EditText.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_menu = null;
    target.et_bank_name = null;
    // The list reference is dropped as a whole, the same way as the single view fields.
    target.editTexts = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
