/*
 * Connects GeneralizeRecordActivity's five bound fields to views in its layout. It routes taps on
 * the menu and back views to the activity's single onClick. Each lookup fails during construction
 * if the view is absent or of the wrong type. The two clickable views are kept in fields so unbind
 * can remove their listeners after clearing the activity's fields. unbind then drops target, so a
 * second call throws IllegalStateException.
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

public class GeneralizeRecordActivity_ViewBinding<T extends GeneralizeRecordActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View menuView;

  public GeneralizeRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_menu is both a bound field and a click target, so it is looked up once and then cast with
    // Utils.castView.
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onClick'");
    // castView fails with a message naming tv_menu if the found view is not a TextView.
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    // Kept separately because unbind nulls target.tv_menu before it removes this listener.
    menuView = view;
    // Both listeners call the same onClick, which tells the menu and back views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These lookups follow the menu wiring; a missing view here still aborts the whole
    // constructor.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_menu = null;
    target.lv_list = null;
    target.srf_refresh = null;
    target.tv_empty = null;

    // Removing each listener lets the views stop holding the activity through the anonymous
    // classes.
    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
