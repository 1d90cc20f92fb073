/*
 * Binds IDCardAuthActivity's title, two text inputs and two picture views. It attaches debounced
 * click listeners for the front area, reverse area, submit and back buttons, all routed to the
 * activity's single onClick. Each lookup fails during construction if a view is missing or of the
 * wrong type. The four clickable views are kept in fields so unbind can remove their listeners
 * after clearing the activity's fields. unbind then drops target, so a second call throws
 * IllegalStateException.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class IDCardAuthActivity_ViewBinding<T extends IDCardAuthActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the rllt_font view, named after that id.
   */
  private View fontView;

  private View reverseView;

  private View submitView;

  private View backView;

  public IDCardAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_id_no = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'et_id_no'", EditText.class);
    target.iv_front_pic = Utils.findRequiredViewAsType(source, R.id.iv_front_pic, "field 'iv_front_pic'", ImageView.class);
    target.iv_reverse_pic = Utils.findRequiredViewAsType(source, R.id.iv_reverse_pic, "field 'iv_reverse_pic'", ImageView.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    // These four views are looked up only for clicks, so no field on the activity receives them.
    view = Utils.findRequiredView(source, R.id.rllt_font, "method 'onClick'");
    fontView = view;
    // All four listeners call the same onClick, which dispatches on getId(), so the order of
    // wiring here has no effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rllt_reverse, "method 'onClick'");
    reverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    // Debouncing drops a tap on submit that arrives before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which makes this check the guard against
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_id_no = null;
    target.iv_front_pic = null;
    target.iv_reverse_pic = null;
    target.et_real_name = null;

    // Each listener is removed before its field is nulled, so no click can reach the activity
    // after unbind.
    fontView.setOnClickListener(null);
    fontView = null;
    reverseView.setOnClickListener(null);
    reverseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
