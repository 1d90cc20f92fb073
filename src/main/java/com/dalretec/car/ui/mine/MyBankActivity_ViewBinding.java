/*
 * Connects MyBankActivity to its layout. The constructor assigns the title, menu and state text
 * views and wires tv_menu and iv_back to target.onClick through DebouncingOnClickListener. It then
 * builds textViews from three further looked-up views. unbind clears those fields, detaches both
 * listeners and throws IllegalStateException if called a second time.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class MyBankActivity_ViewBinding<T extends MyBankActivity> implements Unbinder {
  protected T target;

  private View menuView;

  private View backView;

  public MyBankActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The menu view is fetched once and cast, since it is both the tv_menu field and a click
    // target.
    View menuView = Utils.findRequiredView(view, R.id.tv_menu, "field 'tv_menu' and method 'onClick'");
    target.tv_menu = Utils.castView(menuView, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    this.menuView = menuView;
    menuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_state = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
    this.backView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Utils.listOf keeps the array order, so textViews holds bank name, user name and card number
    // at indexes 0, 1 and 2, as initData expects.
    target.textViews = Utils.listOf(new TextView[]{Utils.findRequiredViewAsType(view, R.id.tv_bank_name, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_bank_num, "field 'textViews'", TextView.class)});
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_menu = null;
    target.tv_state = null;
    target.textViews = null;

    // Only the two clickable views were stored, so only their listeners need detaching.
    this.menuView.setOnClickListener(null);
    this.menuView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
