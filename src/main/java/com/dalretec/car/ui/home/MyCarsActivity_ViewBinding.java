/*
 * Connects the MyCarsActivity layout to its fields and click handler. Five views are looked up and
 * assigned to the target's fields. Four of them (menu, add car, back and delete) get
 * DebouncingOnClickListener instances that forward to target.onClick, which switches on the view
 * id. The clickable views are kept in fields so unbind can detach their listeners. After unbind
 * the target's view fields are null, and a second unbind throws.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class MyCarsActivity_ViewBinding<T extends MyCarsActivity> implements Unbinder {
  protected T target;

  private View menuView;

  private View backView;

  private View addCarView;

  private View deleteView;

  public MyCarsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_menu is both a bound field and a click source, so it is found once, cast, and then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onClick'");
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.llt_edit_menu = Utils.findRequiredViewAsType(source, R.id.llt_edit_menu, "field 'llt_edit_menu'", LinearLayout.class);
    target.tv_all_choose = Utils.findRequiredViewAsType(source, R.id.tv_all_choose, "field 'tv_all_choose'", TextView.class);
    // The add-car, back and delete views are click-only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.rllt_add_car, "method 'onClick'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    deleteView = view;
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
    // unbind is single-use: after the first call target is null, and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_menu = null;
    target.lv_list = null;
    target.llt_edit_menu = null;
    target.tv_all_choose = null;

    menuView.setOnClickListener(null);
    menuView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
